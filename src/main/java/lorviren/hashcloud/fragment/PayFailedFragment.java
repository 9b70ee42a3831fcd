/*
 * Shows the payment-failed layout and offers two exits: each posts a different navigation string
 * on the default EventBus and then finishes the host activity. The BaseFragment hooks are empty
 * because the screen neither prepares nor loads any data.
 */
package lorviren.hashcloud.fragment;

import android.view.View;

import lorviren.hashcloud.R;

import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @FileName: lorviren.hashcloud.fragment.PayFailedFragment.java
 * @Description: 支付失败的界面
 */
public class PayFailedFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_failed;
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

    @OnClick({R.id.tv_back_home, R.id.tv_product_list})
    public void clickEvent(View view) {
        // Only the two ids listed in the annotation reach this switch; the default branch ignores
        // anything else.
        switch (view.getId()) {
            case R.id.tv_back_home:
                //返回首页
                EventBus.getDefault().post("to_home_page");
                getActivity().finish();
                break;
            case R.id.tv_product_list:
                //前往产品列表
                EventBus.getDefault().post("to_product_page");
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
