/*
 * Runs the home screen: a banner carousel, a scrolling announcement marquee, the first product's
 * card and the unread-message icon. initVariables registers with EventBus, creates three
 * presenters and enables swipe-to-refresh only while the app bar is fully expanded. loadData fires
 * four requests whose callbacks fill the views, and onRequestComplete stops the refresh spinner.
 * onStart and onStop start and stop the banner autoplay and marquee flipping, and a
 * "login_success" event reloads everything after a delay. onDestroyView undoes the EventBus
 * registration.
 */
package lorviren.hashcloud.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.GetMessageUnReadListener;
import lorviren.hashcloud.Interface.HomePageListener;
import lorviren.hashcloud.Interface.ProductListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.data.response.AnnouncementRes;
import lorviren.hashcloud.net.data.response.BannerRes;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.HomePagePresenter;
import lorviren.hashcloud.presenter.MessagePresenter;
import lorviren.hashcloud.presenter.ProductPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;
import lorviren.hashcloud.view.ComplexViewMF;
import lorviren.hashcloud.view.banner.Banner;
import lorviren.hashcloud.view.banner.FrescoImageLoader;
import lorviren.hashcloud.view.banner.listener.OnBannerClickListener;
import lorviren.hashcloud.view.noticeview.NoticeEntity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment implements HomePageListener, ProductListener, GetMessageUnReadListener {
    @BindView(R.id.tv_title)
    TextView mProductTitleTxt;
    @BindView(R.id.tv_desc)
    TextView mProductDescTxt;
    @BindView(R.id.tv_money)
    TextView mProductMoneyTxt;
    @BindView(R.id.tv_speed)
    TextView mProductSpeedTxt;
    @BindView(R.id.tv_left)
    TextView mProductLeftTxt;
    @BindView(R.id.tv_buy)
    TextView mProductBuyBtn;
    @BindView(R.id.tv_time_left)
    TextView mProductTimeLeftTxt;
    @BindView(R.id.progressBar)
    ProgressBar mProductProgressBar;
    @BindView(R.id.tv_label)
    TextView mProductLabelTxt;
    @BindView(R.id.tv_locked)
    TextView mLockedTxt;
    @BindView(R.id.iv_message)
    ImageView mMessageIv;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.simpleMarqueeView)
    MarqueeView mSimpleMarqueeView;
    private Activity mContext;
    private List<BannerRes.BannerData> mBannerList;
    private List<AnnouncementRes.AnnouncementData> mAnnouncementList;
    private MessagePresenter mMessagePresenter;
    private HomePagePresenter mHomePagePresenter;
    private ProductPresenter mProductPresenter;
    private ProductRes.ProductInfo mProductInfo;
    private long mProductTime;
    private BaseHandler mHandler;
    private static List<NoticeEntity> mDataList = new ArrayList<>();
    /**
     * Last app bar state reported by the offset listener; it stays null until the first change, so
     * a scroll before then disables refreshing.
     */
    private AppBarStateChangeListener.State mState;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initVariables() {
        mContext = getActivity();
        EventBus.getDefault().register(this);
        mHomePagePresenter = new HomePagePresenter();
        mProductPresenter = new ProductPresenter();
        mMessagePresenter = new MessagePresenter();
        mHandler = new BaseHandler();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Moves the end position of the refresh spinner 150dp down the screen.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(mContext, 150));

        // Any scroll re-applies the same rule from the last recorded state, so refreshing stays
        // allowed only while the bar is expanded.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mState == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        // Records the state for the scroll listener and applies the enable rule right away.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mState = state;
                if (state == State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });


    }


    @Override
    protected void loadData() {
        mHomePagePresenter.getBanner(HomePageFragment.this);
        mHomePagePresenter.getAnnouncement(HomePageFragment.this);
        // Asks for page "1" at the presenter's page size; only the first product returned is
        // shown.
        mProductPresenter.getProduct(ProductPresenter.PAGESIZE, "1",
                true, HomePageFragment.this);
        mMessagePresenter.getMessageUnRead(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        mSimpleMarqueeView.startFlipping();

    }

    /**
     * An empty or null list is replaced by one default BannerData so the carousel still has a slot
     * to show. mBannerList is left empty in that case, so tapping that slot returns before any
     * stat is sent.
     */
    private void setBannerList(List<BannerRes.BannerData> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.size() == 0) {
            dataList.add(new BannerRes.BannerData());
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new FrescoImageLoader());
        mBanner.setImages(dataList);
        mBanner.isAutoPlay(true);
        // Each page stays for 3000 ms before autoplay moves on.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if ((mBannerList == null) || (mBannerList.size() == 0)) {
                    return;
                }
                // The position indexes mBannerList, which holds the same items as the displayed
                // list whenever that list was not empty.
                BannerRes.BannerData data = mBannerList.get(position);
                mHomePagePresenter.bannerStat(data.getId());
            }
        });
    }

    private void setAnnouncementList(List<AnnouncementRes.AnnouncementData> dataList) {
        // A new factory is built on every call and given the fresh data. A tapped item is cast
        // back to AnnouncementData and passed to the detail route as a serializable extra.
        MarqueeFactory<RelativeLayout, AnnouncementRes.AnnouncementData> marqueeFactory = new ComplexViewMF(mContext);
        mSimpleMarqueeView.startFlipping();
        marqueeFactory.setData(dataList);
        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
        mSimpleMarqueeView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, Object data, int position) {
                ARouter.getInstance().build("/activity/announcement_detail")
                        .withSerializable("announcement_data", (AnnouncementRes.AnnouncementData) data)
                        .navigation();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        mSimpleMarqueeView.stopFlipping();
    }

    /**
     * The product card opens its detail page only once a product has loaded. The message icon
     * navigates only when checkLogin returns true.
     */
    @OnClick({R.id.product_layout, R.id.iv_message})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.product_layout:
                if (mProductInfo != null) {
                    ARouter.getInstance()
                            .build("/activity/product_detail")
                            .withString("product_id", String.valueOf(mProductInfo.getId()))
                            .navigation();
                }
                break;
            case R.id.iv_message:
                if (LoginManager.getInstance().checkLogin()) {
                    ARouter.getInstance()
                            .build("/activity/message")
                            .navigation();
                }
                break;
            default:
        }
    }

    @Override
    public void onGetBannerList(List<BannerRes.BannerData> dataList) {
        mBannerList = dataList;
        setBannerList(mBannerList);
    }

    @Override
    public void onGetAnnouncementList(List<AnnouncementRes.AnnouncementData> dataList) {
        mAnnouncementList = dataList;
        setAnnouncementList(mAnnouncementList);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int status) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetProductList(List<ProductRes.ProductInfo> dataList) {
        // A null or empty result leaves the card as it was.
        if ((dataList == null) || (dataList.size() == 0)) {
            return;
        }
        mProductInfo = dataList.get(0);
        mProductTitleTxt.setText(String.format(mContext.getResources().getString(R.string.product_title_text),
                mProductInfo.getName(), String.valueOf(mProductInfo.getComputePowerTotal())));
        mProductDescTxt.setText(mProductInfo.getIntroduction());
        mProductMoneyTxt.setText("¥" + FormatUtil.formatToSepara(mProductInfo.getSalePriceUnit()));
        mProductSpeedTxt.setText(mProductInfo.getComputePower() + mProductInfo.getUnit());
        // Available units are restNum minus lockNum, and the text shows available units times
        // computePower. For example rest 10, lock 4 and power 5 give 6 units, shown as 30.
        mProductLeftTxt.setText(String.format(mContext.getResources().getString(R.string.product_left_text),
                String.valueOf((mProductInfo.getRestNum() - mProductInfo.getLockNum()) * mProductInfo.getComputePower())));
        // With no units available the button takes the sold-out style; the locked text appears
        // only when some units are locked, as with rest 3 and lock 3.
        if ((mProductInfo.getRestNum() - mProductInfo.getLockNum()) == 0) {
            mProductBuyBtn.setText("已售罄");
            mProductBuyBtn.setTextColor(mContext.getResources().getColor(R.color.color9));
            mProductBuyBtn.setBackgroundResource(R.drawable.color14_radius16_bg);
            if (mProductInfo.getLockNum() > 0) {
                mLockedTxt.setVisibility(View.VISIBLE);
            } else {
                mLockedTxt.setVisibility(View.GONE);
            }
        } else {
            mLockedTxt.setVisibility(View.GONE);
            // startRunTime is parsed as epoch milliseconds; a start time still in the future gives
            // the waiting style, otherwise the buy style.
            if (Long.parseLong(mProductInfo.getStartRunTime()) > System.currentTimeMillis()) {
                mProductBuyBtn.setText("待运行");
                mProductBuyBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                mProductBuyBtn.setBackgroundResource(R.drawable.color7_radius16_bg);
            } else {
                mProductBuyBtn.setText("立即购买");
                mProductBuyBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                mProductBuyBtn.setBackgroundResource(R.drawable.color10_radius16_bg);
            }
        }
        if (TextUtils.isEmpty(mProductInfo.getLabel())) {
            mProductLabelTxt.setVisibility(View.GONE);
        } else {
            mProductLabelTxt.setVisibility(View.VISIBLE);
            mProductLabelTxt.setText(mProductInfo.getLabel());
        }

        // The bar counts units already taken, which is num minus the available units. For example
        // num 100, rest 10 and lock 4 fill it to 94 of 100.
        mProductProgressBar.setMax(mProductInfo.getNum());
        mProductProgressBar.setProgress(mProductInfo.getNum() - (mProductInfo.getRestNum() - mProductInfo.getLockNum()));
    }


    private void handlerHandleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        int type = msg.what;
        switch (type) {
            default:
        }
    }

    @Override
    public void onGetMessageUnReadSuccess(int unReadCount) {
        // Any count above zero marks the icon selected; zero or a negative count clears it.
        if (unReadCount > 0) {
            mMessageIv.setSelected(true);
        } else {
            mMessageIv.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String mMessage) {
        // Only the exact "login_success" string reloads the page. The delay Handler is created
        // here on the main thread, so loadData also runs there.
        if(mMessage.equals("login_success")){
            /*
            利用Handler延迟0.5秒，"0.5秒" 是自己设置的时间，在时间到了之后执行Runnable
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   loadData();
                }
            },500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initVariables.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created in initVariables and passes every message it receives to handlerHandleMessage.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }
}
