/*
 * Collects a real name and an ID card number and submits them through BindPresenter's real-name
 * call, with a loading dialog shown meanwhile. The watchers on both fields call verifyParam, which
 * enables submit only when neither field is empty. On success it records the pass in LoginManager,
 * posts the personal-info refresh string on EventBus and closes. On failure it hides the dialog
 * and shows the message, leaving the form open for another try.
 */
package lorviren.hashcloud.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.presenter.BindPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/certification")
public class CertificationActivity extends BaseActivity implements BindListener {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;

    private BindPresenter mBindPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initVariables() {
        mBindPresenter = new BindPresenter();
    }

    @Override
    protected void initViews() {
        // Submit starts disabled and unselected, so it cannot be pressed before both fields have
        // text.
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Only emptiness is checked; for example, a single space in each field is enough to enable
     * submit.
     */
    private void verifyParam() {
        String name = mEtName.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        } else {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.submit_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back simply finishes here, unlike BindPhoneActivity, which goes through
                // AppJumpManager.
                finish();
                break;

            case R.id.submit_layout:
                submitClick();
                break;
        }
    }

    private void submitClick() {
        String name = mEtName.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        // The dialog opened here is closed in both onBindSuccess and onBindFailed, so each request
        // must end in one of those callbacks.
        showLoadingDialog();
        mBindPresenter.realNameAuthentication(this, name, idCard, this);
    }

    @Override
    public void onBindSuccess() {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.certification_success);
        // This runs before the EventBus post, so the stored verification state is updated before
        // listeners are notified.
        LoginManager.getInstance().passRealNameAuthen();
        EventBus.getDefault().post("update_personal_info_success");
        finish();
    }

    @Override
    public void onBindFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }
}
