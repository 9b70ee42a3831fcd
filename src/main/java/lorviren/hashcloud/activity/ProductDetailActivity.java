/*
 * Shows one product's detail screen. loadData asks ProductPresenter for the product whose id came
 * in the launching intent, and onGetProductDetail stores the result in mProductInfo and fills the
 * labels through setData. The quantity box drives the rest: the plus and minus buttons rewrite it,
 * and its TextWatcher recomputes the total price from mProductInfo whenever the text changes. The
 * buy button passes the id and quantity to OrderPresenter, whose success callback routes to the
 * order verification screen. Description HTML uses this activity as image getter, loading remote
 * images in a background task and redrawing the text as each arrives, while an EventBus message
 * closes the screen after payment.
 */
package lorviren.hashcloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.OrderConfirmListener;
import lorviren.hashcloud.Interface.ProductDetailListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.CallServiceDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.presenter.ProductPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Html.ImageGetter so the Html.fromHtml call in setData asks getDrawable for each image
 * in the description.
 */
@Route(path = "/activity/product_detail")
public class ProductDetailActivity extends BaseActivity implements
        ProductDetailListener, OrderConfirmListener, Html.ImageGetter {
    /**
     * Buy-button alpha when disabled (sold out or not yet on sale); ALPHA_100 is used when buying
     * is allowed.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1f;
    /**
     * Matched in onRequestPermissionsResult to tell the CALL_PHONE request apart from other
     * permission results.
     */
    private final static int REQUEST_CODE_ASK_CALL_PHONE = 100;
    @BindView(R.id.inform_layout2)
    View mInformLayout2;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.iv_product)
    SimpleDraweeView mIvProduct;
    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.tv_left)
    TextView mLeftTxt;
    @BindView(R.id.tv_label)
    TextView mLabelTxt;
    @BindView(R.id.tv_cny_num)
    TextView mCnyNumTxt;
    @BindView(R.id.tv_price)
    TextView mPriceTxt;
    @BindView(R.id.tv_calculate)
    TextView mCalculateTxt;
    @BindView(R.id.tv_earnings)
    TextView mEarningsTxt;
    @BindView(R.id.tv_use_time)
    TextView mUseTimeTxt;
    @BindView(R.id.tv_power_dissipation)
    TextView mPowerDissipationTxt;
    @BindView(R.id.tv_locked)
    TextView mLockedTxt;
    @BindView(R.id.tv_energy_charge)
    TextView mEnergyChargeTxt;
    @BindView(R.id.tv_earnings_rate)
    TextView mEarningsRateTxt;
    @BindView(R.id.et_calculate)
    EditText mEtCalculate;
    @BindView(R.id.tv_desc_detail)
    TextView mDescDetailTxt;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTxt;
    @BindView(R.id.iv_reduce_calculate)
    ImageView mIvReduce;
    @BindView(R.id.iv_add_calculate)
    ImageView mIvAdd;
    @BindView(R.id.tv_buy)
    TextView mSubmitBtn;
    @BindView(R.id.webView)
    WebView mWebView;

    private ProductPresenter mProductPresenter;
    private OrderPresenter mOrderPresenter;
    private CallServiceDialog mCallServiceDialog;
    private String mProductId;
    /**
     * Null until onGetProductDetail runs, and showTotalMoney skips its update while it is null.
     */
    private ProductRes.ProductInfo mProductInfo;
    /**
     * Units left to buy, set in setData as rest minus locked; until then it is 0, so addClick
     * rejects any increase.
     */
    private int mRestNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initVariables() {
        // Paired with the unregister in onDestroy, so the activity receives onEventMainThread only
        // while it exists.
        EventBus.getDefault().register(this);
        mProductPresenter = new ProductPresenter();
        mOrderPresenter = new OrderPresenter();
        // Starts expanded with the arrow selected, the same state the fold_layout toggle in
        // clickEvent sets when opening.
        mInformLayout2.setVisibility(View.VISIBLE);
        mIvArrow.setSelected(true);
        mProductId = getIntent().getStringExtra("product_id");
        // Without an id there is nothing to load, so the activity is handed to
        // AppJumpManager.removeActivity.
        if (TextUtils.isEmpty(mProductId)) {
            AppJumpManager.getAppManager().removeActivity(this);
        }
        mEtCalculate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // setText from addClick and reduceClick also triggers this, so the total follows both
            // typing and button taps.
            @Override
            public void afterTextChanged(Editable editable) {
                showTotalMoney();
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is hidden in onRequestComplete, once the presenter reports the request has
        // ended.
        showLoadingDialog();
        mProductPresenter.getProductDetail(mProductId, this);
    }

    /**
     * EventBus delivers every posted String here; only the two payment result messages close the
     * screen. Main-thread delivery is needed because finish affects the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg.equals("pay_success")
                || msg.equals("pay_failed")) {
            finish();
        }
    }

    @OnClick({R.id.fold_layout, R.id.iv_back, R.id.iv_service, R.id.tv_buy,
            R.id.iv_reduce_calculate, R.id.iv_add_calculate})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.fold_layout:
                if (mInformLayout2.getVisibility() == View.GONE) {
                    mInformLayout2.setVisibility(View.VISIBLE);
                    mIvArrow.setSelected(true);
                } else {
                    mInformLayout2.setVisibility(View.GONE);
                    mIvArrow.setSelected(false);
                }
                break;
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.iv_service:
                showCallServiceDialog();
                break;
            case R.id.iv_add_calculate:
                addClick();
                break;
            case R.id.iv_reduce_calculate:
                reduceClick();
                break;
            case R.id.tv_buy:
                // Sends the box's raw text as the quantity; the presenter answers through
                // onOrderConfirmSuccess or onOrderConfirmFailed.
                mOrderPresenter.orderConfirm(this, mProductId, mEtCalculate
                        .getText().toString(), this);
                break;
        }
    }

    /**
     * The dialog is built once and reused, but its click listener is set again on every show.
     */
    private void showCallServiceDialog() {
        if (mCallServiceDialog == null) {
            mCallServiceDialog = new CallServiceDialog(this, R.style.ListDialog);
        }
        mCallServiceDialog.show(Gravity.CENTER);
        mCallServiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        // CALL_PHONE is a runtime permission: if it is missing, it is requested
                        // and callPhone runs later from onRequestPermissionsResult after the user
                        // grants it.
                        if (ActivityCompat.checkSelfPermission(ProductDetailActivity.this,
                                Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ProductDetailActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                        } else {
                            callPhone();
                        }
                        break;
                    case R.id.tv_cancel:
                        break;
                }
            }
        });
    }

    /**
     * An empty box counts as 0, so the first tap gives 1. With box 3 and mRestNum 3, val becomes
     * 4, which is over stock, so a toast shows and the box stays at 3.
     */
    private void addClick() {
        String valueStr = mEtCalculate.getText().toString();
        int val = Integer.parseInt(TextUtils.isEmpty(valueStr) ? "0" : valueStr);
        val++;
        if (val > mRestNum) {
            ToastCommon.createToastConfig().normalToast(this, "所购数量大于库存");
        } else {
            mEtCalculate.setText(String.valueOf(val));
        }
    }

    /**
     * An empty box counts as 1 and the result is kept at 1 or more: empty gives 1, then 0, then is
     * clamped back to 1; box 5 becomes 4.
     */
    private void reduceClick() {
        String valueStr = mEtCalculate.getText().toString();
        int val = Integer.parseInt(TextUtils.isEmpty(valueStr) ? "1" : valueStr);
        val--;
        if (val < 1) {
            val = 1;
        }
        mEtCalculate.setText(String.valueOf(val));
    }

    /**
     * Total is the unit sale price times the quantity, with an empty box counted as 1. With price
     * 200 and box 3 the total is 600, which FormatUtil.formatToSepara formats into
     * R.string.total_money.
     */
    private void showTotalMoney() {
        String valueStr = mEtCalculate.getText().toString();
        int val = Integer.parseInt(TextUtils.isEmpty(valueStr) ? "1" : valueStr);
        if (mProductInfo != null) {
            mTotalMoneyTxt.setText(String.format(getResources().getString(R.string.total_money),
                    FormatUtil.formatToSepara(mProductInfo.getSalePriceUnit() * val)));
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onGetProductDetail(ProductRes.ProductInfo data) {
        // Stored before setData because setData and showTotalMoney both read mProductInfo.
        mProductInfo = data;
        setData();
    }

    @Override
    public void onRequestComplete(int code) {
        hideLoadingDialog();
    }

    private void setData() {
        mTitleTxt.setText(String.format(getResources().getString(R.string.product_title_text)
                , mProductInfo.getName(), String.valueOf(mProductInfo.getComputePowerTotal())));
        // Available units exclude locked ones. With rest 10 and lock 4, mRestNum is 6, which also
        // caps addClick.
        mRestNum = mProductInfo.getRestNum() - mProductInfo.getLockNum();
        int lockNum = mProductInfo.getLockNum();
        // Sold out: buying and both quantity buttons are disabled, and the locked note is shown
        // only if some units are held as locked.
        if (mRestNum == 0) {
            mSubmitBtn.setText("已售罄");
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setAlpha(ALPHA_50);
            mIvReduce.setEnabled(false);
            mIvAdd.setEnabled(false);
            showTotalMoney();
            if (lockNum > 0) {
                mLockedTxt.setVisibility(View.VISIBLE);
            } else {
                mLockedTxt.setVisibility(View.GONE);
            }
        } else {
            mLockedTxt.setVisibility(View.GONE);
            // startSaleTime is a string of epoch milliseconds. A future time means the product is
            // not on sale yet, so the controls are disabled and no total is computed.
            if (Long.parseLong(mProductInfo.getStartSaleTime()) > System.currentTimeMillis()) {
                mSubmitBtn.setText("待运行");
                mSubmitBtn.setEnabled(false);
                mSubmitBtn.setAlpha(ALPHA_50);
                mIvReduce.setEnabled(false);
                mIvAdd.setEnabled(false);
            } else {
                mSubmitBtn.setText("立即购买");
                mSubmitBtn.setEnabled(true);
                mSubmitBtn.setAlpha(ALPHA_100);
                mIvReduce.setEnabled(true);
                mIvAdd.setEnabled(true);
                showTotalMoney();
            }
        }
        // Remaining capacity is available units times compute power per unit; for example 6 units
        // of 10 shows "60".
        mLeftTxt.setText(String.valueOf((mRestNum)
                * mProductInfo.getComputePower()));
        mCnyNumTxt.setText(FormatUtil.formatToSepara(mProductInfo.getSalePriceUnit()));
        mPriceTxt.setText("每" + mProductInfo.getComputePower()
                + mProductInfo.getUnit() + "价格");
        mCalculateTxt.setText(mProductInfo.getComputePower()
                + mProductInfo.getUnit());
        mEarningsTxt.setText(FormatUtil.formatDecimalsEight(mProductInfo
                .getPredict())
                + "BTC");
        if (TextUtils.isEmpty(mProductInfo.getLabel())) {
            mLabelTxt.setVisibility(View.GONE);
        } else {
            mLabelTxt.setVisibility(View.VISIBLE);
            mLabelTxt.setText(mProductInfo.getLabel());
        }
        if (mProductInfo.getTime() == 1) { // 租用
            mUseTimeTxt.setText(R.string.rent);
        } else {
            mUseTimeTxt.setText(R.string.forever);
        }
        mPowerDissipationTxt.setText(mProductInfo.getUnitWork() + "W");
        mEnergyChargeTxt.setText(FormatUtil.formatDecimalsTwo(mProductInfo
                .getPowerDay())
                + "元");
        // The rate is a fraction scaled to a percentage before formatting; for example 0.35
        // becomes 35 before the "%" is added.
        mEarningsRateTxt.setText(FormatUtil.formatDecimalsTwo(mProductInfo
                .getElectricRate() * 100)
                + "%");
        if (!TextUtils.isEmpty(mProductInfo.getDescription())) {
            // The description is shown twice: as Spanned text whose images come through
            // getDrawable, and as raw HTML in the WebView.
            Spanned span = Html.fromHtml(mProductInfo.getDescription(), this, null);
            mDescDetailTxt.setText(span);
            mWebView.loadDataWithBaseURL(null, mProductInfo.getDescription(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onOrderConfirmSuccess(ProductRes.ProductInfo product) {
        // A null product gives no navigation; otherwise both the product and the original id go to
        // the verify screen.
        if (product == null) {
            return;
        }
        ARouter.getInstance().build("/activity/verify_order")
                .withSerializable("product_info", product)
                .withString("product_id", mProductId)
                .navigation();
    }

    @Override
    public void onOrderConfirmFailed(String message) {
        ToastCommon.createToastConfig().normalToast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Drawable getDrawable(String s) {
        LevelListDrawable drawable = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.mipmap.banner_default);
        drawable.addLevel(0, 0, empty);
        drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        new LoadImage().execute(s, drawable);
        return drawable;
    }

    /**
     * Takes two parameters in order, the image URL String and the placeholder LevelListDrawable;
     * getDrawable's execute call must keep that order for the casts to hold.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... objects) {
            String source = (String) objects[0];
            // Kept in a field because onPostExecute, on the main thread, needs the same drawable
            // to swap in the image.
            mDrawable = (LevelListDrawable) objects[1];
            try {
                // try-with-resources closes the stream. Any of the caught failures falls through
                // to return null, which leaves the placeholder in place.
                try (InputStream is = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(is);
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                // The bounds are resized to the bitmap so the image span lays out at the image's
                // own size instead of the placeholder's.
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // setting the text again makes the TextView redraw with the loaded image
                CharSequence t = mDescDetailTxt.getText();
                mDescDetailTxt.setText(t);
            }
        }
    }

    /**
     * ACTION_CALL dials without further prompting, which needs CALL_PHONE; the lint warning is
     * suppressed because callers check or request it first. The resolveActivity check skips the
     * call when no app handles tel: URIs.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        String number ="000-00000000";
        intent.setData(Uri.parse("tel:" + number));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty grantResults array means the request was interrupted, so the call is
                // made only on an explicit grant.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 允许
                    callPhone();
                }
                break;
            // Results for other request codes go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
