/*
 * Callback contract for binding a bank card, reporting success or a failure message.
 */
package lorviren.hashcloud.Interface;

/**
 * description:绑定银行卡
 */
public interface BindBankCardListener extends BaseDataListener {
    void onBindBankCardSuccess();
    void onBindBankCardFailed(String msg);
}
