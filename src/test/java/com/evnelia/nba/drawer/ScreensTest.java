/*
 * Drives the real screens under Robolectric against a local HTTP server from WebService. The
 * server is started once on the port of base_url and shared by every test. Because ApiClient
 * delivers results from background threads, each check polls with until, which also drains the
 * main looper so that runOnUiThread posts run. launch, lessons and tap chain to reach the category
 * grid, the lesson grid and a lesson's dialog. Native graphics mode makes decoded bitmaps report
 * real pixel colours.
 */
package com.evnelia.nba.drawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.view.MotionEvent.PointerCoords;
import android.widget.*;

import com.evnelia.nba.drawer.dto.LessObj;
import com.evnelia.nba.drawer.lib.App;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import webservice.WebService;

/** The screens as the app joins them, against the stand-in web service of stubs/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    private static HttpServer server;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // The server field is static, so the first test binds the port and later tests reuse that
        // server.
        if (server == null) server = WebService.start(URI.create(app.getString(R.string.base_url)).getPort());
    }

    /** Runs the UI thread until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // 500 tries of 10 ms each give about five seconds before the test fails with "timed
            // out".
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            // Idling runs whatever the background threads posted with runOnUiThread, so the
            // adapter and views catch up.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launcher's categories, as the host starts the app. */
    GridView launch() throws InterruptedException {
        assertTrue(app instanceof App);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs the activity through create, start and resume, and onCreate starts loading
        // the main categories.
        GridView grid = Robolectric.buildActivity(MainActivity.class, start).setup().get().findViewById(R.id.grid);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        until(() -> grid.getCount() == 2);
        return grid;
    }

    /** The lessons of the first category: Cat (open), Dog and Bird (locked). */
    private static GridView lessons(GridView grid) throws InterruptedException {
        // A click on position 0 opens the first category, which replaces the two category cells
        // with its three lessons.
        grid.performItemClick(null, 0, 0);
        until(() -> grid.getCount() == 3);
        return grid;
    }

    private static Dialog tap(GridView grid, int i) {
        grid.performItemClick(null, i, i);
        // This is the preview dialog only when a lesson cell was tapped; a category cell opens no
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void browseShowsCategoriesThenTheirLessons() throws Exception {
        GridView grid = launch();
        View v = grid.getAdapter().getView(0, null, grid);
        // The first category's picture was decoded from the served image, and its top-left pixel
        // is red.
        assertEquals(Color.RED, ((LessObj) grid.getItemAtPosition(0)).bitmap.getPixel(0, 0));
        assertEquals(View.VISIBLE, shown(v, R.id.grid_title_menu));
        assertEquals(View.INVISIBLE, shown(v, R.id.grid_tite));
        assertEquals(View.INVISIBLE, shown(v, R.id.grid_lock));
        // the recycled cell takes on each lesson's state
        grid.getAdapter().getView(1, v, lessons(grid));
        assertEquals(View.VISIBLE, shown(v, R.id.grid_lock));
        assertEquals(View.VISIBLE, shown(v, R.id.grid_tite));
        assertEquals(View.INVISIBLE, shown(v, R.id.grid_title_menu));
        grid.getAdapter().getView(0, v, grid);
        assertEquals(View.INVISIBLE, shown(v, R.id.grid_lock));
    }

    @Test
    public void unlockOpensOnlyALessonTheUserHas() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "user1");
        GridView grid = lessons(launch());
        Dialog d = tap(grid, 1);
        // A locked lesson's dialog hides Go and leaves only the unlock button.
        assertEquals(View.GONE, d.findViewById(R.id.id_go).getVisibility());
        d.findViewById(R.id.id_unlock).performClick();
        assertFalse(d.isShowing());
        // The lock flips only if the service lists Dog among user1's games.
        until(() -> !((LessObj) grid.getItemAtPosition(1)).lock);
        assertEquals(View.GONE, tap(grid, 1).findViewById(R.id.id_unlock).getVisibility());

        // Bird is not among user1's games, so the check ends in the still_locked toast.
        tap(grid, 2).findViewById(R.id.id_unlock).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.still_locked), ShadowToast.getTextOfLatestToast());
    }

    private static void touch(View v, int action, float... xy) {
        PointerCoords[] c = new PointerCoords[xy.length / 2];
        for (int i = 0; i < c.length; i++) {
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // The pointer count comes from the number of x,y pairs, and ids 0 and 1 are fixed, so at
        // most two fingers can be given.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, c.length, new int[] {0, 1}, c, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void goOpensTheLessonToStepPanAndZoom() throws Exception {
        tap(lessons(launch()), 0).findViewById(R.id.id_go).performClick();
        // The Intent that MainActivity started is reused, so the Odb extra reaches LessonActivity
        // just as it does in the app.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Cat", lesson.getTitle());
        ImageView image = lesson.findViewById(R.id.image);
        // its 3 steps green, blue, red, then round to green
        int[] steps = {Color.GREEN, Color.BLUE, Color.RED, Color.GREEN};
        for (int i = 0; i < steps.length; i++) {
            int color = steps[i];
            // The first colour is step 0, shown with no tap. Each later one needs Next, and the
            // fourth shows the wrap back to step 0.
            if (i > 0) lesson.findViewById(R.id.next).performClick();
            until(() -> image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == color);
        }
        // a drag moves by the total offset since the finger went down
        Matrix want = new Matrix();
        // The last move (40, 60) minus the down point (10, 10) gives the expected (30, 50).
        want.setTranslate(30, 50);
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 30, 50);
        touch(image, MotionEvent.ACTION_MOVE, 40, 60);
        assertEquals(want, image.getImageMatrix());
        // a pinch from 100 to 150 px apart scales by 1.5 about the first midpoint
        want.postScale(1.5f, 1.5f, 150, 100);
        // The fingers' midpoint is (150, 100), and their spread goes from 100 to 150 px, giving
        // 1.5. The new gesture composes onto the earlier translation, which want still holds.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        assertEquals(want, image.getImageMatrix());
        // fingers under 10 px apart do not zoom
        touch(image, MotionEvent.ACTION_DOWN, 0, 0);
        // The fingers start 5 px apart, under the 10 px limit, so moving one to 80 px leaves the
        // matrix as it was.
        touch(image, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 5, 0);
        touch(image, MotionEvent.ACTION_MOVE, 0, 0, 80, 0);
        assertEquals(want, image.getImageMatrix());
    }
}
