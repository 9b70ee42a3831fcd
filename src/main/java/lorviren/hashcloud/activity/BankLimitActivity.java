/*
 * The banks' single-payment and daily limits, shown through BankLimitAdapter from the resource
 * array bank_limit_list ("bank|single|day" per item); the first row is marked first.
 */
package lorviren.hashcloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.BankLimitAdapter;
import lorviren.hashcloud.data.BankLimitData;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/bank_limit")
public class BankLimitActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BankLimitAdapter mBankLimitAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_limit;
    }

    @Override
    protected void initVariables() {
        // The adapter is attached in initVariables, before loadData fills it.
        mBankLimitAdapter = new BankLimitAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankLimitAdapter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        List<BankLimitData> list = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.bank_limit_list)) {
            // The pipe is escaped because split takes a regular expression. "X|5|20" yields name
            // X, single 5 and day 20, and an item with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = item.split("\\|");
            BankLimitData data = new BankLimitData();
            data.setName(parts[0]);
            data.setSingleNum(parts[1]);
            data.setDayNum(parts[2]);
            // True only for the first item, since the list is empty just before that item is
            // added.
            data.setFirst(list.isEmpty());
            list.add(data);
        }
        // Replaces the adapter's data with the whole parsed list in one call.
        mBankLimitAdapter.setNewData(list);
    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }
}
