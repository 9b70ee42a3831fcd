/*
 * Feeds NoticeView: makes one single-line text view per slot and fills it with a NoticeEntity's title.
 */
package lorviren.hashcloud.view.noticeview;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * getView makes an empty row that depends on no entry, and setItem fills a row, so one row can
 * show any entry.
 */
public class NoticeAdapter {

    private List<NoticeEntity> mList;

    public NoticeAdapter(List<NoticeEntity> list) {
        mList = list;
    }

    public int getCount() {
        // A null list counts as zero entries; getItem has no such check.
        return mList == null ? 0 : mList.size();
    }

    public NoticeEntity getItem(int position) {
        return mList.get(position);
    }

    public View getView(NoticeView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * The view is cast to TextView, so only views from getView fit here.
     */
    public void setItem(View view, NoticeEntity item) {
        ((TextView) view).setText(item.getTitle());
    }
}
