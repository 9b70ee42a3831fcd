/*
 * Shows the payment outcome by placing either the success or the failure fragment into menu_frame,
 * based on the "pay_result" extra that PayOnLineActivity sends.
 */
package lorviren.hashcloud.activity;

import lorviren.hashcloud.R;
import lorviren.hashcloud.fragment.PayFailedFragment;
import lorviren.hashcloud.fragment.PaySuccessFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @ClassName: PayResultActivity
 * @Description: 支付结果页面
 */
@Route(path = "/activity/pay_result")
public class PayResultActivity extends BaseActivity {
    private PayFailedFragment mPayFailedFragment;
    private PaySuccessFragment mPaySuccessFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initVariables() {
        // A missing extra defaults to 0, so any value other than 1 shows the failure fragment.
        int resultType = getIntent().getIntExtra("pay_result", 0);
        mPaySuccessFragment = new PaySuccessFragment();
        mPayFailedFragment = new PayFailedFragment();
        if (resultType == 1) {
            replaceFragment(mPaySuccessFragment, R.id.menu_frame);
        } else {
            replaceFragment(mPayFailedFragment, R.id.menu_frame);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
}
