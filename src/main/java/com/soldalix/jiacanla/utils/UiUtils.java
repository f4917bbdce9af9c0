/*
 * Reads resources through the context that JiaCanLaApplication stores in onCreate. These helpers
 * therefore need no context from the caller, but they work only after the application has been
 * created.
 */
package com.soldalix.jiacanla.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.soldalix.jiacanla.base.JiaCanLaApplication;

/**
 * Resource and size helpers on the application context.
 */
public class UiUtils {

    private static Context getContext() {
        return JiaCanLaApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Converts dp to pixels, rounded.
     */
    public static int dip2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 is 8.25 + 0.5 = 8.75, which gives 8, and 3 dp at density 1.5 is 4.5 + 0.5 = 5.0,
        // which gives 5.
        return (int) (dp * density + 0.5f);
    }
}
