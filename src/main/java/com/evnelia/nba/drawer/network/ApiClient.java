/*
 * Builds a Retrofit client for ApiInterface at the base_url string resource and adds helpers the
 * screens share. items runs a call synchronously and unwraps the reply's data list. picture
 * downloads and decodes an image from the same base URL. inBackground runs such blocking work on a
 * new thread. Because items and picture block, they are called only from inBackground work, not
 * from the UI thread.
 */
package com.evnelia.nba.drawer.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.evnelia.nba.drawer.R;
import com.evnelia.nba.drawer.lib.Ff;
import com.evnelia.nba.drawer.modal.ProductDetail;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The web service at the base URL setting; the screens call it inBackground.
 */
public class ApiClient {
    private final String baseUrl;
    public final ApiInterface api;

    public ApiClient(Context context) {
        baseUrl = context.getString(R.string.base_url);
        // The Gson converter maps each JSON reply body onto ProductDetail.
        api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
    }

    public static List<ProductDetail.Item> items(Call<ProductDetail> call) throws IOException {
        Response<ProductDetail> response = call.execute();
        // A non-2xx status becomes an IOException, so inBackground shows the no-service message
        // instead of the body being read.
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        return response.body().data;
    }

    /** The picture that an item's img names. */
    public Bitmap picture(String img) throws IOException {
        // img is appended to the base URL as it is, so it must be a path relative to that URL.
        try (InputStream is = new URL(baseUrl + img).openStream()) {
            byte[] bytes = Ff.getBytes(is);
            // BitmapFactory returns null when the bytes are not a decodable image, and that null
            // is passed on to the caller.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    public interface Work {
        void run() throws IOException;
    }

    /** When the service can't be reached, a short message says so. */
    public static void inBackground(Activity activity, Work work) {
        new Thread(() -> {
            try {
                // Only IOException is caught here; any other exception ends the thread without the
                // message.
                work.run();
            } catch (IOException e) {
                // A Toast has to be shown from the UI thread, so the message is posted there.
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.no_service, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
