/*
 * Shows the signed-in user's profile (avatar, phone, email, real-name status, bank card count,
 * wallet address) and routes taps on each row to the matching screen through ARouter. On start it
 * asks MinePresenter for the user info with this activity as listener; onGetUserInfoSuccess stores
 * the model and fills the views. EventBus string messages from other screens trigger the same
 * fetch again, so the page refreshes after edits made elsewhere. The stored model decides where
 * clicks lead, so its absence before the first reply changes click behaviour.
 */
package lorviren.hashcloud.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetUserInfoListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.UserModel;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.presenter.MinePresenter;
import lorviren.hashcloud.utils.FrescoConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by this ARouter path string; as a GetUserInfoListener it is the callback target passed
 * to MinePresenter.getUserInfo.
 */
@Route(path = "/activity/personal_center")
public class PersonalCenterActivity extends BaseActivity implements GetUserInfoListener {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_phone)
    TextView mPhoneTxt;
    @BindView(R.id.iv_arrow_phone)
    ImageView mIvArrowPhone;
    @BindView(R.id.tv_email)
    TextView mEmailTxt;
    @BindView(R.id.iv_arrow_email)
    ImageView mIvArrowEmail;
    @BindView(R.id.iv_arrow_approve)
    ImageView mIvArrowApprove;
    @BindView(R.id.tv_approve)
    TextView mApproveTxt;
    @BindView(R.id.tv_bank)
    TextView mBankTxt;
    @BindView(R.id.tv_wallet)
    TextView mWalletTxt;

    @BindView(R.id.phone_layout)
    View mPhoneLayout;
    @BindView(R.id.email_layout)
    View mEmailLayout;
    @BindView(R.id.approve_layout)
    View mApproveLayout;

    /**
     * Created in initVariables; loadData and onEventMainThread both call getUserInfo on it, so it
     * must be set before either runs.
     */
    private MinePresenter mMinePresenter;
    /**
     * Null until the first onGetUserInfoSuccess. Before then, taps on avatar, phone and email do
     * nothing, while bank and wallet fall through to their add pages.
     */
    private UserModel mUserModel;
    /**
     * Built on first use in showAuthenDialog and reused for later taps.
     */
    private MakeSureDialog mSetAuthenDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initVariables() {
        mMinePresenter = new MinePresenter();
        // Pairs with unregister in onDestroy; without this registration onEventMainThread never
        // receives the refresh messages.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        mMinePresenter.getUserInfo(this);
    }

    @OnClick({R.id.bank_layout, R.id.iv_back, R.id.wallet_layout, R.id.email_layout,
            R.id.approve_layout, R.id.phone_layout, R.id.icon_layout})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.icon_layout:
                if (mUserModel != null) {
                    ARouter.getInstance().build("/activity/avatar_detail")
                            .withString("avatar", mUserModel.getPhoto())
                            .navigation();
                }
                break;
            case R.id.phone_layout://绑定手机号
                if (mUserModel != null) {
                    ARouter.getInstance().build("/activity/bind_phone")
                            .withString("email", mUserModel.getEmail())
                            .navigation();
                }
                break;
            case R.id.email_layout://绑定邮箱
                if (mUserModel != null) {
                    ARouter.getInstance().build("/activity/bind_email")
                            .withString("phone", mUserModel.getMobile())
                            .navigation();
                }
                break;
            case R.id.approve_layout:
                ARouter.getInstance().build("/activity/certification").navigation();
                break;
            case R.id.bank_layout:
                // The bank row checks LoginManager's real-name flag, not mUserModel, so unverified
                // users always get the dialog. Verified users go to the card list when the count
                // is at least one (e.g. 2), and to the add-card page when it is 0 or the profile
                // has not loaded.
                if (!LoginManager.getInstance().isRealNameAuthen()) {
                    showAuthenDialog();
                } else {
                    if (mUserModel != null && mUserModel.getCardCount() > 0) {
                        ARouter.getInstance().build("/activity/bank_manager").navigation();
                    } else {
                        ARouter.getInstance().build("/activity/add_bank_card").navigation();
                    }
                }
                break;
            case R.id.wallet_layout:
                // Only an exact "y" opens the existing address page; any other value, or no
                // profile yet, opens the add page with is_change_wallet false.
                if (mUserModel != null && mUserModel.getIsBindBTCAddress().equals("y")) {
                    ARouter.getInstance().build("/activity/wallet_address").navigation();
                } else {
                    ARouter.getInstance().build("/activity/add_wallet_address")
                            .withBoolean("is_change_wallet", false).navigation();
                }
                break;
        }
    }

    private void showAuthenDialog(){
        // Lazy creation keeps one dialog instance; content, button text and listener are set again
        // on every call.
        if(mSetAuthenDialog == null){
            mSetAuthenDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        mSetAuthenDialog.setContent("您还未实名认证,是否去认证？");
        mSetAuthenDialog.setSureStr("去认证");
        mSetAuthenDialog.show(Gravity.CENTER);
        mSetAuthenDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel adds no action here; only the sure button navigates to certification.
                switch (v.getId()){
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/certification").navigation();
                        break;
                }
            }
        });
    }

    /**
     * Phone, email and real name follow one rule. An empty value (null or "") shows a placeholder,
     * shows the arrow and keeps the row clickable. A filled value shows the text, hides the arrow
     * and disables clicks, so taps on that row no longer reach clickEvent.
     */
    private void setData(UserModel userModel) {
        FrescoConfig.getInstance().loadImageView(mIvAvatar, userModel.getPhoto());
        if (TextUtils.isEmpty(userModel.getMobile())) {
            mPhoneTxt.setText(getString(R.string.un_setting));
            mIvArrowPhone.setVisibility(View.VISIBLE);
            mPhoneLayout.setClickable(true);
        } else {
            mPhoneTxt.setText(userModel.getMobile());
            mIvArrowPhone.setVisibility(View.GONE);
            mPhoneLayout.setClickable(false);
        }
        if (TextUtils.isEmpty(userModel.getEmail())) {
            mEmailTxt.setText(getString(R.string.un_setting));
            mIvArrowEmail.setVisibility(View.VISIBLE);
            mEmailLayout.setClickable(true);
        } else {
            mEmailTxt.setText(userModel.getEmail());
            mIvArrowEmail.setVisibility(View.GONE);
            mEmailLayout.setClickable(false);
        }
        if (TextUtils.isEmpty(userModel.getRealName())) {
            mApproveTxt.setText(getString(R.string.un_approve));
            mIvArrowApprove.setVisibility(View.VISIBLE);
            mApproveLayout.setClickable(true);
        } else {
            mApproveTxt.setText(userModel.getRealName());
            mIvArrowApprove.setVisibility(View.GONE);
            mApproveLayout.setClickable(false);
        }
        // The count gets a counter suffix, e.g. 3 becomes "3张"; zero or less shows the unbound
        // string.
        if (userModel.getCardCount() > 0) {
            mBankTxt.setText(userModel.getCardCount() + "张");
        } else {
            mBankTxt.setText(getString(R.string.un_bind));
        }
        // A bound address leaves the label empty rather than showing the address.
        if(userModel.getIsBindBTCAddress().equals("y")){
            mWalletTxt.setText("");
        }else {
            mWalletTxt.setText(getString(R.string.un_setting));
        }
    }

    /**
     * Both request hooks are empty, so no loading state is shown while the fetch runs.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onGetUserInfoSuccess(UserModel userModel) {
        // The model is stored before setData so clickEvent decides routes from the same data the
        // views show; each refresh replaces it.
        mUserModel = userModel;
        setData(userModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if (message.equals("upload_avatar_success")
                || message.equals("update_personal_info_success")
                || message.equals("bind_bank_card_success")
                || message.equals("add_wallet_address_success")
                || message.equals("remove_bank_card_success")) {
            mMinePresenter.getUserInfo(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
