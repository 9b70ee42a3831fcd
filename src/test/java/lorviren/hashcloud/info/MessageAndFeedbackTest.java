/*
 * Runs Robolectric tests on newly registered accounts, each with its own phone number, for the
 * message centre and for service-centre feedback. Message helpers read ListView rows by child
 * position, check the unread dot and fake a left swipe with raw touch events to reach a row's read
 * or delete menu. Feedback helpers pick a type from the dialog, submit it and wait for the list.
 * One test shortens feedbackReplySeconds on the server from AppHost.server(), so the original
 * value is captured when the test object is built and put back after every test.
 */
package lorviren.hashcloud.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AdviceActivity;
import lorviren.hashcloud.activity.AdviceDetailActivity;
import lorviren.hashcloud.activity.MessageActivity;
import lorviren.hashcloud.activity.MessageDetailActivity;
import lorviren.hashcloud.activity.SubmitQuestionActivity;
import lorviren.hashcloud.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** On new accounts: messages by type (read, delete, open), feedback of each type and its reply. */
@RunWith(RobolectricTestRunner.class)
public class MessageAndFeedbackTest {

    private final AppHost mHost = new AppHost();
    /**
     * Read before any test body runs, so it holds the delay other tests expect.
     */
    private final long mReplySeconds = AppHost.server().store.feedbackReplySeconds;

    @After
    public void restoreStandIn() {
        // Restored even when a test fails, so a shortened delay never leaks into later tests.
        AppHost.server().store.feedbackReplySeconds = mReplySeconds;
    }

    private void openMine(int id) {
        mHost.click(R.id.tv_mine);
        // Looks the id up inside the Mine fragment's view and clicks it directly, then settles so
        // the opened screen is current.
        mHost.current().findViewById(R.id.fragment_mine).findViewById(id).performClick();
        mHost.settle();
    }

    /** The message list of tab i (0 system, 1 activity), once its rows have come. */
    private ListView messages(int i) {
        FragmentActivity a = (FragmentActivity) mHost.current();
        ListView list = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i)
                .getView().findViewById(R.id.listView);
        // Rows arrive after an asynchronous load, so the list is returned only once it has child
        // views.
        mHost.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static int rows(ListView list) {
        // The adapter count includes the end-of-list footer. With 2 messages and 1 footer this
        // gives 3 - 1 = 2.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String title(ListView list, int row) {
        // getChildAt is by visible position, which matches the row index only while the list is
        // not scrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.hlp_tv_message_title)).getText().toString();
    }

    private static boolean unread(ListView list, int row) {
        // The unread state is read from the dot view's visibility, not from data.
        return list.getChildAt(row).findViewById(R.id.hlp_v_message_unread).getVisibility() == View.VISIBLE;
    }

