/*
 * Shows the signed-in user's "mine" page: profile, verification badges, legal-tender and
 * digital-asset balances, unread-message marker and unused-coupon count, and routes taps to other
 * screens. loadData sends five independent requests through three presenters, and each reply comes
 * back through one of the listener callbacks this class implements, which fill the bound views and
 * cache the account data. Pull-to-refresh and several EventBus string events all re-run loadData.
 * Refresh is only allowed while the app bar is fully expanded, tracked through mState. The cached
 * account records must have arrived before the recharge and withdraw taps do anything.
 */
package lorviren.hashcloud.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.GetCouponNumUnusedListener;
import lorviren.hashcloud.Interface.GetCurrencyDataListener;
import lorviren.hashcloud.Interface.GetMessageUnReadListener;
import lorviren.hashcloud.Interface.GetUserInfoListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.UserModel;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.presenter.CouponPresenter;
import lorviren.hashcloud.presenter.MessagePresenter;
import lorviren.hashcloud.presenter.MinePresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.FrescoConfig;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements GetUserInfoListener, GetCurrencyDataListener, GetMessageUnReadListener, GetCouponNumUnusedListener {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_userName)
    TextView mUserNameTxt;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_idCard)
    ImageView mIvIdCard;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.iv_google)
    ImageView mIvGoogle;
    @BindView(R.id.tv_last_login_time)
    TextView mLastLoginTimeTxt;
    @BindView(R.id.tv_location)
    TextView mLocationTxt;
    @BindView(R.id.tv_cny_num)
    TextView mCnyNumTxt;
    @BindView(R.id.tv_btc_num)
    TextView mBtcNumTxt;
    @BindView(R.id.tv_coupon_num)
    TextView mCouponNumTxt;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;

    /**
     * Activity used as the Context for dp-to-pixel conversion and string lookup in setData.
     */
    private Activity mContext;
    private UserModel mUserModel;
    private MinePresenter mMinePresenter;
    private MessagePresenter mMessagePresenter;
    /**
     * Stays null until onGetLegalTenderSuccess runs, so recharge and legal-tender withdraw taps
     * are ignored before the first reply.
     */
    private CurrencyRes.CurrencyData mLegalTenderData;//法币账户
    /**
     * Null until onGetDigitalSuccess, which makes the digital withdraw tap a no-op until then.
     */
    private CurrencyRes.CurrencyData mNumberAccountData;//数字资产账户
    private CouponPresenter mCouponPresenter;
    /**
     * Null until the app bar reports its first state, so a scroll event before that disables
     * refresh.
     */
    private AppBarStateChangeListener.State mState;//标题栏滑动状态

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initVariables() {
        mContext = getActivity();
        mMinePresenter = new MinePresenter();
        mMessagePresenter = new MessagePresenter();
        mCouponPresenter = new CouponPresenter();
        // Paired with the unregister in onDestroyView; without that call the bus would keep
        // delivering events to a fragment whose views are gone.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        //设置下拉刷新按钮距离顶部距离
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(mContext, 150f));
        // Re-applies the refresh rule on every scroll, using the last app bar state, so the scroll
        // view cannot switch refresh back on while the bar is collapsed or mid-way.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The listener can outlive the bound views, and unbinding sets this field to null,
                // so the check avoids touching a cleared reference.
                if (mRefreshLayout != null) {
                    if (mState == AppBarStateChangeListener.State.EXPANDED){
                        mRefreshLayout.setEnabled(true);
                    }else{
                        mRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Records each app bar state change and enables refresh only in EXPANDED. This keeps a
        // downward drag that should re-open the bar from starting a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mState = state;
                if (state == State.EXPANDED) {
                    //展开状态
                    mRefreshLayout.setEnabled(true);
                }else{
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // The five requests run independently, and each reply updates only its own views. A failed
        // request therefore leaves that section showing its previous values.
        mMinePresenter.getUserInfo(this);
        mMinePresenter.getlegalTender(this);
        mMinePresenter.getDigitalCurrency(this);
        mMessagePresenter.getMessageUnRead(this);
        mCouponPresenter.getCouponNumUnused(this);
    }

    /**
     * One handler for all twelve tappable views. Most cases only open a route; the recharge and
     * withdraw cases depend on account data cached from earlier replies.
     */
    @OnClick({R.id.iv_setting, R.id.icon_layout, R.id.order_center_layout, R.id.mining_layout, R.id.iv_message, R.id.service_center_layout, R.id.coupon_layout, R.id.legal_tender_account_layout, R.id.number_account_layout, R.id.tv_cny_recharge, R.id.tv_cny_withdraw, R.id.tv_btc_withdraw})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                //设置
                ARouter.getInstance().build("/activity/setting").navigation();

                break;
            case R.id.icon_layout:
                //头像
                ARouter.getInstance().build("/activity/personal_center").navigation();
                break;
            case R.id.order_center_layout:
                //订单中心
                ARouter.getInstance().build("/activity/order_center").navigation();
                break;
            case R.id.mining_layout:
                //云算力订制
                ARouter.getInstance().build("/activity/mining_master").navigation();
                break;
            case R.id.iv_message:
                //消息
                ARouter.getInstance().build("/activity/message").navigation();
                break;
            case R.id.service_center_layout:
                //客服中心
                ARouter.getInstance().build("/activity/service_center").navigation();
                break;
            case R.id.coupon_layout:
                //我的优惠券
                ARouter.getInstance().build("/activity/my_coupon").navigation();
                break;
            case R.id.legal_tender_account_layout:
                //法币账户
                ARouter.getInstance().build("/activity/legal_tender_account").navigation();
                break;
            case R.id.number_account_layout:
                //数字资产账户
                ARouter.getInstance().build("/activity/number_account").navigation();
                break;
            case R.id.tv_cny_recharge:
                //法币充值
                if (mLegalTenderData != null) {
                    // Passes the cached available amount, not the total shown on screen, as the
                    // recharge screen's amount extra.
                    ARouter.getInstance().build("/activity/recharge")
                            .withDouble("money_amount", mLegalTenderData.getAvailableFee())
                            .navigation();
                }
                break;
            case R.id.tv_cny_withdraw:
                //法币提现
                withdrawClick(mLegalTenderData);
                break;
            case R.id.tv_btc_withdraw:
                //数字资产提现
                withdrawClick(mNumberAccountData);
                break;
            default:

                break;
        }
    }


    /**
     * The event is a plain String, so this fragment receives every String posted on the default
     * bus and reacts only to the names it checks. MAIN delivery lets the handlers touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        if (str.equals("upload_avatar_success")) {
            //头像上传成功通知
            mMinePresenter.getUserInfo(this);
        }
        if (str.equals("pay_success")) {
            //充值订单订单支付成功通知
            loadData();
        }
        // Reload waits 500 ms on a Handler tied to the current (main) thread's looper; only the
        // user-info request is re-sent on an avatar upload, but a login reloads everything.
        if (str.equals("login_success")) {
            //登录成功通知
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);

        }
        //绑定银行卡成功通知||添加数字账户成功通知||提现成功通知||充值成功通知
        if (str.equals("bind_bank_card_success") || str.equals("add_wallet_address_success") || str.equals("withdraw_success") || str.equals("recharge_success") ) {
            loadData();
        }
    }

    /**
     * Only account type 1 or 2 leads to the withdraw screen, and both pass the same three extras
     * taken from the record. Any other type id, or a null record, does nothing.
     */
    private void withdrawClick(CurrencyRes.CurrencyData mCurrencyData) {
        if (mCurrencyData != null) {
            switch (mCurrencyData.getAccountId()) {
                case 1:
                    //法币账户提现
                    ARouter.getInstance().build("/activity/withdraw")
                            .withInt("account_id", mCurrencyData.getId())
                            .withInt("account_type_id", mCurrencyData.getAccountId())
                            .withDouble("money_amount", mCurrencyData.getAvailableFee())
                            .navigation();
                    break;
                case 2:
                    //数字账户提现
                    ARouter.getInstance().build("/activity/withdraw")
                            .withInt("account_id", mCurrencyData.getId())
                            .withInt("account_type_id", mCurrencyData.getAccountId())
                            .withDouble("money_amount", mCurrencyData.getAvailableFee())
                            .navigation();
                    break;
            }
        }
    }


    /**
     * Requires mUserModel to be set, which onGetUserInfoSuccess guarantees before calling. Each
     * badge icon uses the selected state to mean "present/verified".
     */
    private void setData() {
        FrescoConfig.getInstance().loadImageView(mIvAvatar, mUserModel.getPhoto());
        mUserNameTxt.setText(mUserModel.getUserName());
        if (TextUtils.isEmpty(mUserModel.getMobile())) {
            mIvPhone.setSelected(false);
        } else {
            mIvPhone.setSelected(true);
        }
        // Verification and card binding count only for the exact value "y"; any other string
        // leaves the badge unselected.
        if (mUserModel.getIsRealAuthen().equals("y")) {
            mIvIdCard.setSelected(true);
        } else {
            mIvIdCard.setSelected(false);
        }
        if (mUserModel.getIsBindCard().equals("y")) {
            mIvBank.setSelected(true);
        } else {
            mIvBank.setSelected(false);
        }
        if (TextUtils.isEmpty(mUserModel.getGoogleAccount())) {
            mIvGoogle.setSelected(false);
        } else {
            mIvGoogle.setSelected(true);
        }
        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
        // login time is missing.
        if (TextUtils.isEmpty(mUserModel.getLoginTime())) {
            mLastLoginTimeTxt.setVisibility(View.INVISIBLE);
        } else {
            mLastLoginTimeTxt.setVisibility(View.VISIBLE);
            // The login time must be a numeric string of a long value, because parseLong throws on
            // anything else. For example "1500000000000" is passed as a long to the formatter.
            mLastLoginTimeTxt.setText(String.format(mContext.getString(R.string.last_login_time), FormatUtil.formatToOffice(Long.parseLong(mUserModel.getLoginTime()))));
        }
        if (TextUtils.isEmpty(mUserModel.getLoginArea())) {
            mLocationTxt.setVisibility(View.INVISIBLE);
        } else {
            mLocationTxt.setVisibility(View.VISIBLE);
            mLocationTxt.setText(mUserModel.getLoginArea());
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestComplete(int code) {
        // Whichever of the five requests completes first stops the spinner; the later ones call
        // this again harmlessly.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetLegalTenderSuccess(CurrencyRes.CurrencyData mCurrencyData) {
        mLegalTenderData = mCurrencyData;
        // The displayed figure is the total fee, while recharge and withdraw use the available fee
        // from the same record.
        mCnyNumTxt.setText(FormatUtil.formatToSeparaYuan(mCurrencyData.getTotalFee()));
    }

    @Override
    public void onGetDigitalSuccess(CurrencyRes.CurrencyData mCurrencyData) {
        mNumberAccountData = mCurrencyData;
        // The digital balance goes through the eight-decimal formatter rather than the yuan
        // formatter used for the legal-tender account.
        mBtcNumTxt.setText(FormatUtil.formatDecimalsEight(mCurrencyData.getTotalFee()));
    }

    @Override
    public void onGetUserInfoSuccess(UserModel mUserModel) {
        // A null user leaves both the saved login record and the screen unchanged, and otherwise
        // the user is persisted through LoginManager before the views are filled.
        if (mUserModel != null) {
            LoginManager.getInstance().saveLoginMember(mUserModel);
            this.mUserModel = mUserModel;
            setData();
        }
    }

    @Override
    public void onGetMessageUnReadSuccess(int result) {
        // Any positive unread count turns the message icon's selected state on, and zero or a
        // negative value turns it off.
        if (result > 0) {
            mIvMessage.setSelected(true);
        } else {
            mIvMessage.setSelected(false);
        }
    }

    @Override
    public void onGetCouponUnusedSuccess(int result) {
        // A count of 3 shows "3". Zero or below hides the badge with GONE so it takes no space.
        if (result > 0) {
            mCouponNumTxt.setVisibility(View.VISIBLE);
            mCouponNumTxt.setText(String.valueOf(result));
        } else {
            mCouponNumTxt.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is destroyed, matching the registration in initVariables, so
        // later events are not delivered to stale views.
        EventBus.getDefault().unregister(this);
    }


}
