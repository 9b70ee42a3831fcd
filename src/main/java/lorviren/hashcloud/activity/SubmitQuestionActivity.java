/*
 * Lets the user write feedback, choose its type and submit it. Submit starts disabled, and a
 * TextWatcher re-enables it through verifyParam while the content is not empty. The type dialog
 * sets mType to "1", "2" or "3" and updates the label. Submitting builds an AddFeedbackData from
 * the text, the type and an encrypted timestamp, and sends it through FeedbackPresenter with this
 * activity as AddFeedbackListener. Success shows a toast, posts an EventBus string and closes the
 * screen; failure shows the message and keeps the screen open.
 */
package lorviren.hashcloud.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AddFeedbackListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.AddFeedbackData;
import lorviren.hashcloud.dialog.ChooseFeedbackTypeDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.AESUtil;
import lorviren.hashcloud.net.RequestBodyManager;
import lorviren.hashcloud.presenter.FeedbackPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/submit_question")
public class SubmitQuestionActivity extends BaseActivity implements AddFeedbackListener {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_feedback_type)
    TextView mFeedbackTypeTxt;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    private FeedbackPresenter mFeedbackPresenter;
    private ChooseFeedbackTypeDialog mChooseFeedbackTypeDialog;
    /**
     * Type code sent with the feedback. It defaults to "1", the same code the first dialog item
     * sets, so a user who never opens the dialog still sends "1".
     */
    private String mType = "1";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_submit_question;
    }

    @Override
    protected void initViews() {
        // Submit stays unselected and disabled until verifyParam finds some text.
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit state is rechecked after every edit, including deletions that empty
                // the field.
                verifyParam();
            }
        });
        mIvArrow.setSelected(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        mFeedbackPresenter = new FeedbackPresenter();
    }

    /**
     * 验证提交的参数
     */
    private void verifyParam() {
        // Only emptiness is checked, so whitespace-only text such as "  " still enables submit.
        if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.choose_type_layout, R.id.submit_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.choose_type_layout:
                chooseFeedbackType();
                break;
            case R.id.submit_layout:
                submitClick();
                break;
        }
    }

    /**
     * 提交
     */
    private void submitClick() {
        AddFeedbackData addFeedbackData = new AddFeedbackData();
        addFeedbackData.setContent(mEtContent.getText().toString());
        addFeedbackData.setType(mType);
        // Seconds since the epoch as a string. Integer division drops the remainder, so 12345 ms
        // becomes "12".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The encrypted timestamp is sent as the random field.
        String encry = AESUtil.encrypt(time);
        addFeedbackData.setRandom(encry);
        // The same object is also handed to RequestBodyManager before the presenter request is
        // made.
        RequestBodyManager.getInstance().setmAddFeedbackData(addFeedbackData);
        // This activity is passed as the listener, and the result comes back in
        // onAddFeedbackSuccess or onAddFeedbackFailed.
        mFeedbackPresenter.addFeedback(this, addFeedbackData, this);
    }

    /**
     * 选择反馈类型
     */
    private void chooseFeedbackType() {
        // Built on the first tap and reused after that. Its click listener is set again on each
        // open.
        if (mChooseFeedbackTypeDialog == null) {
            mChooseFeedbackTypeDialog = new ChooseFeedbackTypeDialog(this, R.style.ListDialog);
        }
        mChooseFeedbackTypeDialog.show(Gravity.BOTTOM);
        // The arrow stays selected while the dialog is open and is reset by any click handled
        // inside it.
        mIvArrow.setSelected(true);
        mChooseFeedbackTypeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Any click resets the arrow. An id other than the three items leaves mType and
                // the label unchanged.
                mIvArrow.setSelected(false);
                if (id == R.id.tv_item1) {
                    mFeedbackTypeTxt.setText("建议");
                    mType = "1";
                } else if (id == R.id.tv_item2) {
                    mFeedbackTypeTxt.setText("投诉");
                    mType = "2";
                } else if (id == R.id.tv_item3) {
                    mFeedbackTypeTxt.setText("疑问");
                    mType = "3";
                }
            }
        });
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int code) {

    }

    @Override
    public void onAddFeedbackSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.add_feedback_success);
        // Posts the plain string "add_feedback_success" on the default EventBus before the screen
        // closes.
        EventBus.getDefault().post("add_feedback_success");
        finish();
    }

    @Override
    public void onAddFeedbackFailed(String failInfo) {
        // The screen stays open with the text intact, so the user can submit again.
        ToastCommon.createToastConfig().normalToast(this, failInfo);
    }
}
