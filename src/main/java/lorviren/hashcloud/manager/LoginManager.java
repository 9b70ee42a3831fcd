/*
 * Keeps the logged-in user's profile in memory and mirrors it in the preference cache under
 * "key_login_user", answering login and account-status questions from it. The singleton
 * constructor loads the cached profile. saveLoginMember and clearLoginMember keep memory and cache
 * in step, and reFreshUserModel fetches user info from the server and passes it to
 * saveLoginMember. loginAgain and checkLogin open the "/activity/login" route when no token is
 * present. The fields are static, so all callers share one profile.
 */
package lorviren.hashcloud.manager;

import android.text.TextUtils;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.application.MyApplication;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.data.UserModel;
import lorviren.hashcloud.net.RequestHelper;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.net.data.response.LoginRes;
import lorviren.hashcloud.utils.SharePreferenceUtil;
import lorviren.hashcloud.utils.ToastCommon;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {

    private static LoginManager instance = null;
    /**
     * Null when nobody is logged in; every query below treats null as not logged in, not verified,
     * or an empty string.
     */
    private static UserModel mUserModel;
    /**
     * Only set and read through the two accessors; nothing else in this class fills it.
     */
    private static LoginRequestData loginRequestData;

    private LoginManager() {
        initLoginMember();
    }

    /**
     * Creates the instance lazily on the first call, which is also when the cached profile is
     * first loaded.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void initLoginMember() {
        mUserModel = SharePreferenceUtil.getCacheObject("key_login_user",UserModel.class);
    }



    public void saveLoginMember(UserModel mUserModel) {
        // getSsId still reads the previous profile here, so an existing non-empty ss_id is copied
        // onto the incoming model, replacing the one it carried.
        if(!TextUtils.isEmpty(getSsId())) {
            mUserModel.setSs_id(getSsId());
        }
        LoginManager.mUserModel = mUserModel;
        SharePreferenceUtil.saveCacheObject("key_login_user",mUserModel);
    }

    public void clearLoginMember() {
        SharePreferenceUtil.clearObject("key_login_user");
        mUserModel = null;
    }

    //判断是否已经登陆过
    public Boolean isLogin() {
        // A profile without a non-empty user token counts as logged out.
        if(mUserModel == null) {
            return false;
        }
        if(TextUtils.isEmpty(mUserModel.getUser_token())) {
            return false;
        }
        return true;
    }

    //判断是否实名认证
    public Boolean isRealNameAuthen() {
        if(mUserModel == null) {
            return false;
        }
        // Only the exact lowercase string "y" means verified; the same rule applies to the wallet
        // and bank-card flags below.
        if(!TextUtils.isEmpty(mUserModel.getIsRealAuthen()) && mUserModel.getIsRealAuthen().equals("y")) {
            return true;
        }
        return false;
    }

    /**
     * Updates only the in-memory profile; the cached copy keeps the old value until the next
     * saveLoginMember.
     */
    public void passRealNameAuthen() {
        if(mUserModel!= null) {
            mUserModel.setIsRealAuthen("y");
        }
    }
    //判断是否完成邮箱验证
    public Boolean isBindEmail() {
        if(mUserModel == null) {
            return false;
        }
        if(TextUtils.isEmpty(mUserModel.getEmail())) {
            return false;
        }
        return true;
    }

    //判断是否设置支付密码
    public Boolean isSettingPayPwd() {
        if(mUserModel == null) {
            return false;
        }
        if(TextUtils.isEmpty(mUserModel.getPayPwd())) {
            return false;
        }
        return true;
    }

    /**
     * Like passRealNameAuthen and addBankCard, this changes memory only.
     */
    public void addPayPwd(String pwd) {
        if(mUserModel != null) {
            mUserModel.setPayPwd(pwd);
        }
    }

    //获取手机号码
    public String getPhoneNo() {
        if(mUserModel == null) {
            return "";
        }
        if(TextUtils.isEmpty(mUserModel.getMobile())) {
            return "";
        }
        return mUserModel.getMobile();
    }

    //获取邮箱
    public String getEmail() {
        if(mUserModel == null) {
            return "";
        }
        if(TextUtils.isEmpty(mUserModel.getEmail())) {
            return "";
        }
        return mUserModel.getEmail();
    }

    /**
     * Returns the profile's token as it is, without the empty check getPhoneNo uses, and "" only
     * when there is no profile.
     */
    public String getUserToken() {
        if(mUserModel != null) {
            return mUserModel.getUser_token();
        }
        return "";
    }

    public String getSsId() {
        if(mUserModel != null) {
            return mUserModel.getSs_id();
        }
        return "";
    }
    /**
     * 验证登录
     */
    public Boolean checkLogin() {
        // Works as a gate: it returns false after opening the login screen so callers can stop
        // their action.
        if (!isLogin()) {
            ARouter.getInstance().build("/activity/login").navigation();
            return false;
        } else {
            return true;
        }
    }

    public Boolean isBindWalletAddress() {
        if(mUserModel != null) {
            if(!TextUtils.isEmpty(mUserModel.getIsBindBTCAddress()) && mUserModel.getIsBindBTCAddress().equals("y")) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    public Boolean isBindBankCard() {
        if(mUserModel != null) {
            if(!TextUtils.isEmpty(mUserModel.getIsBindCard()) && mUserModel.getIsBindCard().equals("y")) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    public void addBankCard() {
        if(mUserModel != null ) {
            mUserModel.setIsBindCard("y");
        }
    }

    /**
     * 重新登录
     */
    public void loginAgain() {
        // Only when a session existed does it show the expired-login toast, post "to_home_page" on
        // EventBus and close every activity except MainActivity; the profile is cleared and the
        // login screen opened in both cases.
        if (isLogin()) {
            ToastCommon.createToastConfig().normalToast(MyApplication.getApplication().getApplicationContext(), "登录失效,请重新登录");
            EventBus.getDefault().post("to_home_page");
            AppJumpManager.getAppManager().finishAllExcept(MainActivity.class.getSimpleName());
        }
        clearLoginMember();
        ARouter.getInstance().build("/activity/login").navigation();
    }

    public LoginRequestData getLoginRequestData() {
        return loginRequestData;
    }
    public void setLoginRequestData(LoginRequestData loginRequestData) {
        LoginManager.loginRequestData = loginRequestData;
    }


    public void reFreshUserModel() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map. The profile is replaced only on code 200 with non-null
        // data; failures are just printed and leave the current profile untouched.
        RequestHelper.getUserInfo(ApiGetUrl.GET_USER_INFO_URL, map)
                .subscribe(new Consumer<LoginRes>() {
                    @Override
                    public void accept(@NonNull LoginRes res) throws Exception {
                        System.out.println("res:"+res.toString());
                        if(res != null && res.getCode() == 200 && res.getData() != null) {
                            LoginManager.this.saveLoginMember(res.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        System.out.println("failed:");
                    }
                });
    }
}