    /** Swipes a row left and taps item (0 mark read, 1 delete) of the menu that opens. */
    private void swipe(ListView list, int row, int item) {
        View r = list.getChildAt(row);
        // Touches at 80% of the row width and half its height, then moves 200 px left over 50 ms
        // and lifts at 90 ms, a fling long enough to open the menu.
        float x = r.getWidth() * 0.8f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - 200, y, 0));
        ((ViewGroup) ((ViewGroup) r).getChildAt(1)).getChildAt(item).performClick();
        // The row's second child is the menu, and item picks its button; settling lets the request
        // and list refresh finish.
        mHost.settle();
    }

    @Test
    public void messagesListByTypeWithDotsAndSwipeMarksReadOrDeletes() {
        Flows.register(mHost, "13710100037");
        openMine(R.id.iv_message);
        assertTrue(mHost.current() instanceof MessageActivity);
        ListView system = messages(0);
        // A new account starts with two system messages, both unread, and the first one is the
        // welcome message.
        assertEquals(2, rows(system));
        assertEquals("欢迎来到哈希云", title(system, 0));
        assertTrue(unread(system, 0) && unread(system, 1));
        assertTrue(mHost.find(R.id.view_dot_system).isShown() && mHost.find(R.id.view_dot_activity).isShown());
        mHost.click(R.id.tv_activity_message);
        assertEquals("新人专享", title(messages(1), 0));
        mHost.click(R.id.tv_system_message);

        swipe(system, 0, 0);
        assertFalse(unread(system, 0));
        // After row 0 was marked read, deleting row 1 leaves one message.
        swipe(system, 1, 1);
        assertEquals(1, rows(system));

        // the stand-in kept both: opened again, one read system message and no system dot
        mHost.back();
        // Reopening reloads from the server, so the asserts below show that the read mark and the
        // delete were stored. With no unread system message the system dot hides, while the
        // untouched activity message keeps its dot.
        openMine(R.id.iv_message);
        system = messages(0);
        assertEquals(1, rows(system));
        assertFalse(unread(system, 0));
        assertFalse(mHost.find(R.id.view_dot_system).isShown());
        assertTrue(mHost.find(R.id.view_dot_activity).isShown());
    }

    @Test
    public void tapOpensTheMessageAndMarksItRead() {
        Flows.register(mHost, "13710100038");
        openMine(R.id.iv_message);
        ListView system = messages(0);
        // Clicks the second message by position and id 1.
        system.performItemClick(system.getChildAt(1), 1, 1);
        mHost.settle();
        assertTrue(mHost.current() instanceof MessageDetailActivity);
        mHost.waitFor(() -> mHost.texts().contains("请勿向任何人透露验证码和支付密码。"));
        assertEquals("安全提醒", ((TextView) mHost.find(R.id.tv_title)).getText().toString());
        mHost.back();
        // The list updates row 1 on return without reopening, while row 0 stays unread.
        assertFalse(unread(system, 1));
        assertTrue(unread(system, 0));
        mHost.waitFor(() -> system.getFooterViewsCount() == 1);
        // With two messages the footer sits at position 2; clicking it must leave MessageActivity
        // current.
        system.performItemClick(system.getChildAt(2), 2, 2); // the end row under the two messages opens nothing
        mHost.settle();
        assertTrue(mHost.current() instanceof MessageActivity);
    }

    /** Service centre -> feedback list -> submit one of the given type (dialog item) with this content. */
    private void submit(int typeItem, String type, String content) {
        mHost.click(R.id.tv_submit_question);
        assertTrue(mHost.current() instanceof SubmitQuestionActivity);
        // Submit stays disabled until a type and content are given.
        assertFalse(mHost.find(R.id.submit_layout).isEnabled());
        mHost.click(R.id.choose_type_layout);
        mHost.click(typeItem);
        assertEquals(type, ((TextView) mHost.find(R.id.tv_feedback_type)).getText().toString());
        mHost.type(R.id.et_content, content);
        mHost.click(R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof AdviceActivity);
        // The toast shows after the screen returns to the feedback list.
        assertEquals("提交成功,感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Waiting for the content shows that the new item was listed.
        mHost.waitFor(() -> mHost.texts().contains(content));
    }

    private void openFirstFeedback() {
        ((RecyclerView) mHost.find(R.id.recyclerView)).getChildAt(0).performClick();
        mHost.settle();
    }

    @Test
    public void feedbackOfEachTypeIsSubmittedAndListed() {
        Flows.register(mHost, "13710100042");
        openMine(R.id.service_center_layout);
        mHost.click(R.id.advice_layout);
        submit(R.id.tv_item1, "建议", "希望增加收益提醒");
        submit(R.id.tv_item2, "投诉", "提现到账太慢");
        submit(R.id.tv_item3, "疑问", "电费怎么计算");
        String t = mHost.texts();
        // Newest first: the last submitted item is at the top.
        assertTrue(t, t.indexOf("电费怎么计算") < t.indexOf("提现到账太慢") && t.indexOf("提现到账太慢") < t.indexOf("希望增加收益提醒"));
        // Counts occurrences by splitting: three separators inside the text give four parts, so 4
        // - 1 = 3 unreplied items.
        assertEquals(3, t.split("未回复").length - 1);
    }

    @Test
    public void feedbackShowsUnsolvedThenTheReplyOfItsType() throws Exception {
        Flows.register(mHost, "13710100041");
        // A 1 s reply delay lets the test see the unsolved state and then the reply in one run.
        AppHost.server().store.feedbackReplySeconds = 1;
        openMine(R.id.service_center_layout);
        mHost.click(R.id.advice_layout);
        submit(R.id.tv_item2, "投诉", "提现到账太慢");
        openFirstFeedback();
        assertTrue(mHost.current() instanceof AdviceDetailActivity);
        mHost.waitFor(() -> mHost.texts().contains("提现到账太慢"));
        assertTrue(mHost.find(R.id.tv_unsolved).isShown());
        assertFalse(mHost.find(R.id.solved_layout).isShown());
        // A wall-clock sleep a little past the 1 s delay, since the reply becomes due in real
        // time, not on Robolectric's looper clock.
        Thread.sleep(1100);
        mHost.back();
        // Two backs leave the detail and the feedback list, so clicking advice_layout reloads the
        // list with the new status.
        mHost.back();
        mHost.click(R.id.advice_layout);
        mHost.waitFor(() -> mHost.texts().contains("已回复"));
        openFirstFeedback();
        mHost.waitFor(() -> mHost.find(R.id.solved_layout).isShown());
        assertFalse(mHost.find(R.id.tv_unsolved).isShown());
        // The reply text depends on the feedback type; this is the one given for a complaint.
        assertTrue(((TextView) mHost.find(R.id.tv_content_solve)).getText().toString().startsWith("非常抱歉"));
    }
}
