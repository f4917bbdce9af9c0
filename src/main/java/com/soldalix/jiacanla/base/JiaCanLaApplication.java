package com.soldalix.jiacanla.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.soldalix.jiacanla.utils.CustomLogCatStrategy;

/**
 * The application: keeps the application context for UiUtils and sets up the logger, whose lines
 * go out through CustomLogCatStrategy.
 */
public class JiaCanLaApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();

        // Cleared first, so a second start in the same process does not log every line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .logStrategy(new CustomLogCatStrategy())
                .tag("JiaCanLa")
                .build()));
    }

    public static Context getContext() {
        return sContext;
    }
}
