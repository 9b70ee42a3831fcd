package lorviren.hashcloud.host;

import com.alibaba.android.arouter.launcher.ARouter;

import lorviren.hashcloud.application.MyApplication;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.manager.VersionManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app's own Application, started anew for each test: a device starts a new process, while
 * Robolectric keeps static fields between tests, so the singletons of the last run are dropped first.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        AppHost.server();
        reset(ARouter.class, "hasInit", false);
        reset(classFor("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        reset(EventBus.class, "defaultInstance", null);
        reset(LoginManager.class, "instance", null);
        reset(VersionManager.class, "instance", null);
        reset(AppJumpManager.class, "sAppManager", null);
        super.onCreate();
    }

    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> cls, String field, Object value) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
