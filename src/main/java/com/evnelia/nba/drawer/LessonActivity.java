/*
 * Shows one lesson, which arrives in the launching Intent as a serialized Odb. Each step's picture
 * is fetched on a background thread and set on the UI thread. Next moves to the following step
 * modulo odb.len. The image gets pan and pinch handling from ImageViewTouch.
 */
package com.evnelia.nba.drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.evnelia.nba.drawer.dto.Odb;
import com.evnelia.nba.drawer.lib.ImageViewTouch;
import com.evnelia.nba.drawer.lib.SpConst;
import com.evnelia.nba.drawer.network.ApiClient;

/**
 * A lesson, one picture a step, to pan and pinch-zoom; Next steps on and wraps round.
 */
public class LessonActivity extends Activity {
    private ApiClient client;
    private Odb odb;
    private int step;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        client = new ApiClient(this);
        odb = (Odb) getIntent().getSerializableExtra(SpConst.EX_OBJ);
        setTitle(odb.name);
        image = findViewById(R.id.image);
        image.setOnTouchListener(new ImageViewTouch());
        // The modulo wraps the last step back to the first: with len 3, step 2 gives (2 + 1) % 3 =
        // 0.
        findViewById(R.id.next).setOnClickListener(v -> show((step + 1) % odb.len));
        show(0);
    }

    private void show(int s) {
        // step is set before the picture arrives, so a fast second tap advances from the newly
        // requested step, not the one on screen.
        step = s;
        ApiClient.inBackground(this, () -> {
            // The step index goes to the service as a string together with the lesson's folder,
            // and only the first returned item's img is downloaded.
            Bitmap b = client.picture(ApiClient.items(client.api.doGifImage(odb.folder, String.valueOf(s))).get(0).img);
            runOnUiThread(() -> image.setImageBitmap(b));
        });
    }
}
