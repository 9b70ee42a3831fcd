/*
 * Lets a logged-in user change either the login password or the payment password, chosen by the
 * update_pwd_type extra, after confirming with a code sent to the account's phone or email. Text
 * watchers on all five inputs call verifyParam, which enables submit only when every field has
 * text and, while no countdown runs, enables the code button only when the account field has text.
 * Sending a code starts a countdown driven by BaseHandler messages. Submitting checks length and
 * matching entries, hashes old and new passwords with a mode-specific suffix and passes them to
 * UpdatePwdPresenter, whose results return through the listener callbacks.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.Interface.UpdatePwdListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.dialog.AddWalletAddressDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.presenter.UpdatePwdPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * [修改登录密码][修改支付密码]
 */
@Route(path = "/activity/update_login_pwd")
public class UpdateLoginPwdActivity extends BaseActivity implements SendCodeListener,UpdatePwdListener {

    /**
     * bundle
     */
    private int mType;

    /**
     * STYLE_PHONE makes setUserNameTip show the phone number; any other value shows the email.
     */
    private static final int STYLE_EMAIL = 0;

    private static final int STYLE_PHONE = 1;

    /**
     * 头部数据
     */
    @BindView(R.id.tv_title)
    TextView mTitleTxt;

    /**
     * 验证码倒计时
     */
    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;

    /**
     * 登录或支付密码
     */
    @BindView(R.id.et_pwd)
    EditText mEtPwd;


    /**
     * Current password; checked only for non-emptiness before submit.
     */
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;

    /**
     * 再次输入新密码
     */
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;

    /**
     * 验证方式
     */
    @BindView(R.id.tv_verify_style)
    TextView mVerifyStyleTxt;

    /**
     * 验证方式箭头
     */
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    /**
     * 不需要输入，显示用户的手机号或邮箱
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * 验证码
     */
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;

    /**
     * Enabled and selected together by verifyParam.
     */
    @BindView(R.id.submit_layout)
    View mSubmitLayout;


    /**
     * 60秒倒计时
     */
    private int countDown = 60;

    /**
     * Alpha for the code button while the account field is empty.
     */
    private float ALPHA_50 = 0.5f;

    private float ALPHA_100 = 1.0f;

    /**
     * Set by the style dialog; submit derives its method from the field text, not from this value.
     */
    private int mVerifyStyle = STYLE_PHONE;



    /**
     * 发送验证码
     */
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;

    /**
     * Results arrive in onUpdatePwdSuccess or onUpdatePwdFailed.
     */
    private UpdatePwdPresenter mUpdatePwdPresenter;
    /**
     * 下拉框
     */
    private AddWalletAddressDialog mAddWalletAddressDialog;

