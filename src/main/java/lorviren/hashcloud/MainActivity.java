/*
 * Hosts the app's four-tab main screen. The four tab fragments come from the layout in
 * initVariables and are switched by showFragment, which shows one, hides the other three and then
 * marks the matching bottom TextView selected. Tab taps, EventBus string commands and the back key
 * all go through showFragment, and mCurFragment records the visible tab. Startup also begins a
 * version check; when onUpdateVersionListener reports an update, UpdateVersionDialog appears, and
 * its confirm buttons download from updateUrl, asking for storage permission first where needed
 * and resuming in onRequestPermissionsResult.
 */
package lorviren.hashcloud;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.activity.BaseActivity;
import lorviren.hashcloud.activity.SplashActivity;
import lorviren.hashcloud.dialog.UpdateVersionDialog;
import lorviren.hashcloud.fragment.ConsoleFragment;
import lorviren.hashcloud.fragment.HomePageFragment;
import lorviren.hashcloud.fragment.MineFragment;
import lorviren.hashcloud.fragment.ProductFragment;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.manager.VersionManager;
import lorviren.hashcloud.utils.PermisionUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/activity/main")
public class MainActivity extends BaseActivity implements VersionManager.VersionCheckListener {
    /**
     * Tab labels bound by MainActivity_ViewBinding, which also sends their clicks to onClickEvent;
     * only their selected flag is changed here, in changeIconAndColor.
     */
    @BindView(R.id.tv_homepage)
    TextView mHomePageTxt;

    @BindView(R.id.tv_product)
    TextView mProductTxt;

    @BindView(R.id.tv_console)
    TextView mConsoleTxt;

    @BindView(R.id.tv_mine)
    TextView mMineTxt;


    /**
     * Tab indices shared by showFragment, changeIconAndColor and mCurFragment; any other value
     * makes both methods change nothing.
     */
    private static final int TAB_HOMEPAGE = 0;
    private static final int TAB_PRODUCT = 1;
    private static final int TAB_CONSOLE = 2;
    private static final int TAB_MINE = 3;


    /**
     * The fragments are looked up from the layout by container id rather than created, so all four
     * exist together and switching tabs only toggles their visibility.
     */
    private FragmentManager mFragmentManager;
    private HomePageFragment mHomePageFragment;
    private ProductFragment mProductFragment;
    private ConsoleFragment mConsoleFragment;
    private MineFragment mMineFragment;
    /**
     * Matched in onRequestPermissionsResult so a storage grant from this request resumes the
     * pending download.
     */
    public final int REQUEST_PERMISSION_CODE = 17;

