/*
 * Reuses the inherited three-row selection dialog, labelling its rows phone, email and cancel.
 * When a user is logged in, the phone row is hidden if no phone number is stored and the email row
 * is hidden unless an email is bound.
 */
package lorviren.hashcloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;

/**
 * 说明:添加钱包地址
 */
public class AddWalletAddressDialog extends SelectIconDialog {

    public AddWalletAddressDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    public AddWalletAddressDialog(Context context) {
        super(context, R.style.ListDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no logged-in user neither row's visibility is touched, so both keep whatever state
        // the inherited setup gave them.
        if (LoginManager.getInstance().isLogin()) {
            //隐藏没有绑定手机号
            if (TextUtils.isEmpty(LoginManager.getInstance().getPhoneNo())) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
            }
            if (LoginManager.getInstance().isBindEmail()) {
                mTextView2.setVisibility(View.VISIBLE);
            } else {
                mTextView2.setVisibility(View.GONE);
            }
        }
        mTextView.setText(R.string.phone);
        mTextView2.setText(R.string.email);
        mTextView3.setText(R.string.cancel);
    }
}
