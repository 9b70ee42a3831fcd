/*
 * Keeps the stack of open activities. BaseActivity adds each activity when it is created and drops
 * it when it is destroyed; screens close themselves or others through it.
 */
package lorviren.hashcloud.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppJumpManager {

    private static AppJumpManager sAppManager;
    private final List<Activity> mActivityStack = new ArrayList<>();

    public static AppJumpManager getAppManager() {
        if (sAppManager == null) {
            sAppManager = new AppJumpManager();
        }
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 关闭页面并移出栈
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishCurrentActivity(Activity activity) {
        removeActivity(activity);
    }

    /**
     * 按完整类名关闭页面
     */
    public void removeActivityFromName(String className) {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().getName().equals(className)) {
                removeActivity(activity);
            }
        }
    }

    /**
     * 关闭除简单类名为 simpleName 之外的所有页面
     */
    public void finishAllExcept(String simpleName) {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                removeActivity(activity);
            }
        }
    }
}
