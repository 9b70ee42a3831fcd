package lorviren.hashcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import lorviren.hashcloud.activity.GuideActivity;
import lorviren.hashcloud.activity.LoginActivity;
import lorviren.hashcloud.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, the guide on a first launch (a tap on its last page opens main), main straight away after. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenMainAndNextLaunchGoesStraightToMain() {
        AppHost host = new AppHost();
        GuideActivity guide = (GuideActivity) host.launch();
        ViewPager pager = host.find(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.current() instanceof GuideActivity);
        pager.setCurrentItem(2);
        host.settle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        host.settle();
        // main opens, and asks for a login on top of it while nobody is signed in
        assertTrue(host.activities().get(0) instanceof MainActivity);
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(guide.isFinishing());

        AppHost again = new AppHost();
        again.launch();
        assertTrue(again.activities().get(0) instanceof MainActivity);
    }
}
