/*
 * Stand-in for the app's own server, money: the CNY and BTC accounts and their capital flow, bank
 * cards (lookup by number, bind with a code, delete), the BTC wallet address, recharge through a bank
 * card (charge id, code, validate) and withdrawals (minimum, fee, free count, pay password).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyApi {

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/api-user/account/getAccountDetail", r -> st.account(r.user().id, r.i("accountId", 1)));

        s.route("/api-user/account/getCapitalFlowList", r -> {
            Store.User u = r.user();
            int accountId = r.i("accountId", 1);
            long since = r.p("nearDays").isEmpty() ? 0 : st.now() - r.i("nearDays", 0) * Store.DAY;
            List<Store.Flow> l = new ArrayList<>();
            for (Store.Flow f : st.flows) {
                if (f.userId == u.id && f.accountId == accountId && Long.parseLong(f.createTime) >= since
                        && (r.p("type").isEmpty() || r.i("type", 0) == f.type)) {
                    l.add(f);
                }
            }
            l.sort((a, b) -> a.createTime.equals(b.createTime) ? b.id - a.id
                    : Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
            return Store.page(l, r, 10);
        });

        s.route("/api-user/account/getBankCardList", r -> st.cardsOf(r.user().id));

        s.route("/api-user/account/getBankCardInfo", r -> {
            r.user();
            String cardNo = r.need("cardNo").replace(" ", "");
            Store.Bank b = st.bankOf(cardNo);
            if (b == null || !cardNo.matches("\\d{16,19}")) {
                throw StubServer.fail("暂不支持该银行卡，请更换");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("bankName", b.bankName);
            m.put("cardType", cardNo.length() == 16 ? 1 : 0);
            m.put("singleLimit", b.singleLimit);
            m.put("dayLimit", b.dayLimit);
            return m;
        });

        s.route("/api-user/account/bindBankCard", r -> {
            Store.User u = r.user();
            String cardNo = r.need("cardNo").replace(" ", ""), mobile = r.need("bindMobile");
            if (u.realName.isEmpty()) {
                throw StubServer.fail("请先完成实名认证");
            }
            if (st.bankOf(cardNo) == null || !cardNo.matches("\\d{16,19}")) {
                throw StubServer.fail("暂不支持该银行卡，请更换");
            }
            for (Store.Card c : st.cards) {
                if (c.cardNo.equals(cardNo)) {
                    throw StubServer.fail("该银行卡已绑定");
                }
            }
            st.checkCode(mobile, r.p("code"), "11");
            return Integer.parseInt(st.addCard(u, cardNo, mobile).id);
        });

        s.route("/api-user/account/delBankCard", r -> {
            Store.Card c = st.card(r.user(), r.need("id"));
            st.cards.remove(c);
            return Integer.parseInt(c.id);
        });

        s.route("/api-user/account/updateWalletAddress", r -> {
            Store.User u = r.user();
            String address = r.need("address");
            if (!address.matches("^[13][a-km-zA-HJ-NP-Z1-9]{25,34}$|^bc1[a-z0-9]{25,59}$")) {
                throw StubServer.fail("钱包地址格式不正确");
            }
            st.checkOwnCode(u, r.need("userName"), r.p("code"), "6");
            u.address = address;
            return 1;
        });

        s.route("/api-user/account/getWalletAddressList", r -> {
            Store.User u = r.user();
            List<Object> l = new ArrayList<>();
            if (!u.address.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("accountId", 2);
                m.put("address", u.address);
                l.add(m);
            }
            return l;
        });

        s.route("/api-product/payMax/order/recharge/pay", r -> {
            Store.User u = r.user();
            double amount = r.d("amount");
            Store.Card card = st.card(u, r.p("userBankId"));
            Store.Bank b = st.bankOf(card.cardNo);
            if (amount <= 0) {
                throw StubServer.fail("请输入充值金额");
            }
            if (amount > b.singleLimit) {
                throw StubServer.fail(b.bankName + "单笔限额" + (long) b.singleLimit + "元");
            }
            return ShopApi.idOf(ShopApi.charge(st, u, card, Store.round(1, amount)));
        });

        s.route("/api-product/payMax/recharge/validate", r -> {
            Store.User u = r.user();
            Store.Charge c = ShopApi.charge(st, u, r.need("chargeId"));
            if (c.orderId != 0) {
                throw StubServer.fail("支付单不存在");
            }
            if (!r.p("code").equals(st.codes.get(c.card.bindMobile + "#c" + c.id))) {
                return ShopApi.result(false, "验证码错误");
            }
            c.done = true;
            st.credit(u.id, 1, c.amount, 0, "银行卡充值(" + c.card.bankName + "尾号" + tail(c.card.cardNo) + ")",
                    st.now());
            st.message(u.id, 0, "充值成功", "您已成功充值" + c.amount + "元，可在CNY账户中查看。");
            return ShopApi.result(true, "");
        });

        s.route("/api-user/account/getputForwardPage", r -> {
            Store.User u = r.user();
            int type = r.i("accountId", 1);
            Store.Account a = st.account(u.id, type);
            JsonObject w = rules(st, type);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("accountId", type);
            m.put("address", u.address);
            m.put("availableFee", a.availableFee);
            m.put("putForwardAmountLeast", w.get("least").getAsDouble());
            m.put("freePutForwardCount", freeLeft(st, u, type));
            m.put("freePutForwardFee", w.get("fee").getAsDouble());
            return m;
        });

        s.route("/api-user/account/putForward", r -> {
            Store.User u = r.user();
            int type = r.i("accountId", 1);
            double amount = r.d("amount");
            JsonObject w = rules(st, type);
            st.checkPayPwd(u, r.p("password"));
            st.checkOwnCode(u, r.need("userName"), r.p("code"), "9");
            if (u.realName.isEmpty()) {
                throw StubServer.fail("请先完成实名认证");
            }
            if (amount < w.get("least").getAsDouble()) {
                throw StubServer.fail("提现金额不能小于" + w.get("least").getAsString());
            }
            double fee = freeLeft(st, u, type) > 0 ? 0 : w.get("fee").getAsDouble();
            if (amount + fee > st.account(u.id, type).availableFee) {
                throw StubServer.fail("账户余额不足");
            }
            String to;
            if (type == 1) {
                Store.Card c = st.card(u, r.p("bankCardId"));
                to = c.bankName + "(尾号" + tail(c.cardNo) + ")";
            } else if (u.address.isEmpty()) {
                throw StubServer.fail("请先添加钱包地址");
            } else {
                to = "钱包地址" + u.address;
            }
            long now = st.now();
            Store.Flow f = st.credit(u.id, type, -amount, 1, "提现至" + to, now);
            if (fee > 0) {
                st.credit(u.id, type, -fee, 5, "提现手续费", now);
            }
            st.message(u.id, 0, "提现申请已提交", "您的提现" + amount + (type == 1 ? "元" : "BTC") + "已提交，预计1-2个工作日到账。");
            return f.id;
        });
    }

    private static String tail(String cardNo) {
        return cardNo.substring(cardNo.length() - 4);
    }

    private static JsonObject rules(Store st, int type) {
        return st.cat.getAsJsonObject("withdraw").getAsJsonObject(String.valueOf(type));
    }

    /** Free withdrawals left this month: the allowance minus this month's withdrawals. */
    private static int freeLeft(Store st, Store.User u, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(st.now());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int used = 0;
        for (Store.Flow f : st.flows) {
            if (f.userId == u.id && f.accountId == type && f.type == 1 && Long.parseLong(f.createTime) >= c.getTimeInMillis()) {
                used++;
            }
        }
        return Math.max(0, rules(st, type).get("freeCount").getAsInt() - used);
    }
}
