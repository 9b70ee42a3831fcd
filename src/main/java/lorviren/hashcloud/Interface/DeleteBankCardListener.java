/*
 * Callback contract for deleting a bank card; neither the success nor the failure callback carries
 * any data.
 */
package lorviren.hashcloud.Interface;

/**
 * description:删除用户银行卡
 */
public interface DeleteBankCardListener extends BaseDataListener {
    void onDeleteBankCardSuccess();

    void onDeleteBankCardFailed();
}
