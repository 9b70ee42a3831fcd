/*
 * Shared by the presenter tests: the host with the backend stand-in, listeners that record what a presenter
 * hands them, and accounts made and signed in through the presenters the way the screens do it.
 */
package lorviren.hashcloud.presenter;

import android.content.Context;
import android.os.Looper;

import lorviren.hashcloud.Interface.*;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.net.AESUtil;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.BankCardListRes;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

abstract class PresenterCase {

    static final String DEMO = "13800138000", PWD = "hc123456", PAY = "123456";
    private static final Random RANDOM = new Random();

    final AppHost host = new AppHost();
    final Context ctx = AppHost.app();
    /** The calls the listeners got, in order: {name, args}. */
    private final List<Object[]> mCalls = new ArrayList<>();
    /** The card of the last member(). */
    String mCardId;

    @SuppressWarnings("unchecked")
    <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            String name = Looper.myLooper() == Looper.getMainLooper() ? m.getName() : "off the main thread: " + m.getName();
            mCalls.add(new Object[]{name, a == null ? new Object[0] : a});
            return null;
        });
    }

    /** Waits for the listener call of that name, drops it and the calls before it, and returns its arguments. */
    Object[] call(String name) {
        try {
            host.waitFor(() -> index(name) >= 0);
        } catch (AssertionError e) {
            throw new AssertionError("no " + name + "; got " + names(), e);
        }
        int i = index(name);
        Object[] args = (Object[]) mCalls.get(i)[1];
        mCalls.subList(0, i + 1).clear();
        return args;
    }

    @SuppressWarnings("unchecked")
    <T> T got(String name) {
        Object[] a = call(name);
        return a.length == 0 ? null : (T) a[0];
    }

    List<String> names() {
        List<String> l = new ArrayList<>();
        for (Object[] c : mCalls) {
            l.add((String) c[0]);
        }
        return l;
    }

    private int index(String name) {
        for (int i = 0; i < mCalls.size(); i++) {
            if (mCalls.get(i)[0].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    static String newPhone() {
        return "17" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    static String md5(String pwd, String salt) {
        return FileMD5.getMD5(pwd + salt);
    }

    /** A verification code for the account and purpose, sent as the screens send it; returns it. */
    String code(String account, String type, String sendType) {
        new LoginAndRegisterPresenter().sendCode(ctx, account, type, sendType, listener(SendCodeListener.class));
        call("onSendSuccess");
        return AppHost.server().lastCode(account);
    }

    /** Logs in as LoginActivity does; the listener hears the outcome. */
    void login(String user, String pwd) {
        LoginRequestData d = new LoginRequestData();
        d.setUserName(user);
        d.setPassword(md5(pwd, "SUNLi_CLOUD"));
        d.setRandom(AESUtil.encrypt(String.valueOf(System.currentTimeMillis() / 1000)));
        new LoginAndRegisterPresenter().login(ctx, d, listener(LoginListener.class));
    }

    void signIn(String user, String pwd) {
        login(user, pwd);
        call("onLoginSuccess");
    }

    /** A code that is not the one sent. */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Registers a new phone or e-mail account and signs it in. */
    String signUp(String account) {
        String type = account.contains("@") ? "0" : "1";
        String code = code(account, type, "1");
        new LoginAndRegisterPresenter().register(ctx, account, md5(PWD, "SUNLi_CLOUD"), code, type, listener(RegisterListener.class));
        call("onRegisterSuccess");
        signIn(account, PWD);
        return account;
    }

    /** A new signed-in phone account with real name, pay password PAY and a bank card (mCardId). */
    String member() {
        String phone = signUp(newPhone());
        new BindPresenter().realNameAuthentication(ctx, "李四", "11010119900307" + String.format("%04d", RANDOM.nextInt(10000)),
                listener(BindListener.class));
        call("onBindSuccess");
        String code = code(phone, "1", "8");
        new UpdatePwdPresenter().updatePwd(ctx, phone, "", md5(PAY, "SUNLi_CLOUD_PAY"), "4", code, "1", listener(UpdatePwdListener.class));
        call("onUpdatePwdSuccess");
        Map<String, String> card = new HashMap<>();
        card.put("bankId", "2");
        card.put("cardType", "0");
        card.put("bindMobile", phone);
        card.put("cardNo", "622202" + String.format("%013d", (long) (RANDOM.nextDouble() * 1e13)));
        card.put("code", code(phone, "1", "11"));
        new BankCardPresenter().bindBankCard(ctx, card, listener(BindBankCardListener.class));
        call("onBindBankCardSuccess");
        new BankCardPresenter().getBankCardList(listener(GetBankCardListListener.class));
        List<BankCardListRes.BankCardListData> cards = got("onGetBankCardListSuccess");
        mCardId = cards.get(0).getId();
        return phone;
    }
}
