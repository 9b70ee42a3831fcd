/* Stand-in for MarqueeView's MarqueeFactory: makes one item view per data element for a MarqueeView. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<E>() : datas;
        mViews = new ArrayList<>();
        for (E data : mDatas) {
            mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<E> getData() {
        return mDatas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
