/*
 * Shows one feedback question and, once it has been answered, its reply. The id comes from the
 * "feedback_id" extra in initVariables, and loadData asks FeedbackPresenter for the detail, which
 * arrives in onGetFeedbackDetail. A replyStatus of 1 reveals the reply section and hides the
 * unsolved label; any other status does the reverse.
 */
package lorviren.hashcloud.activity;

import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetFeedbackDetailListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.FeedbackListRes;
import lorviren.hashcloud.presenter.FeedbackPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 已和未解决 问题详情
 */
@Route(path = "/activity/advice_detail")
public class AdviceDetailActivity extends BaseActivity implements GetFeedbackDetailListener {
    @BindView(R.id.tv_unsolved)
    TextView mUnsolvedTxt;
    @BindView(R.id.solved_layout)
    View mSolvedLayout;
    @BindView(R.id.tv_time)
    TextView mQuestionTimeTxt;
    @BindView(R.id.tv_content)
    TextView mQuestionContentTxt;
    @BindView(R.id.tv_time_solve)
    TextView mSolveTimeTxt;
    @BindView(R.id.tv_content_solve)
    TextView mSolveContentTxt;

    private int mFeedBackId;
    private FeedbackPresenter mFeedbackPresenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initVariables() {
        // Falls back to 0 when the extra is absent; the value is passed to the presenter
        // unchanged.
        mFeedBackId = getIntent().getIntExtra("feedback_id", 0);
        mFeedbackPresenter = new FeedbackPresenter();
    }

    @Override
    protected void loadData() {
        mFeedbackPresenter.getFeedbackDetail(mFeedBackId, this);
    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        // Only the back icon is bound, and it leaves through AppJumpManager.
        if (view.getId() == R.id.iv_back) {
            AppJumpManager.getAppManager().removeActivity(this);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onGetFeedbackDetail(FeedbackListRes.FeedbackListInfo result) {
        // A null result leaves the layout's default views untouched.
        if (result == null) return;
        mQuestionTimeTxt.setText(result.getCreateTime());
        mQuestionContentTxt.setText(result.getContent());
        if (result.getReplyStatus() == 1) {
            mUnsolvedTxt.setVisibility(View.GONE);
            mSolvedLayout.setVisibility(View.VISIBLE);
            mSolveContentTxt.setText(result.getReplyContent());
            mSolveTimeTxt.setText(result.getReplyTime());
        } else {
            mUnsolvedTxt.setVisibility(View.VISIBLE);
            mSolvedLayout.setVisibility(View.GONE);
        }
    }
}
