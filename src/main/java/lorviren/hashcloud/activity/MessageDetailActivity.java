/*
 * One message (system or activity) opened from the message list by its extra message_id:
 * title, time and content fetched through MessagePresenter.getMessageDetail.
 */
package lorviren.hashcloud.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetMessageDetailListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.MessageDetailRes;
import lorviren.hashcloud.presenter.MessagePresenter;
import lorviren.hashcloud.utils.FormatUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/message_detail")
public class MessageDetailActivity extends BaseActivity implements GetMessageDetailListener {
    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.tv_time)
    TextView mTimeTxt;
    @BindView(R.id.tv_content)
    TextView mContentTxt;

    private MessagePresenter mMessagePresenter;
    /**
     * Id passed to getMessageDetail; it is 0 when the intent carries no message_id extra.
     */
    private int mMessageId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initVariables() {
        mMessagePresenter = new MessagePresenter();
        mMessageId = getIntent().getIntExtra("message_id", 0);
    }

    @Override
    protected void initViews() {
        // The loading dialog opened here stays up until onRequestComplete hides it.
        showLoadingDialog();
    }

    @Override
    protected void loadData() {
        // The answer comes back through this listener: onGetMessageDetailSuccess fills the views,
        // and onRequestComplete closes the dialog.
        mMessagePresenter.getMessageDetail(mMessageId, this);
    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back removes this screen from AppJumpManager's stack and finishes it.
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        hideLoadingDialog();
    }

    @Override
    public void onGetMessageDetailSuccess(MessageDetailRes.MessageDetailData data) {
        // A null payload leaves all three views at their layout defaults.
        if (data == null) {
            return;
        }
        mTitleTxt.setText(data.getTitle());
        // createTime arrives as the text of a long timestamp; an empty or null one leaves the time
        // view untouched instead of being parsed.
        if (!TextUtils.isEmpty(data.getCreateTime())) {
            mTimeTxt.setText(FormatUtil.formatToOffice(Long.parseLong(data.getCreateTime())));
        }
        mContentTxt.setText(data.getContent());
    }
}
