// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the stack of open activities.
package com.souvi.framework.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that the framework's base classes have created and not yet destroyed, so
 * that a screen can close others by class. An activity that does not extend a base class can join
 * with add/remove.
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public static void finish(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every open activity whose class is not in the list. */
    public static void finishAllWitchExcepts(List<Class> excepts) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!excepts.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }
}
