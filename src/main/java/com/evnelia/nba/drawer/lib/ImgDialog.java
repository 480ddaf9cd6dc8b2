package com.evnelia.nba.drawer.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evnelia.nba.drawer.R;
import com.evnelia.nba.drawer.dto.LessObj;

/**
 * Wraps an AlertDialog that shows an item's bitmap with either a go button or an unlock button,
 * depending on the item's lock flag. The constructor builds the content view, show creates and
 * displays the dialog, and hide cancels it.
 */
public class ImgDialog {

    private AlertDialog.Builder builder;
    private Dialog dialog;

    public LessObj lessObj;



    public ImgDialog(Activity activity, LessObj l, View.OnClickListener listener){
        this.lessObj = l;
        this.builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.img_dialog, null);
        ((ImageView) view.findViewById(R.id.id_image)).setImageBitmap(l.bitmap);
        // Both buttons share one listener. Only one of them is visible at a time, because the lock
        // flag selects between them.
        view.findViewById(R.id.id_go).setOnClickListener(listener);
        view.findViewById(R.id.id_go).setVisibility((l.lock) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.id_unlock).setOnClickListener(listener);
        view.findViewById(R.id.id_unlock).setVisibility((l.lock) ? View.VISIBLE : View.GONE);
        builder.setView(view);


    }

    public void show(){
        // Each call creates a new dialog from the builder and overwrites the previous reference.
        this.dialog = this.builder.create();
        this.dialog.show();
    }

    /**
     * This must come after show, because dialog is assigned only there and is null before it.
     */
    public void hide(){
        this.dialog.cancel();
    }
}
