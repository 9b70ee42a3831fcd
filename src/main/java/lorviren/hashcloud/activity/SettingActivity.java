/*
 * Runs the settings screen. It shows the cache size and app version, opens the password and about
 * pages, and runs the cache-clean, logout and version-check flows, all dispatched from clickEvent.
 * Cache cleaning and logout each first show a confirmation dialog that is created lazily and
 * reused. Logout calls the presenter with this activity as its LogoutListener; the result comes
 * back in onLogoutSuccess or onLogoutFailed. A version check passes this activity to
 * VersionManager. onUpdateVersionListener stores the download url and may show the update dialog.
 * Its confirm buttons either download at once or request storage permission first, in which case
 * onRequestPermissionsResult resumes the download.
 */
package lorviren.hashcloud.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.LogoutListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.dialog.UpdateVersionDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.CacheCleanManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.manager.VersionManager;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.PermisionUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/setting")
public class SettingActivity extends BaseActivity implements LogoutListener, VersionManager.VersionCheckListener {
    @BindView(R.id.tv_cache)
    TextView mCacheTxt;
    @BindView(R.id.tv_version)
    TextView mVersionTxt;
    private MakeSureDialog mCleanDialog;
    private MakeSureDialog mLogoutDialog;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private UpdateVersionDialog mUpdateVersionDialog;
    /**
     * Download url from the latest onUpdateVersionListener call. The update dialog's buttons read
     * it, and so does onRequestPermissionsResult. It stays null until a version result has
     * arrived.
     */
    private String updateUrl;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only on this code
     * and ignores any other.
     */
    public final int REQUEST_PERMISSION_CODE = 17;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        mCacheTxt.setText(CacheCleanManager.getApplicationTotalSize(this));
        // The version name gets a "v" prefix; for example, "1.2.0" is displayed as "v1.2.0".
        mVersionTxt.setText("v" + VersionManager.getInstance().getAppVersionName());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
    }

    @OnClick({R.id.iv_back, R.id.login_pwd_layout, R.id.pay_pwd_layout, R.id.clean_cache_layout, R.id
            .appraise_layout, R.id.about_me_layout, R.id.check_version_layout, R.id.tv_logout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.login_pwd_layout:
                // Both password rows open the same route. Only the pwd_type extra differs, and it
                // tells the target screen which password is being set.
                ARouter.getInstance().build("/activity/pwd").withInt("pwd_type", ARouterParameter.VALUE_LOGIN_PWD).navigation();
                break;
            case R.id.pay_pwd_layout:
                ARouter.getInstance().build("/activity/pwd").withInt("pwd_type", ARouterParameter.VALUE_PAY_PWD).navigation();
                break;
            case R.id.clean_cache_layout:
                // The dialog is built on the first tap and reused after that. Its content and
                // click listener are set again each time it is opened.
                if (mCleanDialog == null) {
                    mCleanDialog = new MakeSureDialog(this, R.style.ListDialog);
                }
                mCleanDialog.setContent("确认清除全部缓存?");
                mCleanDialog.show(Gravity.CENTER);
                mCleanDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                break;
                            case R.id.tv_sure:
                                CacheCleanManager.cleanApplicationData(SettingActivity.this);
                                ToastCommon.createToastConfig().normalToast(SettingActivity.this, "清理成功");
                                // The label is set straight to "0M" rather than recomputed from
                                // CacheCleanManager.
                                mCacheTxt.setText("0M");
                                break;
                        }
                    }
                });
                break;
            case R.id.appraise_layout:
                break;
            case R.id.about_me_layout:
                ARouter.getInstance().build("/activity/about_me").navigation();
                break;
            case R.id.check_version_layout:
                //版本检测
                VersionManager.getInstance().analysisData(this);
                break;
            case R.id.tv_logout:
                if (mLogoutDialog == null) {
                    mLogoutDialog = new MakeSureDialog(this, R.style.ListDialog);
                }
                mLogoutDialog.setContent("确认退出登录吗?");
                mLogoutDialog.show(Gravity.CENTER);
                mLogoutDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                break;
                            case R.id.tv_sure:
                                // The loading dialog shown here is hidden in onRequestComplete.
                                showLoadingDialog();
                                mLoginAndRegisterPresenter.logout(SettingActivity.this, SettingActivity.this);
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.logout_success);
        // The stored login is cleared before the string event "logout_success" is posted on the
        // default EventBus, so subscribers already see the logged-out state. Then the screen
        // closes.
        LoginManager.getInstance().clearLoginMember();
        EventBus.getDefault().post("logout_success");
        finish();
    }

    @Override
    public void onLogoutFailed(String msg) {
        // On failure the screen stays open and shows the message it was given.
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int code) {
        // Closes the loading dialog that the logout confirmation opened.
        hideLoadingDialog();
    }

    /**
     * 版本更新后台返回
     *
     * @param type
     * @param url
     */
    @Override
    public void onUpdateVersionListener(int type, String url) {
        // The url is stored before branching, so whichever dialog button is pressed later
        // downloads from the most recent result.
        updateUrl = url;
        // HAVE_NEW_VERSION and FORCE_UPDATE_VERSION both show the dialog and NO_NEW_VERSION shows
        // only a toast. Any other type does nothing.
        if (type == VersionManager.HAVE_NEW_VERSION) {
            showUpdateVersionDialog(type);
        } else if (type == VersionManager.NO_NEW_VERSION) {
            ToastCommon.createToastConfig().normalToast(this, "当前已是最新版本");
        } else if (type == VersionManager.FORCE_UPDATE_VERSION) {
            showUpdateVersionDialog(type);
        }
    }

    /**
     * 显示版本更新提示窗口
     *
     * @param type
     */
    private void showUpdateVersionDialog(int type) {
        if (mUpdateVersionDialog == null) {
            mUpdateVersionDialog = new UpdateVersionDialog(this, R.style.ListDialog);
        }
        // The same dialog instance serves both update types, so its type is reset each time before
        // it is shown.
        mUpdateVersionDialog.setType(type);
        mUpdateVersionDialog.show(Gravity.CENTER);
        mUpdateVersionDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure:
                        // When SDK_INT is above 21 and write-storage permission is not granted,
                        // the permission is requested and the download waits for
                        // onRequestPermissionsResult. In every other case it downloads at once.
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(SettingActivity.this, PermisionUtil
                                        .PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                VersionManager.getInstance().onlyDownload(SettingActivity.this, updateUrl);
                            }
                        } else {
                            VersionManager.getInstance().onlyDownload(SettingActivity.this, updateUrl);
                        }
                        break;
                    case R.id.tv_cancel:
                        break;
                    // The forced-update confirm button follows the same permission-then-download
                    // steps as tv_sure.
                    case R.id.tv_sure_force:
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(SettingActivity.this, PermisionUtil
                                        .PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                VersionManager.getInstance().onlyDownload(SettingActivity.this, updateUrl);
                            }
                        } else {
                            VersionManager.getInstance().onlyDownload(SettingActivity.this, updateUrl);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Downloads once, as soon as any requested permission is granted, then returns.
                // For example, grantResults [DENIED, GRANTED] downloads at i = 1. If every entry
                // is denied, nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //只下载,不安装
                        VersionManager.getInstance().onlyDownload(this, updateUrl);
                        return;
                    }
                }
                break;
        }
    }
}
