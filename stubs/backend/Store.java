/*
 * Stand-in for the app's own server: the in-memory state of the backend stand-in, loaded from the
 * catalogue /backend/catalogue.json at start, and the rules several domains share (codes, accounts
 * and capital flow, order payment, the daily income of computing instances, timed changes).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    static final long DAY = 86400000L, MIN = 60000L;
    static final String PHONE = "^1[3-9]\\d{9}$", EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    static class User {
        int id;
        String userName, mobile = "", email = "", pwd, payPwd = "", realName = "", idCard = "", photo = "",
                address = "", loginTime = "", loginArea = "";
    }

    static class Account {
        int id, userId, accountId;
        double availableFee, frozenFee, totalFee;
    }

    static class Flow {
        int id, userId, accountId, type;
        double fee;
        String remark, createTime;
    }

    static class Product {
        int id, num, restNum, computePower, time, unitWork, startRunDays, startSaleDays, sort;
        String name, introduction, unit, label, description, type, startRunTime, startSaleTime;
        double salePriceUnit, powerDay, electricRate;
    }

    static class Order {
        int id, userId, productId, num, status, type, time, couponId, userCouponId;
        String code, productName, createTime, payTime = "";
        double price, priceTotal, discountPrice;
    }

    static class Coupon {
        int couponId, type, days, experienceDays;
        String name, value, valueUnit = "";
        double rate = 1, limitValue, price;
        List<Integer> productIds;
    }

    static class UserCoupon {
        int id, userId, couponId, status, orderId;
        String endTime;
    }

    static class Bank {
        int id;
        String bankName;
        List<String> prefixes;
        double singleLimit, dayLimit;
    }

    static class Card {
        String id, bankName, cardNo, bindMobile, icon;
        int userId, bankId, cardType;
    }

    static class Charge {
        String id;
        int userId, orderId;
        double amount;
        Card card;
        boolean done;
    }

    static class Instance {
        int ptEpId, userId, productId, orderId, hashrate, computePower, status, days, settled;
        String code, productName, startRunTime, incomeTime;
        double income, rate = 1, feeDay;
        boolean experience;
    }

    static class Income {
        int userId, instanceId;
        long time;
        double income, fee;
    }

    static class Banner {
        int id, type = 1, status = 1, sort, clicks;
        String title, imageUrl, linkUrl;
    }

    static class Notice {
        int id, daysAgo;
        String title, content, createTime;
    }

    static class Message {
        int id, userId, type, status, daysAgo;
        String title, content, createTime;
    }

    static class Feedback {
        int feedbackId, userId, type, replyStatus;
        String content, createTime, replyContent = "", replyTime = "";
        long replyAt;
    }

    static class Master {
        int userId, daysAgo;
        String awardName, userName, createTime;
    }

    static class Network {
        double networkHashrate, difficulty, price, profitPer_T;
        String hashUnit, difficultyUnit;
        int adjustDays;
    }

    /** What version.xml announces (tests may change it). */
    public static class Version {
        public String number, name, minNumber, minName;
        public int size;
    }

    final String base;
    final Gson gson = new Gson();
    final JsonObject cat;
    final Random rnd = new Random();
    final long started = System.currentTimeMillis();
    /** Tests may move the stand-in's clock forward (ms), e.g. past the 15-minute payment window. */
    public long clockShift;
    /** Seconds before a feedback gets its reply (from the catalogue; tests may change it). */
    public long feedbackReplySeconds;
    int seq = 1000;
    String demoInfo;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Set<String> challenges = new HashSet<>();
    final List<Product> products;
    final List<Coupon> coupons;
    final List<Bank> banks;
    final List<Banner> banners;
    final List<Notice> notices;
    final Network network;
    public final Version version;
    final List<Order> orders = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final List<Charge> charges = new ArrayList<>();
    final List<Instance> instances = new ArrayList<>();
    final List<Income> incomes = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Master> masters = new ArrayList<>();
    final Map<String, StubServer.Raw> files = new HashMap<>();

    Store(String base) {
        this.base = base;
        cat = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/backend/catalogue.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        products = list("products", Product.class);
        for (Product p : products) {
            p.startRunTime = String.valueOf(started + p.startRunDays * DAY);
            p.startSaleTime = String.valueOf(started + p.startSaleDays * DAY);
        }
        coupons = list("coupons", Coupon.class);
        banks = list("banks", Bank.class);
        banners = list("banners", Banner.class);
        for (Banner b : banners) {
            b.imageUrl = base + b.imageUrl;
        }
        notices = list("announcements", Notice.class);
        for (Notice n : notices) {
            n.createTime = String.valueOf(started - n.daysAgo * DAY);
        }
        network = gson.fromJson(cat.get("network"), Network.class);
        version = gson.fromJson(cat.get("version"), Version.class);
        feedbackReplySeconds = cat.get("feedbackReplySeconds").getAsLong();
        demo(cat.getAsJsonObject("demo"));
    }

    private <T> List<T> list(String key, Class<T> cls) {
        return gson.fromJson(cat.get(key), TypeToken.getParameterized(List.class, cls).getType());
    }

    /** Tests that change an account: one set up like the demo account under another phone number (its orders sell no stock). */
    public synchronized void demoLike(String mobile) {
        JsonObject d = cat.getAsJsonObject("demo").deepCopy();
        d.addProperty("mobile", mobile);
        demo(d);
        for (JsonElement e : d.getAsJsonArray("orders")) {
            product(e.getAsJsonObject().get("productId").getAsInt()).restNum += e.getAsJsonObject().get("num").getAsInt();
        }
    }

    private void demo(JsonObject d) {
        String mobile = d.get("mobile").getAsString(), pwd = d.get("password").getAsString(), pay = d.get("payPassword").getAsString();
        User u = newUser(mobile, "", md5(pwd + "SUNLi_CLOUD"));
        u.payPwd = md5(pay + "SUNLi_CLOUD_PAY");
        u.realName = d.get("realName").getAsString();
        u.idCard = d.get("idCard").getAsString();
        credit(u.id, 1, d.get("cny").getAsDouble(), 0, "银行卡充值", started - 30 * DAY);
        Account cny = account(u.id, 1);
        cny.frozenFee = d.get("cnyFrozen").getAsDouble();
        cny.totalFee = round(1, cny.availableFee + cny.frozenFee);
        for (JsonElement e : d.getAsJsonArray("cards")) {
            addCard(u, e.getAsJsonObject().get("cardNo").getAsString(), mobile);
        }
        for (JsonElement e : d.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            long t = started - o.get("daysAgo").getAsInt() * DAY;
            Order order = newOrder(u, product(o.get("productId").getAsInt()), o.get("num").getAsInt(), t);
            credit(u.id, 1, -order.priceTotal, 2, "购买" + order.productName + " x" + order.num, t);
            pay(order, t);
        }
        for (JsonElement e : d.getAsJsonArray("coupons")) {
            giveCoupon(u.id, e.getAsInt());
        }
        for (JsonElement e : d.getAsJsonArray("masters")) {
            Master m = gson.fromJson(e, Master.class);
            m.userId = u.id;
            m.createTime = String.valueOf(started - m.daysAgo * DAY);
            masters.add(m);
        }
        demoInfo = "手机号 " + mobile + " 登录密码 " + pwd + " 支付密码 " + pay;
    }

    // ---- users, codes ----

    User newUser(String mobile, String email, String pwdHash) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.email = email;
        u.userName = mobile.isEmpty() ? email : mobile;
        u.pwd = pwdHash;
        users.add(u);
        for (int type = 1; type <= 2; type++) {
            Account a = new Account();
            a.id = ++seq;
            a.userId = u.id;
            a.accountId = type;
            accounts.add(a);
        }
        for (JsonElement e : cat.getAsJsonArray("newUserCoupons")) {
            giveCoupon(u.id, e.getAsInt());
        }
        for (JsonElement e : cat.getAsJsonArray("messages")) {
            Message m = gson.fromJson(e, Message.class);
            message(u.id, m.type, m.title, m.content).createTime = String.valueOf(now() - m.daysAgo * DAY);
        }
        return u;
    }

    /** The user whose user name, phone or e-mail this is. */
    User find(String account) {
        for (User u : users) {
            if (!account.isEmpty() && (account.equals(u.userName) || account.equals(u.mobile) || account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    String sendCode(String account, String purpose) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(account + "#" + purpose, code);
        lastCodes.put(account, code);
        StubServer.log("验证码 " + account + " (用途 " + purpose + "): " + code);
        return code;
    }

    /** Fails unless code is the last one sent to account for one of the purposes. */
    void checkCode(String account, String code, String... purposes) {
        for (String p : purposes) {
            if (!code.isEmpty() && code.equals(codes.get(account + "#" + p))) {
                return;
            }
        }
        throw StubServer.fail("验证码错误");
    }

    /** The code sent for the user's own phone or e-mail (the userName a screen shows). */
    void checkOwnCode(User u, String account, String code, String... purposes) {
        if (!account.equals(u.mobile) && !account.equals(u.email)) {
            throw StubServer.fail("账号与登录用户不一致");
        }
        checkCode(account, code, purposes);
    }

    void checkPayPwd(User u, String hash) {
        if (u.payPwd.isEmpty()) {
            throw StubServer.fail("请先设置支付密码");
        }
        if (!u.payPwd.equals(hash)) {
            throw StubServer.fail("支付密码错误");
        }
    }

    Map<String, Object> model(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        int cardCount = cardsOf(u.id).size();
        m.put("id", u.id);
        m.put("userName", u.userName);
        m.put("mobile", u.mobile);
        m.put("email", u.email);
        m.put("photo", u.photo);
        m.put("realName", u.realName);
        m.put("isRealAuthen", u.realName.isEmpty() ? "n" : "y");
        m.put("isBindCard", cardCount > 0 ? "y" : "n");
        m.put("cardCount", cardCount);
        m.put("isBindBTCAddress", u.address.isEmpty() ? "n" : "y");
        m.put("payPwd", u.payPwd.isEmpty() ? "" : "y");
        m.put("googleAccount", "");
        m.put("loginTime", u.loginTime);
        m.put("loginArea", u.loginArea);
        m.put("user_token", token);
        m.put("ss_id", md5(token + "ss").substring(0, 16));
        return m;
    }

    // ---- accounts, cards, messages ----

    Account account(int userId, int accountId) {
        for (Account a : accounts) {
            if (a.userId == userId && a.accountId == accountId) {
                return a;
            }
        }
        throw StubServer.fail("账户不存在");
    }

    /** Changes an account's available amount by fee and writes the capital flow. */
    Flow credit(int userId, int accountId, double fee, int type, String remark, long time) {
        Account a = account(userId, accountId);
        a.availableFee = round(accountId, a.availableFee + fee);
        a.totalFee = round(accountId, a.availableFee + a.frozenFee);
        Flow f = new Flow();
        f.id = ++seq;
        f.userId = userId;
        f.accountId = accountId;
        f.type = type;
        f.fee = round(accountId, fee);
        f.remark = remark;
        f.createTime = String.valueOf(time);
        flows.add(f);
        return f;
    }

    /** Rounds to the account's precision: 1 = CNY (2 decimals), 2 = BTC (8 decimals). */
    static double round(int accountId, double v) {
        double k = accountId == 1 ? 100 : 1e8;
        return Math.round(v * k) / k;
    }

    Bank bankOf(String cardNo) {
        for (Bank b : banks) {
            for (String p : b.prefixes) {
                if (cardNo.startsWith(p)) {
                    return b;
                }
            }
        }
        return null;
    }

    Card addCard(User u, String cardNo, String mobile) {
        Bank b = bankOf(cardNo);
        Card c = new Card();
        c.id = String.valueOf(++seq);
        c.userId = u.id;
        c.bankId = b.id;
        c.bankName = b.bankName;
        c.cardNo = cardNo;
        c.cardType = cardNo.length() == 16 ? 1 : 0;
        c.bindMobile = mobile;
        c.icon = base + "files/img/bank" + b.id + ".png";
        cards.add(c);
        return c;
    }

    List<Card> cardsOf(int userId) {
        List<Card> l = new ArrayList<>();
        for (Card c : cards) {
            if (c.userId == userId) {
                l.add(c);
            }
        }
        return l;
    }

    Card card(User u, String id) {
        for (Card c : cardsOf(u.id)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw StubServer.fail("请选择银行卡");
    }

    Message message(int userId, int type, String title, String content) {
        Message m = new Message();
        m.id = ++seq;
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = String.valueOf(now());
        messages.add(m);
        return m;
    }

    // ---- products, coupons, orders ----

    Product product(int id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        throw StubServer.fail("产品不存在");
    }

    int lockNum(Product p) {
        int n = 0;
        for (Order o : orders) {
            if (o.productId == p.id && o.status == 0 && o.type == 0) {
                n += o.num;
            }
        }
        return n;
    }

    /** The product as ProductInfo reads it (locked units counted from unpaid orders). */
    JsonObject productJson(Product p) {
        JsonObject j = gson.toJsonTree(p).getAsJsonObject();
        j.addProperty("lockNum", lockNum(p));
        j.addProperty("productName", p.name);
        j.addProperty("ptId", p.id);
        j.addProperty("price", p.salePriceUnit);
        j.addProperty("priceTotal", p.salePriceUnit);
        j.addProperty("computePowerTotal", p.computePower * p.num);
        j.addProperty("predict", round(2, p.computePower * network.profitPer_T));
        return j;
    }

    Coupon coupon(int couponId) {
        for (Coupon c : coupons) {
            if (c.couponId == couponId) {
                return c;
            }
        }
        throw StubServer.fail("优惠券不存在");
    }

    UserCoupon giveCoupon(int userId, int couponId) {
        UserCoupon uc = new UserCoupon();
        uc.id = ++seq;
        uc.userId = userId;
        uc.couponId = couponId;
        uc.endTime = String.valueOf(now() + coupon(couponId).days * DAY);
        userCoupons.add(uc);
        return uc;
    }

    /** Unused, not expired and not held by an unpaid order. */
    boolean usable(UserCoupon uc) {
        return uc.status == 0 && uc.orderId == 0;
    }

    Order newOrder(User u, Product p, int num, long time) {
        Order o = new Order();
        o.id = ++seq;
        o.userId = u.id;
        o.productId = p.id;
        o.productName = p.name;
        o.num = num;
        o.price = p.salePriceUnit;
        o.priceTotal = round(1, p.salePriceUnit * num);
        o.code = "HC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + o.id;
        o.createTime = String.valueOf(time);
        orders.add(o);
        return o;
    }

    Order order(User u, String id) {
        for (Order o : orders) {
            if (o.userId == u.id && String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw StubServer.fail("订单不存在");
    }

    /** Fails unless the order can still be paid. */
    void payable(Order o) {
        if (o.status == 2) {
            throw StubServer.fail("订单已取消或已超时");
        }
        if (o.status != 0) {
            throw StubServer.fail("订单已支付");
        }
    }

    /** Marks the order paid: stock sold, coupon used, a computing instance started, a message. */
    Instance pay(Order o, long time) {
        Product p = product(o.productId);
        o.status = 1;
        o.payTime = String.valueOf(time);
        if (o.type == 0) {
            p.restNum -= o.num;
        }
        for (UserCoupon uc : userCoupons) {
            if (uc.id == o.userCouponId && o.userCouponId != 0) {
                uc.status = 1;
                uc.orderId = o.id;
            }
        }
        Instance i = new Instance();
        i.ptEpId = ++seq;
        i.userId = o.userId;
        i.productId = p.id;
        i.orderId = o.id;
        i.productName = p.name;
        i.code = "EP" + o.code.substring(2);
        i.experience = o.type == 2;
        i.computePower = i.hashrate = i.experience ? o.num : p.computePower * o.num;
        i.feeDay = i.experience ? 0 : round(1, p.powerDay * o.num);
        i.days = o.time;
        long run = Math.max(time, Long.parseLong(p.startRunTime));
        i.startRunTime = String.valueOf(run);
        i.incomeTime = String.valueOf(run + DAY);
        instances.add(i);
        message(o.userId, 0, "订单支付成功", "您的订单" + o.code + "已支付成功，" + i.computePower + p.unit
                + "算力将于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(run)) + "开始运行。");
        return i;
    }

    void cancel(Order o) {
        o.status = 2;
        for (UserCoupon uc : userCoupons) {
            if (uc.orderId == o.id) {
                uc.orderId = 0;
            }
        }
    }

    // ---- time ----

    /** Timed changes: unpaid orders past 15 minutes, expired coupons, daily income, feedback replies. */
    void tick() {
        long now = now();
        for (Order o : orders) {
            if (o.status == 0 && now - Long.parseLong(o.createTime) > 15 * MIN) {
                cancel(o);
            }
        }
        for (UserCoupon uc : userCoupons) {
            if (usable(uc) && Long.parseLong(uc.endTime) < now) {
                uc.status = 2;
            }
        }
        for (Instance i : instances) {
            long start = Long.parseLong(i.startRunTime);
            while (i.status == 0 && (i.days == 0 || i.settled < i.days) && start + (i.settled + 1) * DAY <= now) {
                Income x = new Income();
                x.userId = i.userId;
                x.instanceId = i.ptEpId;
                x.time = start + (i.settled + 1) * DAY;
                x.income = round(2, i.hashrate * network.profitPer_T * i.rate * (1 + 0.08 * Math.sin(i.ptEpId + i.settled)));
                x.fee = i.feeDay;
                incomes.add(x);
                i.income = round(2, i.income + x.income);
                credit(i.userId, 2, x.income, 4, i.productName + " 挖矿收益", x.time);
                i.settled++;
            }
            if (i.status == 0 && i.days > 0 && i.settled >= i.days) {
                i.status = 3;
            }
        }
        for (Feedback f : feedbacks) {
            if (f.replyStatus == 0 && now >= f.replyAt) {
                f.replyStatus = 1;
                f.replyContent = cat.getAsJsonObject("feedbackReplies").get(String.valueOf(f.type)).getAsString();
                f.replyTime = fmt(f.replyAt);
            }
        }
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** One page of a list, under the names the app's page classes use (totalPage/entitys, pages/list). */
    static Map<String, Object> page(List<?> all, StubServer.Req r, int size) {
        int pageNo = Math.max(1, r.i("pageNo", 1));
        size = Math.max(1, r.i("pageSize", size));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        List<?> sub = all.subList(Math.min(all.size(), (pageNo - 1) * size), Math.min(all.size(), pageNo * size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentPage", pageNo);
        m.put("totalPage", pages);
        m.put("pages", pages);
        m.put("totalCount", all.size());
        m.put("total", all.size());
        m.put("entitys", sub);
        m.put("list", sub);
        return m;
    }
}
