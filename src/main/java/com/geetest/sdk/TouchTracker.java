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
    private final String O00000Oo = getClass().getSimpleName();
    private Map O00000oo;

    // state
    private boolean O0000OOo;
    private int O0000Oo0;
    private long O0000O0o;
    private static volatile TouchTracker O000000o = null;

    private WeakReference O00000o0 = null;

    // data
    private final List<String> O00000oO;
    private List<View> O00000o;

    private TouchTracker()
    {
        O00000o0 = null;
        O00000o = new ArrayList();
        O00000oO = new ArrayList();
        O00000oo = new HashMap();
        O0000OOo = true;
        O0000Oo0 = 0;
    }

    public static synchronized TouchTracker O000000o()
    {
        if(O000000o == null)
            synchronized(TouchTracker.class)
            {
                if(O000000o == null)
                    O000000o = new TouchTracker();
            }
        return O000000o;
    }

    // plain names used by GT3GeetestUtilsBind and GeetestManager
    public static TouchTracker getInstance()
    {
        return O000000o();
    }

    public void enable()
    {
        O00000o();
    }

    public void disable()
    {
        O00000o0();
    }

    public String getRecords()
    {
        return O00000Oo();
    }

    private GT3CoverFrameLayout O000000o(ViewGroup viewgroup)
    {
        if(O00000o0.get() == null)
            return null;
        else
            return new GT3CoverFrameLayout((Activity)O00000o0.get(), viewgroup);
    }

    private void O000000o(View view)
    {
        if(!O0000OOo)
            return;
        if(view instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup)view;
            int i = viewgroup.getChildCount();
            for(int j = 0; j < i; j++)
            {
                View child = viewgroup.getChildAt(j);
                O000000o(child);
            }

        } else
        if(O0000OOo && O00000o != null)
            O00000o.add(view);
    }

    public View O000000o(MotionEvent motionevent)
    {
        if(O00000o0.get() == null)
        {
            GeetestLogger.debug(O00000Oo, "activityRefer.get() == null");
            return null;
        }
        View view = O00000o0(motionevent);
        if(view == null)
            GeetestLogger.debug(O00000Oo, "view is null");
        else
            GeetestLogger.debug(O00000Oo, view.toString());
        if(view != null && O0000OOo && O00000oO.size() < 20)
        {
            O00000oo.put("", (new BigDecimal(motionevent.getRawX())).setScale(0, 4) + "," + (new BigDecimal(motionevent.getRawY())).setScale(0, 4) + "," + (System.currentTimeMillis() - O0000O0o));
            O00000oo.put("", O000000o(view, motionevent));
            O00000oO.add(O00000oo.toString());
        }
        return view;
    }

    public View O00000Oo(MotionEvent motionevent)
    {
        if(O00000o0.get() == null)
        {
            GeetestLogger.debug(O00000Oo, "activityRefer.get() == null");
            return null;
        }
        View view = O00000o0(motionevent);
        if(view == null)
            GeetestLogger.debug(O00000Oo, "view is null");
        else
            GeetestLogger.debug(O00000Oo, view.toString());
        if(view != null && O0000OOo)
        {
            O00000oo.clear();
            O0000O0o = System.currentTimeMillis();
            O00000oo.put("", new BigDecimal(motionevent.getRawX()).setScale(0, 4) + "," + new BigDecimal(motionevent.getRawY()).setScale(0, 4) + ",0");
        }
        return view;
    }

    private View O00000o0(MotionEvent motionevent)
    {
        try
        {
            int location[] = new int[2];
            if(O00000o == null)
            {
                GeetestLogger.debug(O00000Oo, "viewsReference is null");
                return null;
            }
            if(O00000o.size() == 0)
            {
                GeetestLogger.debug(O00000Oo, "viewsReference.get() == null is null");
                return null;
            }
            Iterator iterator = O00000o.iterator();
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
                    GeetestLogger.debug(O00000Oo, "contains: " + flag);
                    if(flag)
                        return view;
                }
            } while(true);
        } catch(Exception exception)
        {
            GeetestLogger.log(O00000Oo, exception.toString());
        }
        return null;
    }

    private String O000000o(View view, MotionEvent motionevent)
    {
        return view.getId() + "," + view.getTop() + "/" + view.getRight() + "/" + view.getBottom() + "/" + view.getLeft() + "," + view.getWidth() + "/" + view.getHeight();
    }

    public String O00000Oo()
    {
        if(O00000oO.toString() == null)
        {
            return null;
        } else
        {
            GeetestLogger.debug(O00000Oo, "list: " + O00000oO.toString());
            return O00000oO.toString();
        }
    }

    public void O00000o0()
    {
        O00000oO.clear();
        O0000OOo = false;
        if(O00000o != null)
            O00000o.clear();
    }

    public void O00000o()
    {
        O0000OOo = true;
    }

    public void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    public void onActivityStarted(Activity activity)
    {
    }

    public void onActivityResumed(Activity activity)
    {
        O00000o0 =  new WeakReference(activity);
        O00000o = new ArrayList();
        View view = activity.getWindow().getDecorView();
        if(O00000o != null)
            O00000o.clear();
        O00000oO.clear();
        GeetestLogger.log("GT3CallBacks", "onActivityResumed," + O00000o0.get().toString());
        O000000o(view);
        O0000Oo0 = activity.getWindowManager().getDefaultDisplay().getHeight() / 3;
        if(view instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup)view;
            if(viewgroup.getChildCount() != 0 && !(viewgroup.getChildAt(0) instanceof GT3CoverFrameLayout))
                O000000o(viewgroup);
        }
    }

    public void onActivityPaused(Activity activity)
    {
        O0000OOo = false;
        if(O00000o != null)
            O00000o.clear();
        O00000oO.clear();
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
        if(O000000o != null)
            ((Application)activity.getApplicationContext()).unregisterActivityLifecycleCallbacks(O000000o());
    }
}
