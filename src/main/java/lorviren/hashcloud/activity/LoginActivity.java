/*
 * Login screen: signs in with a phone or e-mail and the login password, links to registration and
 * to the forgotten-password screen, and signs in a newly registered account posted by RegisterActivity.
 */
package lorviren.hashcloud.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import lorviren.hashcloud.Interface.LoginListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.AESUtil;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity implements LoginListener {
    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVariables() {
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_login:
                loginClick();
                break;
            case R.id.tv_register:
                ARouter.getInstance().build("/activity/register").navigation();
                break;
            case R.id.tv_forget_pwd:
                ARouter.getInstance().build("/activity/forget_login_pwd").withInt("forget_pwd_type", ARouterParameter.VALUE_FORGET_LOGIN_PWD).navigation();
                break;
        }
    }

    private void loginClick() {
        String userName = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // An empty user name or password returns silently, with no message and no request.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            return;
        }
        LoginRequestData requestData = new LoginRequestData();
        requestData.setUserName(userName);
        // The password goes out as FileMD5.getMD5 of the typed text with a fixed suffix appended,
        // not as it was typed.
        requestData.setPassword(FileMD5.getMD5(pwd + "SUNLi_CLOUD"));
        // The current time in whole seconds, found by integer division of milliseconds (for
        // example, 1500 ms gives "1"), is encrypted with AESUtil before it is sent.
        requestData.setRandom(AESUtil.encrypt(String.valueOf((System.currentTimeMillis() / 1000))));
        login(requestData);
    }

    private void login(LoginRequestData requestData) {
        // The dialog is shown here and hidden in onRequestComplete, so both the button path and
        // the event path get it.
        showLoadingDialog();
        mLoginAndRegisterPresenter.login(this, requestData, this);
    }

    /**
     * 注册成功后自动登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginRequestData requestData) {
        // Reuses login with the data exactly as posted, on the main thread, so the loading dialog
        // and listener callbacks behave as they do for a button press.
        login(requestData);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Hides the dialog after every request, whatever the outcome; hideLoadingDialog does
        // nothing when the dialog is not showing.
        hideLoadingDialog();
    }

    @Override
    public void onLoginSuccess() {
        // Broadcasts the "login_success" string event, then hands this activity to AppJumpManager.
        EventBus.getDefault().post("login_success");
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initVariables, so a destroyed screen no longer receives
        // login events.
        EventBus.getDefault().unregister(this);
    }
}
