/*
 * Stand-in for SwipeMenuListView: a ListView whose rows carry a menu built by the SwipeMenuCreator.
 * A left swipe (or a long press) on a row opens its menu, a right swipe closes it; a tap on a menu
 * item reports the row position and the item index, and the menu closes unless the listener returns true.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int TOUCH_IDLE = 0, TOUCH_SWIPE = 1, TOUCH_OTHER = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private MenuRow mOpenRow;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mTouchState;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A long press toggles the row's menu here and takes the long click, while the library
        // opens a menu only by swiping the row.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!(view instanceof MenuRow)) return false;
            MenuRow row = (MenuRow) view;
            if (row == mOpenRow) row.close(); else row.open();
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTouchState = TOUCH_IDLE;
            // Keep a pager or refresh layout from taking the gesture until its direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE && mTouchState == TOUCH_IDLE) {
            float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            MenuRow row = child instanceof MenuRow ? (MenuRow) child : null;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && row != null && (dx < 0 || row == mOpenRow)) {
                mTouchState = TOUCH_SWIPE;
                if (dx < 0) row.open(); else row.close();
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            } else if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                mTouchState = TOUCH_OTHER;
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return mTouchState == TOUCH_SWIPE || super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view with the menu laid behind its right end. */
    private class MenuRow extends FrameLayout {
        private final SwipeMenu mMenu;
        private final LinearLayout mMenuLayout;
        private View mContent;
        private int mPosition;
        private int mMenuWidth;

        MenuRow(Context context) {
            super(context);
            mMenu = new SwipeMenu(context);
            if (mMenuCreator != null) mMenuCreator.create(mMenu);
            mMenuLayout = new LinearLayout(context);
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = mMenu.getMenuItems().get(i);
                View button = new View(context);
                button.setBackgroundResource(item.getBackground());
                button.setOnClickListener(v -> {
                    if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index)) {
                        close();
                    }
                });
                mMenuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
            mMenuLayout.setVisibility(GONE);
            addView(mMenuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(View content, int position) {
            if (content != mContent) {
                if (mContent != null) removeView(mContent);
                mContent = content;
                addView(content, 0);
            }
            mPosition = position;
            close();
        }

        void open() {
            if (mOpenRow != null && mOpenRow != this) mOpenRow.close();
            mOpenRow = this;
            mMenuLayout.setVisibility(VISIBLE);
            // The content moves by the menu width at once, with no scrolling animation, unlike the
            // library, which slides the row open and shut.
            mContent.setTranslationX(-mMenuWidth);
        }

        void close() {
            if (mOpenRow == this) mOpenRow = null;
            mMenuLayout.setVisibility(GONE);
            mContent.setTranslationX(0);
        }
    }

    /** Wraps the app's adapter so each of its views sits in a MenuRow; observers go to the app's adapter. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.bind(mAdapter.getView(position, row.mContent, parent), position);
            return row;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
