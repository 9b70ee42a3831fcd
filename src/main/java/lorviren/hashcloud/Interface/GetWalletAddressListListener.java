/*
 * Callback contract for withdrawal wallet addresses: success passes a list of
 * WalletAddressListRes.WalletAddressListData, and failure passes nothing.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.WalletAddressListRes;

import java.util.List;

/**
 * description:获取提币地址列表
 */
public interface GetWalletAddressListListener extends BaseDataListener {
    void onGetWalletAddressListSuccess(List<WalletAddressListRes.WalletAddressListData> walletAddressListData);

    void onGetWalletAddressListFailed();
}
