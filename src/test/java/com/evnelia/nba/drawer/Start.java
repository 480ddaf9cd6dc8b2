package com.evnelia.nba.drawer;

import android.widget.GridView;

import com.evnelia.nba.drawer.dto.LessObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): the app as the host runs it; prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start extends ScreensTest {
    @Test
    public void start() throws Exception {
        GridView grid = launch();
        for (int i = 0; i < grid.getCount(); i++) System.out.println("[" + ((LessObj) grid.getItemAtPosition(i)).title + "]");
    }
}
