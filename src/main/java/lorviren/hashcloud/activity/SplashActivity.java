/*
 * Shows the splash layout, waits DELAY_TIME, and then routes to the guide screen on the first
 * launch or to the main screen afterwards. After routing it finishes itself through
 * AppJumpManager. The delay runs on mHandler, and onDestroy clears that handler's queue.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before routing; 1000 means one second.
     */
    private static int DELAY_TIME = 1000;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initVariables() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The default is true when the key has never been stored, so a fresh install
                // counts as a first launch.
                boolean isFirst = (boolean) SharePreferenceUtil.getParam(SplashActivity.this, "app_first_launch",
                        true);
                //判断是否第一次启动app
                if (isFirst) {
                    ARouter.getInstance().build("/activity/guide").withTransition(R.anim.slide_left_in,
                            R.anim.slide_immobility).withBoolean("is_to_main", true).navigation();
                    // The flag is written only on the first-launch path, so the guide is shown
                    // once and later launches go straight to main.
                    SharePreferenceUtil.setParam(SplashActivity.this, "app_first_launch", false);
                } else {
                    ARouter.getInstance().build("/activity/main").withTransition(R.anim.slide_left_in, R.anim
                            .slide_immobility).navigation();
                }
                AppJumpManager.getAppManager().finishCurrentActivity(SplashActivity.this);
            }
        }, DELAY_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable, so a splash destroyed during the delay does not navigate.
        mHandler.removeCallbacksAndMessages(null);
    }
}
