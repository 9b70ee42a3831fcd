/*
 * Shows one paged list of computer-center entries, chosen by a type string passed in the fragment
 * arguments, with an empty-state view when nothing is found. initVariables builds the presenter
 * and adapter and hands the type to both. loadData asks for the first page, and scrolling to the
 * end asks for the next. Both requests deliver to onGetComputerCenterListData, which replaces or
 * appends rows according to the presenter's current page number. onRequestComplete then ends the
 * adapter's loading footer.
 */
package lorviren.hashcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.Interface.GetComputerCenterListListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.EarningsTrendChildAdapter;
import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;
import lorviren.hashcloud.presenter.ConsolePresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class EarningsTrendChildFragment extends BaseFragment implements GetComputerCenterListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_layout)
    View mNoDataLayout;
    private Context mContext;
    private ConsolePresenter mConsolePresenter;
    private EarningsTrendChildAdapter mEarningsTrendChildAdapter;
    /**
     * Read from the "earnings_trend_type" argument in onAttach and stays null when no arguments
     * are set; the adapter and every request share this value.
     */
    private String mType;

    @Override
    protected void initVariables() {
        mContext = getActivity();
        mConsolePresenter = new ConsolePresenter();
        mEarningsTrendChildAdapter = new EarningsTrendChildAdapter(mContext);
        mEarningsTrendChildAdapter.setType(mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mEarningsTrendChildAdapter);
        // Passing false continues paging from where the presenter left off, while loadData passes
        // true to start over.
        mEarningsTrendChildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mConsolePresenter.getComputerCenterList(mType, false, EarningsTrendChildFragment.this);
            }
        }, mRecyclerView);

    }

    @Override
    public void loadData() {
        // Nothing is requested until initVariables has created the presenter.
        if (mConsolePresenter != null) {
            mConsolePresenter.getComputerCenterList(mType, true, this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_earnings_trend_child;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("earnings_trend_type");
        }
    }

    @Override
    public void onGetComputerCenterListData(List<ComputerCenterDetailRes.UserExampleVO> dataList) {
        if (dataList != null && dataList.size() != 0) {
            mNoDataLayout.setVisibility(View.GONE);
            // Page 1 replaces the rows so a reload does not duplicate them; a later page such as
            // page 2 is appended after the rows already shown.
            if (mConsolePresenter.getCurrentPageNo() == 1) {
                mEarningsTrendChildAdapter.setNewData(dataList);
            } else {
                mEarningsTrendChildAdapter.addData(dataList);
            }
            mEarningsTrendChildAdapter.notifyDataSetChanged();
        } else {
            // An empty page only shows the empty layout when the adapter holds no rows; for
            // example, an empty page 3 keeps the rows from pages 1 and 2 visible.
            if (mEarningsTrendChildAdapter.getData() == null || mEarningsTrendChildAdapter.getData().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
            }
            // Marks the list as fully loaded so no further load-more requests fire; false keeps
            // the end footer visible.
            mEarningsTrendChildAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRequestComplete(int status) {
        // Runs whatever the status, so the loading footer stops even after a failed request.
        mEarningsTrendChildAdapter.loadMoreComplete();
    }

    @Override
    public void onRequestStart() {

    }
}
