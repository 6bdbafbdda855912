// Stand-in for QMUI arch's swipe-back manager set-up (not served by any registry): working replacement that tracks the stack of live activities.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private static QMUISwipeBackActivityManager instance;

    private final List<Activity> stack = new ArrayList<>();

    public static void init(Application application) {
        if (instance == null) {
            instance = new QMUISwipeBackActivityManager();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
