/*
 * Shows one password settings screen for either the login password or the pay password, chosen by
 * the pwd_type extra. initVariables picks the title and both row labels for that kind. clickEvent
 * maps the same kind to the matching update or forget type and routes to the shared update and
 * forget screens. Any pwd_type other than the login value is handled as the pay variant.
 */
package lorviren.hashcloud.activity;

import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/activity/pwd")
public class PwdActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTxt;

    @BindView(R.id.tv_update_pwd)
    TextView mUpdatePwdTxt;

    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwdTxt;

    /**
     * Set once in initVariables from the intent. A missing extra defaults to the login variant.
     */
    private int mPwdType;

    @Override
    protected void initVariables() {
        // Writes to the bound text views, so this must run after the views are bound.
        mPwdType = getIntent().getIntExtra("pwd_type", ARouterParameter.VALUE_LOGIN_PWD);
        if (mPwdType == ARouterParameter.VALUE_LOGIN_PWD) {
            mTitleTxt.setText(R.string.login_pwd);
            mUpdatePwdTxt.setText(R.string.update_login_pwd);
            mForgetPwdTxt.setText(R.string.forget_login_pwd);
        } else {
            mTitleTxt.setText(R.string.pay_pwd);
            mUpdatePwdTxt.setText(R.string.update_pay_pwd);
            mForgetPwdTxt.setText(R.string.forget_pay_pwd);
        }
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.iv_back, R.id.update_pwd_layout, R.id.forget_pwd_layout})
    public void clickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.forget_pwd_layout:
                // Example: the login type opens the forget screen with VALUE_FORGET_LOGIN_PWD, and
                // any other type sends VALUE_FORGET_PAY_PWD.
                int pwdType = mPwdType == ARouterParameter.VALUE_LOGIN_PWD ? ARouterParameter.VALUE_FORGET_LOGIN_PWD : ARouterParameter.VALUE_FORGET_PAY_PWD;
                ARouter.getInstance().build("/activity/forget_login_pwd")
                        .withInt("forget_pwd_type", pwdType).navigation();
                break;
            case R.id.iv_back:
                // The back icon hands this activity to AppJumpManager instead of calling finish
                // here.
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.update_pwd_layout:
                // Same mapping for update. Both kinds share the update_login_pwd route and differ
                // only by this int.
                int updatePwdType = mPwdType == ARouterParameter.VALUE_LOGIN_PWD ? ARouterParameter.VALUE_UPDATE_LOGIN_PWD : ARouterParameter.VALUE_UPDATE_PAY_PWD;
                ARouter.getInstance().build("/activity/update_login_pwd")
                        .withInt("update_pwd_type", updatePwdType).navigation();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void loadData() {

    }
}
