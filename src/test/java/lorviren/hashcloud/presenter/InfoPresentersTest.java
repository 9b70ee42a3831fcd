/*
 * Presenter tests through RequestHelper against the backend stand-in. The console's computing power,
 * messages, feedback, mining-master records and the system config.
 */
package lorviren.hashcloud.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lorviren.hashcloud.Interface.*;
import lorviren.hashcloud.data.AddFeedbackData;
import lorviren.hashcloud.net.AESUtil;
import lorviren.hashcloud.net.data.response.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each presenter reports to a proxy listener built by PresenterCase; got waits for the named
 * callback, drops it and any earlier ones, and returns its first argument.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPresentersTest extends PresenterCase {

    /** The console head (income of the last days), the centre totals, the running instances, one instance and its hash rate. */
    @Test
    public void console() {
        // Console data belongs to a user, so the demo account signs in first.
        signIn(DEMO, PWD);
        ConsolePresenter p = new ConsolePresenter();
        p.getTotalComputerPowerAndIncome(listener(ConsoleHeadListener.class));
        // The head carries seven days of income.
        GetTotalComputerPowerAndIncomeRes.IncomeData head = got("onConsoleHeadData");
        assertEquals(7, head.getIncomeList().size());
        assertTrue(head.getLastDayIncome() > 0 && head.getLastDayElectricityFees() > 0);
        p.getComputerCenter(listener(GetComputerCenterListener.class));
        GetComputerCenterRes.GetComputerCenterData centre = got("onGetComputerCenterData");
        assertTrue(centre.getComputePowerTotal().getRunning() >= 70 && centre.getUserIncomeTotal().getIncomeTotal() > 0);
        // The true flag asks the first page; false asks the next one, and past the end it yields
        // no list.
        p.getComputerCenterList("0", true, listener(GetComputerCenterListListener.class));
        List<ComputerCenterDetailRes.UserExampleVO> running = got("onGetComputerCenterListData");
        ComputerCenterDetailRes.UserExampleVO first = running.get(0);
        // An instance is looked up by its ptEpId; the detail must carry the same code as the list
        // row.
        p.getComputerCenterDetail(String.valueOf(first.getPtEpId()), listener(GetComputerCenterDetailListener.class));
        assertEquals(first.getCode(), ((ComputerCenterDetailRes.UserExampleVO) got("onGetComputerCenterDetailData")).getCode());
        p.getLastDayHashRate(String.valueOf(first.getPtEpId()), listener(GetLastDayHashRateListener.class));
        List<GetLastDayHashRateRes.HashRate> rates = got("onGetLastDayHashRateList");
        // There are 24 hash-rate points, and the last one is above zero.
        assertEquals(24, rates.size());
        assertTrue(rates.get(23).getHashRateTH() > 0);
    }

    /** A new user's unread count, the system list with both counts, a message's detail; reading it lowers the count. */
    @Test
    public void message() {
        signUp(newPhone());
        MessagePresenter p = new MessagePresenter();
        // A new account starts with four unread messages, matching the two system and two activity
        // counts below.
        assertEquals(4, unread(p));
        p.getMessageList("0", listener(GetMessageListListener.class), true);
        MessageListRes.MessageListData data = got("onGetMessageListSuccess");
        assertEquals(2, data.getSystemMessageCount());
        assertEquals(2, data.getActivityMessageCount());
        MessageListRes.BaseEntityInfo first = data.getBaseEntityList().getEntitys().get(0);
        assertEquals("欢迎来到哈希云", first.getTitle());
        p.getMessageDetail(first.getId(), listener(GetMessageDetailListener.class));
        assertEquals(first.getContent(), ((MessageDetailRes.MessageDetailData) got("onGetMessageDetailSuccess")).getContent());
        // messageDeal takes no listener, so the count is polled until reading the first message
        // drops it to three.
        p.messageDeal(String.valueOf(first.getId()), "1");
        host.waitFor(() -> unread(p) == 3);
        p.getMessageList("0", listener(GetMessageListListener.class), false);
        // Asking past the only page gives a success code and then the end code, with no list
        // callback at all.
        assertEquals(BaseDataListener.REQUEST_CODE_SUCCESS, (int) got("onRequestComplete"));
        assertEquals(BaseDataListener.REQUEST_END, (int) got("onRequestComplete")); // page 2 of 1: the end, no list
        assertTrue(names().isEmpty());
    }

    /**
     * Each call sends a fresh request, and got drops the answer it reads, so repeated polls never
     * see an old count.
     */
    private int unread(MessagePresenter p) {
        p.getMessageUnRead(listener(GetMessageUnReadListener.class));
        return got("onGetMessageUnReadSuccess");
    }

    /** Feedback sent as JSON shows in the list and in its detail. */
    @Test
    public void feedback() {
        signUp(newPhone());
        FeedbackPresenter p = new FeedbackPresenter();
        AddFeedbackData d = new AddFeedbackData();
        d.setContent("提现多久到账？");
        d.setType("3");
        // The random field is the current time in seconds, AES-encrypted, as PresenterCase.login
        // builds it.
        d.setRandom(AESUtil.encrypt(String.valueOf(System.currentTimeMillis() / 1000)));
        p.addFeedback(ctx, d, listener(AddFeedbackListener.class));
        call("onAddFeedbackSuccess");
        p.getFeedbackList(true, listener(GetFeedbackListListener.class));
        List<FeedbackListRes.FeedbackListInfo> list = got("onGetFeedbackList");
        assertEquals(1, list.size());
        assertEquals("提现多久到账？", list.get(0).getContent());
        // The detail is fetched by the list row's feedbackId and must match its content and
        // creation time.
        p.getFeedbackDetail(list.get(0).getFeedbackId(), listener(GetFeedbackDetailListener.class));
        FeedbackListRes.FeedbackListInfo detail = got("onGetFeedbackDetail");
        assertEquals("提现多久到账？", detail.getContent());
        assertEquals(list.get(0).getCreateTime(), detail.getCreateTime());
    }

    /** The demo user's mining-master records, newest first, and the end of the list. */
    @Test
    public void miningMaster() {
        signIn(DEMO, PWD);
        MiningMasterPresenter p = new MiningMasterPresenter();
        p.getMasterList(true, listener(GetMiningMasterListListener.class));
        List<MasterListRes.MasterListInfo> list = got("onGetMiningMasterList");
        // The demo account has three records; the first one returned is the newest award.
        assertEquals(3, list.size());
        assertEquals("50元满减券", list.get(0).getAwardName());
        p.getMasterList(false, listener(GetMiningMasterListListener.class));
        // A second page does not exist, so the listener gets null.
        assertNull(got("onGetMiningMasterList"));
    }

    /** The transaction types the deal detail screen filters by. */
    @Test
    public void systemConfig() {
        // The system config needs no sign-in.
        new SystemConfigPresenter().getSystemConfig(listener(GetSystemConfigListener.class));
        List<SystemConfigRes.SystemConfigData> types = got("onGetSystemConfigSuccess");
        assertEquals(8, types.size());
        assertEquals("全部", types.get(0).getDescription());
        // The filter types come in server order: the first is the catch-all entry, and the value
        // at index 5 is checked as returned.
        assertEquals("4", types.get(5).getValue());
    }
}
