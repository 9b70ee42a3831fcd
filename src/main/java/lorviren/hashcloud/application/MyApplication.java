/*
 * The app's Application: keeps itself for the managers that need a context outside a screen
 * (LoginManager, VersionManager, SharePreferenceUtil) and initialises ARouter and Fresco.
 */
package lorviren.hashcloud.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    private static MyApplication sApplication;

    public static MyApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        ARouter.init(this);
        Fresco.initialize(this);
    }
}
