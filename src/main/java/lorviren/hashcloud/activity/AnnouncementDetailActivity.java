/*
 * One announcement from the home page marquee: title, time and content, handed over as the
 * Serializable extra announcement_data.
 */
package lorviren.hashcloud.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.AnnouncementRes;
import lorviren.hashcloud.utils.FormatUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/announcement_detail")
public class AnnouncementDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.tv_time)
    TextView mTimeTxt;
    @BindView(R.id.tv_content)
    TextView mContentTxt;

    private AnnouncementRes.AnnouncementData mData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void initVariables() {
        // An absent extra leaves mData null; an extra of another type fails the cast.
        mData = (AnnouncementRes.AnnouncementData) getIntent().getSerializableExtra("announcement_data");
    }

    @Override
    protected void initViews() {
        // Without data, the views keep their layout defaults.
        if (mData == null) {
            return;
        }
        mTitleTxt.setText(mData.getTitle());
        if (!TextUtils.isEmpty(mData.getCreateTime())) {
            // createTime must be a decimal long held as text. A non-numeric value throws
            // NumberFormatException here, while null or empty is skipped.
            mTimeTxt.setText(FormatUtil.formatToOffice(Long.parseLong(mData.getCreateTime())));
        }
        if (!TextUtils.isEmpty(mData.getContent())) {
            // Content is rendered as HTML, so tags become styled text rather than showing
            // literally.
            mContentTxt.setText(Html.fromHtml(mData.getContent()));
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through AppJumpManager's removeActivity instead of finish().
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }
}
