/*
 * An Application subclass whose onCreate only calls the superclass, so it adds no startup work.
 */
package com.evnelia.nba.drawer.lib;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
