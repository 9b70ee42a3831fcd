/*
 * Shows the payment-success layout; its single complete button posts "to_order_center" on the
 * default EventBus and then finishes the host activity.
 */
package lorviren.hashcloud.fragment;

import android.view.View;

import lorviren.hashcloud.R;

import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @FileName: lorviren.hashcloud.fragment.PaySuccessFragment.java
 * @Description: 支付成功页面
 */
public class PaySuccessFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_complete)
    public void clickEvent(View view) {
        // The id check repeats the annotation's filter, so a tap from any other view does nothing.
        if (view.getId() == R.id.tv_complete) {
            EventBus.getDefault().post("to_order_center");
            getActivity().finish();
        }
    }
}
