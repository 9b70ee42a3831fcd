/*
 * Last step of the forgotten-password flow started in ForgetPwdActivity: the new login password,
 * twice, reset with the phone (or e-mail), code and verify style handed on from there.
 */
package lorviren.hashcloud.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.Interface.UpdatePwdListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.presenter.UpdatePwdPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/set_pwd")
public class SetPwdActivity extends BaseActivity implements UpdatePwdListener {
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.tv_submit)
    TextView mSubmitTxt;
    /**
     * Submit button opacity: half while either field is empty, full once both fields have text.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    private UpdatePwdPresenter mUpdatePwdPresenter;
    /**
     * The account (phone or e-mail, per mVerifyStyle) and the code come from the intent, and each
     * is null if its extra is absent.
     */
    private String mPhone;
    private String mCode;
    private int mVerifyStyle;//0手机  1邮箱

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initVariables() {
        mUpdatePwdPresenter = new UpdatePwdPresenter();
        mPhone = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");
        mVerifyStyle = getIntent().getIntExtra("verify_style", 0);
    }

    @Override
    protected void initViews() {
        // Submit starts disabled, and the watcher below is the only place that enables it.
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields and checks both on every edit, so clearing either
                // field disables submit again.
                boolean filled = !TextUtils.isEmpty(mEtPwd.getText()) && !TextUtils.isEmpty(mEtPwdAgain.getText());
                mSubmitTxt.setAlpha(filled ? ALPHA_100 : ALPHA_50);
                mSubmitTxt.setEnabled(filled);
            }
        };
        mEtPwd.addTextChangedListener(watcher);
        mEtPwdAgain.addTextChangedListener(watcher);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_submit:
                submitClick();
                break;
        }
    }

    private void submitClick() {
        String password = mEtPwd.getText().toString();
        // Length is checked before equality: a 5-character password reports the length error even
        // when both fields match.
        if (password.length() < 6) {
            ToastCommon.createToastConfig().normalToast(this, R.string.pwd_length_error);
            return;
        }
        if (!password.equals(mEtPwdAgain.getText().toString())) {
            ToastCommon.createToastConfig().normalToast(this, R.string.two_pwd_is_different);
            return;
        }
        // The type sent is the reverse of mVerifyStyle: phone (0) sends "1", while e-mail (1) or
        // any other value sends "0".
        String type = mVerifyStyle == 0 ? "1" : "0";
        // The password goes out as the MD5 of itself plus a fixed suffix, together with the code
        // and the type chosen above.
        mUpdatePwdPresenter.updatePwd(this, mPhone, "", FileMD5.getMD5(password + "SUNLi_CLOUD"), "3", mCode, type, this);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onUpdatePwdFailed(String errMsg) {
        ToastCommon.createToastConfig().normalToast(this, errMsg);
    }

    @Override
    public void onUpdatePwdSuccess() {
        // On success, only this screen is closed.
        ToastCommon.createToastConfig().normalToast(this, R.string.update_pwd_success);
        AppJumpManager.getAppManager().removeActivity(this);
    }
}
