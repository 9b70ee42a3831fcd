/*
 * Callback contract for recharge validation, reporting success or a failure message.
 */
package lorviren.hashcloud.Interface;

/**
 * description:充值验证信息
 */
public interface RechargeValidateListener extends BaseDataListener {
    void onRechargeValidateSuccess();

    void onRechargeValidateFailed(String msg);
}
