package com.soldalix.jiacanla.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every created activity until it is destroyed, so all of them can be closed at once.
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every kept activity. Each one leaves the list itself when it is destroyed.
     */
    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
