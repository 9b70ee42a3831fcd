/*
 * My coupons: hosts one MyCouponChildFragment directly (its adapter closes this activity when a
 * cash coupon is used), coupon_type 0 = every kind of coupon; the fragment switches usable/history.
 */
package lorviren.hashcloud.activity;

import android.os.Bundle;
import android.view.View;

import lorviren.hashcloud.R;
import lorviren.hashcloud.fragment.MyCouponChildFragment;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/my_coupon")
public class MyCouponActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        MyCouponChildFragment fragment = new MyCouponChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_type", 0);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.menu_frame);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }
}