    private UpdateVersionDialog mUpdateVersionDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initVariables() {
        // Needed for onEventMainThread to receive commands; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        VersionManager.getInstance().checkNewVersion();

        // Posted so the splash activity is removed on a later main-thread pass, after this
        // activity has finished setting up, not during it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                AppJumpManager.getAppManager().removeActivityFromName(SplashActivity.class.getName());
            }
        });

        mFragmentManager = getSupportFragmentManager();
        // These lookups must come before showFragment below, which needs all four to be non-null;
        // on a fresh start mCurFragment is still TAB_HOMEPAGE, so home shows first.
        mHomePageFragment = (HomePageFragment) mFragmentManager.findFragmentById(R.id.fragment_homepage);
        mProductFragment = (ProductFragment) mFragmentManager.findFragmentById(R.id.fragment_product);
        mConsoleFragment = (ConsoleFragment) mFragmentManager.findFragmentById(R.id.fragment_console);
        mMineFragment = (MineFragment) mFragmentManager.findFragmentById(R.id.fragment_mine);
        showFragment(mCurFragment);


        // The boolean result is ignored here, unlike in onClickEvent, where it gates the console
        // and mine tabs.
        LoginManager.getInstance().checkLogin();

    }

    @Override
    protected void initViews() {
        // Waits 2000 ms, then passes this activity, which implements VersionCheckListener, to
        // analysisData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VersionManager.getInstance().analysisData(MainActivity.this);
            }
        }, 2000);

    }


    @Override
    protected void loadData() {

    }


    /**
     * Address from the latest onUpdateVersionListener call; read when a confirm button is tapped
     * and again after a permission grant.
     */
    private String updateUrl;

    /**
     * Keeps one dialog instance across calls, resetting its type and click listener each time;
     * type is passed through unchanged, and callers only pass 0 or 2.
     */
    private void showUpdateVersionDialog(int type) {
        if (mUpdateVersionDialog == null) {
            mUpdateVersionDialog = new UpdateVersionDialog(this, R.style.ListDialog);
        }
        mUpdateVersionDialog.setType(type);
        mUpdateVersionDialog.show(Gravity.CENTER);
        mUpdateVersionDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Cancel does nothing in this listener.
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure: {
                        // Storage permission is checked only when SDK_INT is above 21; below that
                        // the download starts at once. A request without a grant hands off to
                        // onRequestPermissionsResult, which starts the download later.
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(MainActivity.this, PermisionUtil.PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                VersionManager.getInstance().onlyDownload(MainActivity.this, updateUrl);
                            }
                        } else {
                            VersionManager.getInstance().onlyDownload(MainActivity.this, updateUrl);

                        }
                    }
                    break;
                    // The forced confirm button follows exactly the same permission-then-download
                    // path as tv_sure.
                    case R.id.tv_sure_force: {
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(MainActivity.this, PermisionUtil.PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                VersionManager.getInstance().onlyDownload(MainActivity.this, updateUrl);

                            }
                        } else {
                            VersionManager.getInstance().onlyDownload(MainActivity.this, updateUrl);

                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Set at construction, so the first showFragment call in initVariables reads TAB_HOMEPAGE.
     */
    private int mCurFragment = TAB_HOMEPAGE;

    /**
     * The index is stored before it is checked, so an unknown value still changes mCurFragment
     * while committing no transaction and leaving every label unselected as before.
     */
    private void showFragment(int index) {
        mCurFragment = index;
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Each branch shows one fragment and hides the other three in one commit, so exactly one
        // tab's fragment stays visible.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (index == TAB_HOMEPAGE) {
            ft.show(mHomePageFragment)
                    .hide(mProductFragment)
                    .hide(mConsoleFragment)
                    .hide(mMineFragment).commitAllowingStateLoss();
        } else if (index == TAB_PRODUCT) {
            ft.show(mProductFragment)
                    .hide(mHomePageFragment)
                    .hide(mConsoleFragment)
                    .hide(mMineFragment).commitAllowingStateLoss();
        } else if (index == TAB_CONSOLE) {
            ft.show(mConsoleFragment)
                    .hide(mHomePageFragment)
                    .hide(mProductFragment)
                    .hide(mMineFragment).commitAllowingStateLoss();
        } else if (index == TAB_MINE) {
            ft.show(mMineFragment)
                    .hide(mHomePageFragment)
                    .hide(mProductFragment)
                    .hide(mConsoleFragment).commitAllowingStateLoss();
        }
        changeIconAndColor(mCurFragment);
    }


    /**
     * Selects exactly one label, using the same index order as showFragment, and clears the other
     * three.
     */
    private void changeIconAndColor(int index) {
        if (index == TAB_HOMEPAGE) {
            mHomePageTxt.setSelected(true);
            mProductTxt.setSelected(false);
            mConsoleTxt.setSelected(false);
            mMineTxt.setSelected(false);
        } else if (index == TAB_PRODUCT) {
            mHomePageTxt.setSelected(false);
            mProductTxt.setSelected(true);
            mConsoleTxt.setSelected(false);
            mMineTxt.setSelected(false);
        } else if (index == TAB_CONSOLE) {
            mHomePageTxt.setSelected(false);
            mProductTxt.setSelected(false);
            mConsoleTxt.setSelected(true);
            mMineTxt.setSelected(false);
        } else if (index == TAB_MINE) {
            mHomePageTxt.setSelected(false);
            mProductTxt.setSelected(false);
            mConsoleTxt.setSelected(false);
            mMineTxt.setSelected(true);
        }
    }

    @OnClick(value = {R.id.tv_homepage, R.id.tv_product, R.id.tv_console, R.id.tv_mine})
    public void onClickEvent(View v) {
        // Home and product open directly; console and mine open only when checkLogin returns true,
        // otherwise the current tab stays.
        switch (v.getId()) {
            case R.id.tv_homepage:
                showFragment(TAB_HOMEPAGE);
                break;
            case R.id.tv_product:
                showFragment(TAB_PRODUCT);
                break;
            case R.id.tv_console:
                if (LoginManager.getInstance().checkLogin()) {
                    showFragment(TAB_CONSOLE);
                }
                break;
            case R.id.tv_mine:
                if (LoginManager.getInstance().checkLogin()) {
                    showFragment(TAB_MINE);
                }
                break;
        }
    }

    private Handler mHandler = new Handler();

    /**
     * Receives String events from the default EventBus on the main thread. Each known command acts
     * 100 ms later through mHandler; unrecognized strings are ignored. "to_order_center" opens
     * another screen through ARouter instead of switching tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String cmd) {
        if (cmd.equals("logout_success")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment(TAB_HOMEPAGE);
                }
            }, 100);
        } else if (cmd.equals("to_home_page")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment(TAB_HOMEPAGE);
                }
            }, 100);
        } else if (cmd.equals("to_product_page")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment(TAB_PRODUCT);
                }
            }, 100);
        } else if (cmd.equals("to_order_center")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/activity/order_center").navigation();
                }
            }, 100);
        }
    }


    //双击退出
    private long mLastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any other tab returns to home first. On home, a press more than 2000 ms after
        // the last recorded one shows the toast and records the time; a press within 2000 ms calls
        // System.exit. Example: press at 0 ms shows the toast, press at 1500 ms exits; a second
        // press at 2500 ms instead shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCurFragment != TAB_HOMEPAGE) {
                showFragment(TAB_HOMEPAGE);
                return true;
            }
            if (System.currentTimeMillis() - mLastBackPressTime > 2000) {
                ToastCommon.createToastConfig().normalToast(this, "再按一次退出程序");
                mLastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdateVersionListener(int type, String url) {
        // The url is stored for every type, but the dialog is shown only for a new or a forced version.
        updateUrl = url;
        if (type == VersionManager.HAVE_NEW_VERSION) {
            showUpdateVersionDialog(type);
        } else if (type == VersionManager.FORCE_UPDATE_VERSION) {
            showUpdateVersionDialog(type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering commands to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Downloads as soon as any permission in the result is granted and returns, so one
        // download starts at most; when all are denied nothing happens.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    VersionManager.getInstance().onlyDownload(MainActivity.this, updateUrl);
                    return;
                }
            }
        }
    }
}
