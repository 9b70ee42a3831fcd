/*
 * Currency data arrives through two separate callbacks, one for digital currency and one for legal
 * tender, both typed CurrencyRes.CurrencyData.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.net.data.response.CurrencyRes;

/**
 * description:获取通证币数据
 */
public interface GetCurrencyDataListener extends BaseDataListener {

    void onGetDigitalSuccess(CurrencyRes.CurrencyData digital);

    void onGetLegalTenderSuccess(CurrencyRes.CurrencyData legalTender);
}
