/*
 * Application class that installs multidex before anything else runs. On create, it stores the
 * resources and application context in static fields for code that has no Context. It also forces
 * creation of the dashboard, ad and wallpaper singletons. The static getters return null until
 * onCreate has run.
 */
package com.mivorio.dev337735.app663524;

import android.content.Context;
import android.content.res.Resources;

public class MivorioApplication extends AirBopApplication {
    private static Resources resources;
    private static Context appContext;
    private com.squareup.a.a secretKnockToken;

    public static Resources getAppResources() {
        return resources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installing here, before onCreate, makes secondary dex classes loadable for all later
        // startup code.
        android.support.multidex.MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        this.secretKnockToken = com.squareup.a.a.a;
        resources = getResources();
        appContext = getApplicationContext();
        // Touch the singletons so they are created at startup.
        DashboardRegistry dashboard = DashboardRegistry.Holder.INSTANCE;
        AdBanner.initialize();
        WallpaperRegistry wallpaper = WallpaperRegistry.Holder.INSTANCE;
    }
}
