/*
 * Shows a BaseMap list in a full-width popup and reports the outcome, together with the mType tag,
 * to a SpinnerAdapter.IOnItemSelectListener. A row tap dismisses the popup and passes the BaseMap
 * at that position in mList, so mList must hold the same items in the same order as the adapter. A
 * tap on outer_view dismisses the popup and passes null instead. setAdapter relies on the ListView
 * created in init, which the constructor runs.
 */
package lorviren.hashcloud.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import lorviren.hashcloud.R;
import lorviren.hashcloud.adapter.SpinnerAdapter;
import lorviren.hashcloud.data.BaseMap;

import java.util.List;

public class SpinnerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ListView mListView;
    private SpinnerAdapter mAdapter;
    private List<BaseMap> mList;
    private String mType;
    private SpinnerAdapter.IOnItemSelectListener mItemSelectListener;
    private View outer_view;

    public SpinnerPopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public void setItemListener(SpinnerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }


    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    /**
     * mList is used only to look up the clicked item and as a condition for calling the listener;
     * it is not handed to the adapter.
     */
    public void setmList(List<BaseMap> list) {
        this.mList = list;
    }

    private void init() {
        setOutsideTouchable(false);
        setFocusable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);

        mListView = (ListView) view.findViewById(R.id.listView);
        outer_view = view.findViewById(R.id.outer_view);

        mListView.setOnItemClickListener(this);
        outer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Here the listener receives null as the item, which distinguishes closing from
                // outside the list from picking a row.
                if (mItemSelectListener != null && mList != null)
                    mItemSelectListener.onItemClick(null, mType);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing before calling the listener means the popup is already closed when the
        // listener runs.
        dismiss();
        if (mItemSelectListener != null && mList != null) {
            mItemSelectListener.onItemClick(mList.get(position), mType);
        }
    }

}
