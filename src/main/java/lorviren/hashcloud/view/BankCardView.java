/*
 * One bank card row for the legal tender account screen: bank icon, bank name, card type and the
 * card number's last four digits, laid out like the bank manager list row.
 */
package lorviren.hashcloud.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.FrescoConfig;

import com.facebook.drawee.view.SimpleDraweeView;

public class BankCardView extends FrameLayout {

    public BankCardView(Context context, BankCardListRes.BankCardListData data) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_bank_manager, this, true);
        FrescoConfig.getInstance().loadImageView((SimpleDraweeView) findViewById(R.id.iv_icon), data.getIcon());
        ((TextView) findViewById(R.id.tv_bank_name)).setText(data.getBankName());
        ((TextView) findViewById(R.id.tv_card_type)).setText(data.getCardType() == 0
                ? R.string.deposit_card : R.string.credit_card);
        ((TextView) findViewById(R.id.tv_bank_num_end)).setText(FormatUtil.getEndFour(data.getCardNo()));
    }
}
