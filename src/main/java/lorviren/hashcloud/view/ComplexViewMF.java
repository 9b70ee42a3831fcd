/*
 * Marquee item factory for the home page announcements: one row per announcement showing its title.
 */
package lorviren.hashcloud.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.net.data.response.AnnouncementRes;

import com.gongwen.marqueen.MarqueeFactory;

/**
 * Turns each AnnouncementData into one RelativeLayout item for the marquee, which takes the
 * Context through the base MarqueeFactory constructor.
 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, AnnouncementRes.AnnouncementData> {

    private LayoutInflater mInflater;

    public ComplexViewMF(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(AnnouncementRes.AnnouncementData data) {
        // Inflated with no parent, so the layout's root must be a RelativeLayout for this cast to
        // hold.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.hlp_item_complex_view, null);
        ((TextView) view.findViewById(R.id.hlp_tv_announcement_title)).setText(data.getTitle());
        return view;
    }
}
