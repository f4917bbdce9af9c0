/*
 * Writes each log line to logcat, prefixing the tag with a digit from 0 to 9.
 */
package com.soldalix.jiacanla.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

public class CustomLogCatStrategy implements LogStrategy {

    private int last;

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        Log.println(priority, randomKey() + tag, message);
    }

    private String randomKey() {
        int random = (int) (10 * Math.random());
        // A repeated draw is bumped modulo 10 (9 after 9 becomes 0), so consecutive prefixes
        // differ; last starts at 0, so the first prefix is never 0.
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
