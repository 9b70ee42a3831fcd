/*
 * Collects touch samples for the activity in front. On resume it keeps every leaf view of the
 * window's decor tree. onTouchDown and onTouchUp look up the first shown leaf whose global visible
 * rectangle contains the event point, and record the rounded raw coordinates, the milliseconds
 * since the down, and the view's id, edges and size. At most 20 records are kept per resume, and
 * getRecords reads them back as one string. One shared instance serves every activity. Pause turns
 * recording off and only enable() turns it back on, so enable() must run before a resume for
 * leaves to be collected.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TouchTracker implements Application.ActivityLifecycleCallbacks
{
    private final String TAG = getClass().getSimpleName();
    /**
     * Built up between a down and the following up: onTouchDown clears it, and onTouchUp appends
     * its toString() to records.
     */
    private Map touchRecord;

    // state
    private boolean enabled;
    /**
     * Display height divided by three with integer division, e.g. 1920 gives 640; set again on
     * every resume.
     */
    private int thirdOfScreenHeight;
    /**
     * Wall-clock time of the last recorded down; onTouchUp subtracts it from the current time for
     * the elapsed part of its coordinate entry.
     */
    private long downTime;
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile TouchTracker instance = null;

    /**
     * A weak reference, so the long-lived tracker does not keep the activity from being collected.
     * It is null until the first onActivityResumed, and onTouchDown and onTouchUp dereference it,
     * so they need a resume first.
     */
    private WeakReference activityRef = null;

    // data
    private final List<String> records;
    /**
     * Leaf views of the current decor tree in depth-first order, which is the search order of
     * findTouchedView; the records list beside it holds finished sample strings and is capped at
     * 20 by onTouchUp.
     */
    private List<View> views;

    private TouchTracker()
    {
        activityRef = null;
        views = new ArrayList();
        records = new ArrayList();
        touchRecord = new HashMap();
        enabled = true;
        thirdOfScreenHeight = 0;
    }

    /**
     * Returns the one shared tracker, creating it on the first call.
     */
    public static synchronized TouchTracker getInstance()
    {
        if(instance == null)
            synchronized(TouchTracker.class)
            {
                if(instance == null)
                    instance = new TouchTracker();
            }
        return instance;
    }

    /**
     * Builds a GT3CoverFrameLayout over the given decor view with the resumed activity; returns
     * null once that activity has been collected.
     */
    private GT3CoverFrameLayout coverContent(ViewGroup viewgroup)
    {
        if(activityRef.get() == null)
            return null;
        else
            return new GT3CoverFrameLayout((Activity)activityRef.get(), viewgroup);
    }

    /**
     * Depth-first walk that adds only non-ViewGroup views, in child order; ViewGroups themselves
     * are never stored. Does nothing while disabled.
     */
    private void collectViews(View view)
    {
        if(!enabled)
            return;
        if(view instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup)view;
            int i = viewgroup.getChildCount();
            for(int j = 0; j < i; j++)
            {
                View child = viewgroup.getChildAt(j);
                collectViews(child);
            }

        } else
        if(enabled && views != null)
            views.add(view);
    }

    /**
     * Returns the touched leaf view, or null. A sample is recorded only when a view was found,
     * recording is enabled and fewer than 20 records exist, so the list never exceeds 20.
     */
    public View onTouchUp(MotionEvent motionevent)
    {
        if(activityRef.get() == null)
        {
            GeetestLogger.debug(TAG, "activityRefer.get() == null");
            return null;
        }
        View view = findTouchedView(motionevent);
        if(view == null)
            GeetestLogger.debug(TAG, "view is null");
        else
            GeetestLogger.debug(TAG, view.toString());
        if(view != null && enabled && records.size() < 20)
        {
            // Raw screen coordinates are rounded half-up to whole numbers (rounding mode 4 is
            // BigDecimal.ROUND_HALF_UP); e.g. rawX 120.5, rawY 300.2 and 85 ms after the down give
            // "121,300,85".
            touchRecord.put("", (new BigDecimal(motionevent.getRawX())).setScale(0, 4) + "," + (new BigDecimal(motionevent.getRawY())).setScale(0, 4) + "," + (System.currentTimeMillis() - downTime));
            touchRecord.put("", describeView(view, motionevent));
            // The map's text is what gets stored, so later changes to touchRecord do not alter
            // records already kept.
            records.add(touchRecord.toString());
        }
        return view;
    }

    public View onTouchDown(MotionEvent motionevent)
    {
        if(activityRef.get() == null)
        {
            GeetestLogger.debug(TAG, "activityRefer.get() == null");
            return null;
        }
        View view = findTouchedView(motionevent);
        if(view == null)
            GeetestLogger.debug(TAG, "view is null");
        else
            GeetestLogger.debug(TAG, view.toString());
        if(view != null && enabled)
        {
            // Each down starts a fresh sample: the map is cleared and the clock reset, and the
            // down entry always carries 0 as its elapsed time.
            touchRecord.clear();
            downTime = System.currentTimeMillis();
            touchRecord.put("", new BigDecimal(motionevent.getRawX()).setScale(0, 4) + "," + new BigDecimal(motionevent.getRawY()).setScale(0, 4) + ",0");
        }
        return view;
    }

    /**
     * Scans the leaves in collection order and returns the first shown one whose global visible
     * rectangle contains the event's x and y truncated to int. Rect.contains includes the left and
     * top edges and excludes the right and bottom ones, so x=200 misses a rectangle spanning 0 to
     * 200. Any exception is logged and yields null.
     */
    private View findTouchedView(MotionEvent motionevent)
    {
        try
        {
            int location[] = new int[2];
            if(views == null)
            {
                GeetestLogger.debug(TAG, "viewsReference is null");
                return null;
            }
            if(views.size() == 0)
            {
                GeetestLogger.debug(TAG, "viewsReference.get() == null is null");
                return null;
            }
            Iterator iterator = views.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                View view = (View)iterator.next();
                if(view != null && view.isShown())
                {

                    view.getLocationOnScreen(location);
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    boolean flag = rect.contains((int)motionevent.getX(), (int)motionevent.getY());
                    GeetestLogger.debug(TAG, "contains: " + flag);
                    if(flag)
                        return view;
                }
            } while(true);
        } catch(Exception exception)
        {
            GeetestLogger.log(TAG, exception.toString());
        }
        return null;
    }

    private String describeView(View view, MotionEvent motionevent)
    {
        // Produces "id,top/right/bottom/left,width/height" with edges relative to the parent; e.g.
        // a 200x100 view at its parent's corner gives "12,0/200/100/0,200/100".
        return view.getId() + "," + view.getTop() + "/" + view.getRight() + "/" + view.getBottom() + "/" + view.getLeft() + "," + view.getWidth() + "/" + view.getHeight();
    }

    public String getRecords()
    {
        if(records.toString() == null)
        {
            return null;
        } else
        {
            GeetestLogger.debug(TAG, "list: " + records.toString());
            // ArrayList.toString wraps the records in brackets and separates them with ", ".
            return records.toString();
        }
    }

    public void disable()
    {
        // Drops all records and collected views, so getRecords gives "[]" until enable() and a new
        // resume.
        records.clear();
        enabled = false;
        if(views != null)
            views.clear();
    }

    public void enable()
    {
        // Only sets the flag; views are collected again at the next onActivityResumed.
        enabled = true;
    }

    public void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    public void onActivityStarted(Activity activity)
    {
    }

    public void onActivityResumed(Activity activity)
    {
        // Set before collectViews and coverContent run, because coverContent reads it.
        activityRef =  new WeakReference(activity);
        views = new ArrayList();
        View view = activity.getWindow().getDecorView();
        if(views != null)
            views.clear();
        // Each resume starts with no records, so records from different activities never mix.
        records.clear();
        GeetestLogger.log("GT3CallBacks", "onActivityResumed," + activityRef.get().toString());
        collectViews(view);
        thirdOfScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight() / 3;
        if(view instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup)view;
            // The cover layout is made only when the decor has children and its first child is not
            // already a GT3CoverFrameLayout.
            if(viewgroup.getChildCount() != 0 && !(viewgroup.getChildAt(0) instanceof GT3CoverFrameLayout))
                coverContent(viewgroup);
        }
    }

    public void onActivityPaused(Activity activity)
    {
        // Disabling here means touches delivered while paused record nothing.
        enabled = false;
        if(views != null)
            views.clear();
        records.clear();
    }

    public void onActivityStopped(Activity activity)
    {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    public void onActivityDestroyed(Activity activity)
    {
        GeetestLogger.log("GT3CallBacks", "onActivityDestroyed," + activity.toString());
        // Any destroyed activity unregisters the shared tracker from the application's lifecycle
        // callbacks, so later activities are not tracked unless it is registered again.
        if(instance != null)
            ((Application)activity.getApplicationContext()).unregisterActivityLifecycleCallbacks(getInstance());
    }
}
