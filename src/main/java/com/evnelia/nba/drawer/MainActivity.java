/*
 * Fills a grid with cells built from the web service. At start it shows the main categories, and a
 * tap on a category replaces them with that category's lessons. A tap on a lesson opens an
 * ImgDialog whose buttons call back into onClick here. Go starts LessonActivity with the lesson's
 * Odb, and the other button asks the service whether this device's user owns the lesson, unlocking
 * it in place if so. Network work runs through ApiClient.inBackground, and adapter changes are
 * posted back to the UI thread.
 */
package com.evnelia.nba.drawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.evnelia.nba.drawer.dto.LessObj;
import com.evnelia.nba.drawer.lib.ImgAdapter;
import com.evnelia.nba.drawer.lib.ImgDialog;
import com.evnelia.nba.drawer.lib.SpConst;
import com.evnelia.nba.drawer.modal.ProductDetail;
import com.evnelia.nba.drawer.network.ApiClient;

import java.util.ArrayList;

/**
 * The launcher: the main categories, then a category's lessons, and a lesson's preview.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ApiClient client;
    private ImgAdapter adapter;
    private ImgDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        client = new ApiClient(this);
        adapter = new ImgAdapter(this, new ArrayList<>());
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        load(null);
    }

    /**
     * A null folder means the top level: getInbox is called and every cell is marked as a menu.
     * Otherwise doSubcategory(folder) gives lesson cells.
     */
    private void load(String folder) {
        ApiClient.inBackground(this, () -> {
            ArrayList<LessObj> cells = new ArrayList<>();
            for (ProductDetail.Item item : ApiClient.items(folder == null
                    ? client.api.getInbox() : client.api.doSubcategory(folder))) {
                LessObj l = new LessObj();
                l.isMenu = folder == null;
                l.title = item.name;
                l.folder = item.alias;
                l.len = item.len;
                l.lock = item.lock;
                // Pictures are downloaded one after another in this same background pass, so
                // nothing shows until every cell's picture is in.
                l.bitmap = client.picture(item.img);
                cells.add(l);
            }
            // The adapter is only touched on the UI thread, and clear before addAll makes each
            // load replace the grid's contents instead of appending to them.
            runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(cells);
            });
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LessObj l = adapter.getItem(position);
        // Menu cells drill down by reloading the grid with their folder. Lesson cells open the
        // preview dialog instead.
        if (l.isMenu) {
            load(l.folder);
        } else {
            // The dialog is kept in a field because onClick reads the tapped lesson back from
            // dialog.lessObj.
            dialog = new ImgDialog(this, l, this);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is hidden first, whichever button was pressed.
        dialog.hide();
        LessObj l = dialog.lessObj;
        if (v.getId() == R.id.id_go) {
            startActivity(new Intent(this, LessonActivity.class).putExtra(SpConst.EX_OBJ, l.getOdb()));
        } else {
            // The device's ANDROID_ID serves as the user id sent to doMyGame.
            String user = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            ApiClient.inBackground(this, () -> {
                // The lesson counts as owned if any returned item's alias equals its folder.
                boolean has = ApiClient.items(client.api.doMyGame(user)).stream()
                        .anyMatch(item -> l.folder.equals(item.alias));
                runOnUiThread(() -> {
                    if (has) {
                        // l is the same object the adapter holds, so changing it and notifying
                        // redraws that cell without a reload. The unlock lives only in that
                        // object.
                        l.lock = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, R.string.still_locked, Toast.LENGTH_SHORT).show();
                    }
                });
            });
        }
    }
}
