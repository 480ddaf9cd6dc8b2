package com.evnelia.nba.drawer.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelia.nba.drawer.R;
import com.evnelia.nba.drawer.dto.LessObj;

import java.util.ArrayList;

/**
 * Fills each grid cell from the LessObj at its position and reuses recycled cell views when they
 * are offered. Menu items show their title in a separate menu label. Other items show a title and
 * a lock icon.
 */
public class ImgAdapter extends ArrayAdapter<LessObj> {
    private Context mContext;
    private ArrayList<LessObj> lessons;


    public ImgAdapter(Context context, ArrayList<LessObj> lessons) {
        super(context, R.layout.cellgrid, lessons);
        this.mContext = context;
        this.lessons = lessons;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessObj l = lessons.get(position);
        // A new cell is inflated only when no recycled view is passed in. Otherwise the old view
        // is filled again with the new item's data.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cellgrid, parent, false);
        }

        // Each branch sets the visibility of every label and the lock icon. This keeps state from
        // a previously bound item, such as a shown lock, from leaking into a recycled cell.
        if (l.isMenu){
            ((ImageView) convertView.findViewById(R.id.grid_img)).setImageBitmap(l.bitmap);
            convertView.findViewById(R.id.grid_tite).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.grid_lock).setVisibility(View.INVISIBLE);
            ((TextView) convertView.findViewById(R.id.grid_title_menu)).setText(l.title);
            convertView.findViewById(R.id.grid_title_menu).setVisibility(View.VISIBLE);
        }else {
            convertView.findViewById(R.id.grid_title_menu).setVisibility(View.INVISIBLE);
            ((ImageView) convertView.findViewById(R.id.grid_img)).setImageBitmap(l.bitmap);
            // For non-menu items, lock is unboxed, so it must not be null.
            convertView.findViewById(R.id.grid_lock).setVisibility((l.lock)? View.VISIBLE : View.INVISIBLE);
            ((TextView) convertView.findViewById(R.id.grid_tite)).setText(l.title);
            convertView.findViewById(R.id.grid_tite).setVisibility(View.VISIBLE);
        }


        return convertView;
    }
}
