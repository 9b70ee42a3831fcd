/* Stand-in for MarqueeView's OnItemClickListener: the tapped item view, its data element and position. */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(View view, Object data, int position);
}