    /**
     * 发送验证码60秒倒计时handler
     */
    private BaseHandler mHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_login_pwd;
    }

    @Override
    protected void initVariables() {
        // A missing extra means login-password mode; any other value is treated as payment
        // password.
        mType = getIntent().getIntExtra("update_pwd_type",ARouterParameter.VALUE_UPDATE_LOGIN_PWD);
        if(mType == ARouterParameter.VALUE_UPDATE_LOGIN_PWD){
            //修改登录
            mTitleTxt.setText(R.string.update_login_pwd);
        }else{
            //修改支付密码
            mTitleTxt.setText(R.string.update_pay_pwd);
        }
        // The no-argument Handler binds to the looper of the thread running initVariables, which
        // then runs the countdown ticks.
        mHandler = new BaseHandler();
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mUpdatePwdPresenter = new UpdatePwdPresenter();
        mEtPhone.setEnabled(false);
        // A stored phone number is shown by default, otherwise the email; when not logged in the
        // account field stays empty.
        if(LoginManager.getInstance().isLogin()){
            if(!TextUtils.isEmpty(LoginManager.getInstance().getPhoneNo())){
                /**
                 * 默认手机号验证
                 */
                setUserNameTip(STYLE_PHONE);
            }else{
                setUserNameTip(STYLE_EMAIL);
            }
        }
        // Starts enabled; verifyParam later dims it when the account field is empty and countDown
        // is 60.
        mCutDownTxt.setAlpha(ALPHA_100);
        mCutDownTxt.setEnabled(true);
    }




    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // Submit stays disabled until verifyParam sees all five fields filled.
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        // Each watcher re-runs verifyParam after every edit, so both buttons follow the current
        // text.
        mEtOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        // The field is not user-editable, but text set by setUserNameTip from the style dialog
        // still fires this watcher.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
    }


    /**
     * 参数校验
     */
    private void verifyParam() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtPwd.getText().toString();
        String newPwdAgain = mEtPwdAgain.getText().toString();
        String userName = mEtPhone.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        // Example: old "a", new "b", again "c", account filled, code "1" enables submit; mismatch
        // and length rules are left to submitClick.
        if(!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd)
                        && !TextUtils.isEmpty(newPwdAgain)
                        && !TextUtils.isEmpty(userName)
                        && !TextUtils.isEmpty(authCode)){
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        }else{
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }
        // countDown is 60 only when no countdown runs, so the code button is not re-enabled
        // mid-countdown.
        if(countDown == 60){
            if(!TextUtils.isEmpty(userName)){
                mCutDownTxt.setAlpha(ALPHA_100);
                mCutDownTxt.setEnabled(true);
            }else{
                mCutDownTxt.setAlpha(ALPHA_50);
                mCutDownTxt.setEnabled(false);
            }
        }
    }


    @OnClick({R.id.iv_back,R.id.tv_cut_down,R.id.verify_style_layout,R.id.submit_layout})
    public void clickEvent(View view){
        switch(view.getId()){
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_cut_down:
                sendCode();
                break;
            case R.id.verify_style_layout:
                changeVerifyStyle();
                break;
            case R.id.submit_layout:
                submitClick();
                break;
            default:
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        String userName = mEtPhone.getText().toString();
        // An empty method type stops here, before the countdown starts or any request is sent.
        String methodType = CommonUtils.mobileOrEmail(this,userName);
        if(TextUtils.isEmpty(methodType) ){
            return ;
        }
        // The countdown starts before the request; onSendFailed calls recoverCodeBtn to undo it.
        mHandler.sendEmptyMessage(0);
        // Code type "4" in login-password mode, "5" in payment mode.
        String codeType = mType == ARouterParameter.VALUE_UPDATE_LOGIN_PWD ? "4" : "5";
        mLoginAndRegisterPresenter.sendCode(this,userName,methodType,codeType,this);
    }


    /**
     * 点击提交
     */
    private void submitClick() {
        String userName = mEtPhone.getText().toString();
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtPwd.getText().toString();
        String newPwdAgain = mEtPwdAgain.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        // Login passwords need at least 6 characters; payment passwords exactly 6 and numeric.
        // Example: "12345" fails both, "abcdef" passes as login but fails as payment.
        if(mType == ARouterParameter.VALUE_UPDATE_LOGIN_PWD ){
            if(newPwd.length() < 6){
                //密码不能少于6位
                ToastCommon.createToastConfig().normalToast(this,R.string.pwd_length_error);
                return ;
            }
        }else{
            if(newPwd.length() != 6 || !CommonUtils.isNumeric(newPwd)){
                ToastCommon.createToastConfig().normalToast(this,R.string.pay_pwd_error);
                return ;
            }
        }
        // Checked after the length rule, so a short entry reports length first even when the two
        // differ.
        if(!newPwd.equals(newPwdAgain)){
            /**
             * 两次密码不一致
             */
            ToastCommon.createToastConfig().normalToast(this,R.string.two_pwd_is_different);
            return ;
        }
        // Same method check as sendCode; an empty result stops submission.
        String methodType = CommonUtils.mobileOrEmail(this,userName);
        if(TextUtils.isEmpty(methodType) ){
            return ;
        }

        String type = mType == ARouterParameter.VALUE_UPDATE_LOGIN_PWD ? "0" : "1";
        String oldPwdMd5;
        String newPwdMd5;
        // Both passwords get the same suffix before hashing, and the suffix differs by mode, so
        // equal text hashes differently as a login and as a payment password.
        if(mType == ARouterParameter.VALUE_UPDATE_LOGIN_PWD){
            oldPwdMd5 = FileMD5.getMD5(oldPwd+"SUNLi_CLOUD");
            newPwdMd5 = FileMD5.getMD5(newPwd+"SUNLi_CLOUD");
        }else{
            oldPwdMd5 = FileMD5.getMD5(oldPwd+"SUNLi_CLOUD_PAY");
            newPwdMd5 = FileMD5.getMD5(newPwd+"SUNLi_CLOUD_PAY");
        }
        mUpdatePwdPresenter.updatePwd(this,userName,oldPwdMd5,newPwdMd5,type,authCode,methodType,this);
    }

    /**
     * 改变验证类型
     *
     */
    private void changeVerifyStyle() {
        // Created once and reused; the click listener is replaced on each open.
        if(mAddWalletAddressDialog == null){
            mAddWalletAddressDialog = new AddWalletAddressDialog(this,R.style.ListDialog);
        }
        mAddWalletAddressDialog.show(Gravity.BOTTOM);
        // Arrow points up while the dialog is open and back down once an item is clicked.
        mIvArrow.setImageResource(R.mipmap.arrow_up);
        mAddWalletAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int resId = view.getId();
                /**
                 * 选择后，箭头复原
                 */
                mIvArrow.setImageResource(R.mipmap.arrow_down);

                // Any other clicked id only restores the arrow and keeps the current style.
                if(resId == R.id.tv_item1){
                    /**
                     * 以手机的形式验证
                     */
                    mVerifyStyle = STYLE_PHONE;
                    setUserNameTip(mVerifyStyle);
                }else if(resId == R.id.tv_item2){
                    /**
                     * 以邮箱的形式验证
                     */
                    mVerifyStyle = STYLE_EMAIL;
                    setUserNameTip(mVerifyStyle);
                }
            }
        });
    }

    /**
     * 设置验证信息
     *
     * @param style
     */
    private void setUserNameTip(int style) {
        if(style == STYLE_PHONE){
            mVerifyStyleTxt.setText(R.string.phone);
            mEtPhone.setText(LoginManager.getInstance().getPhoneNo());
        }else{
            mVerifyStyleTxt.setText(R.string.email);
            mEtPhone.setText(LoginManager.getInstance().getEmail());
        }
    }

    /**
     * 恢复验证码按钮
     */
    private void recoverCodeBtn() {
        // Cancels pending ticks and resets countDown to 60 so verifyParam governs the button
        // again; alpha is left unchanged.
        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    @Override
    public void onSendFailed(String type, String message) {
        // Shows the message and cancels the countdown so the user can retry at once.
        ToastCommon.createToastConfig().normalToast(this,message);
        recoverCodeBtn();
    }

    @Override
    public void onSendSuccess() {
        // The countdown keeps running.
        ToastCommon.createToastConfig().normalToast(this,R.string.send_code_success);
    }

    @Override
    public void onUpdatePwdFailed(String message) {
        // Inputs are kept so the user can correct and resubmit.
        ToastCommon.createToastConfig().normalToast(this,message);
    }

    @Override
    public void onUpdatePwdSuccess() {
        ToastCommon.createToastConfig().normalToast(this,R.string.update_pwd_success);
        AppJumpManager.getAppManager().removeActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed tick so it does not touch the views after destroy.
        if(mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Non-static inner Handler forwarding every message to handlerHandleMessage.
     */
    class BaseHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    private void handlerHandleMessage(Message msg) {
        if(msg == null){
            return ;
        }
        // Trace: the first tick turns 60 into 59 and shows 59, later ticks follow every 1000 ms,
        // and the tick reaching 0 restores the button and sets countDown back to 60, so the shown
        // count runs 59 down to 1.
        if(msg.what == 0){
            countDown--;
            if(countDown>0){
                // The first tick after sendCode is what disables the button.
                mCutDownTxt.setEnabled(false);
                mCutDownTxt.setText(getString(R.string.left_second,String.valueOf(countDown)));
                mHandler.sendEmptyMessageDelayed(0,1000);
                mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
            }else{
                mCutDownTxt.setText(R.string.get_auth_code_again);
                mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
                mCutDownTxt.setEnabled(true);
                mHandler.removeMessages(0);
                countDown = 60;
            }
        }
    }


    @Override
    public void onRequestComplete(int code) {

    }

    @Override
    public void onRequestStart() {

    }
}
