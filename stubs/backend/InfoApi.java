/*
 * Stand-in for the app's own server, information: computing instances with their income and last-day
 * hash rate, messages, feedback with replies, banners and their clicks, announcements, system config,
 * mining-master records, and version.xml with the update package it names (generated at start).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class InfoApi {

    static void register(StubServer s) {
        Store st = s.store;
        byte[] apk = new byte[st.version.size];
        new Random(7).nextBytes(apk);
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        st.files.put("/files/hashcloud.apk", new StubServer.Raw(apk, "application/vnd.android.package-archive"));

        s.route("/version.xml", r -> {
            Store.Version v = st.version;
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<version>\n<number>" + v.number
                    + "</number>\n<name>" + v.name + "</name>\n<minNumber>" + v.minNumber + "</minNumber>\n<minName>"
                    + v.minName + "</minName>\n<androidUrl>" + st.base + "files/hashcloud.apk</androidUrl>\n</version>\n</update>\n";
            return new StubServer.Raw(xml.getBytes(StandardCharsets.UTF_8), "text/xml;charset=UTF-8");
        });

        s.route("/api-user/account/getTotalComputerPowerAndIncome", r -> {
            Store.User u = r.user();
            double[] last = lastDay(st, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("incomeList", daily(st, u, 7));
            m.put("lastDayIncome", last[0]);
            m.put("lastDayElectricityFees", last[1]);
            return m;
        });

        s.route("/api-product/computeCtenter/index", r -> {
            Store.User u = r.user();
            int running = 0, transfering = 0, waiting = 0;
            double income = 0, fees = 0;
            for (Store.Instance i : st.instances) {
                if (i.userId == u.id && i.status == 0 && Long.parseLong(i.startRunTime) > st.now()) {
                    waiting += i.hashrate;
                } else if (i.userId == u.id && i.status == 0) {
                    running += i.hashrate;
                } else if (i.userId == u.id && i.status == 1) {
                    transfering += i.hashrate;
                }
            }
            for (Store.Income x : st.incomes) {
                if (x.userId == u.id) {
                    income += x.income;
                    fees += x.fee;
                }
            }
            double[] last = lastDay(st, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("computePowerTotal", map("running", running, "transfering", transfering, "waiting", waiting));
            m.put("userIncome", map("income", last[0], "electricityFees", last[1]));
            m.put("userIncomeTotal", map("incomeTotal", Store.round(2, income), "electricityFees", Store.round(1, fees)));
            return m;
        });

        s.route("/api-product/computeCtenter/exampleList", r -> {
            Store.User u = r.user();
            String status = r.p("status");
            List<Store.Instance> l = new ArrayList<>();
            for (int k = st.instances.size() - 1; k >= 0; k--) {
                Store.Instance i = st.instances.get(k);
                boolean waiting = i.status == 0 && Long.parseLong(i.startRunTime) > st.now();
                boolean match = status.equals("5") ? i.experience : status.equals("4") ? waiting && !i.experience
                        : status.equals("0") ? i.status == 0 && !waiting && !i.experience
                        : status.isEmpty() || String.valueOf(i.status).equals(status) && !i.experience;
                if (i.userId == u.id && match) {
                    l.add(i);
                }
            }
            return Store.page(l, r, 10);
        });

        s.route("/api-product/computeCtenter/exampleDetail", r -> instance(st, r.user(), r.i("id", 0)));

        s.route("/api-product/computeCtenter/lastDayHashRate", r -> {
            Store.Instance i = instance(st, r.user(), r.i("exampleId", 0));
            long hour = 3600000L, now = st.now() / hour * hour;
            List<Object> l = new ArrayList<>();
            for (int k = 23; k >= 0; k--) {
                long t = now - k * hour;
                boolean on = i.status == 0 && t >= Long.parseLong(i.startRunTime);
                double th = on ? i.hashrate * (0.97 + 0.03 * Math.sin(i.ptEpId + t / hour)) : 0;
                l.add(map("hashRateTH", Math.round(th * 100) / 100.0, "hashRate", th * 1e12, "timeNow", t));
            }
            return map("list", l);
        });

        s.route("/api-user/message/getMessageCount", r -> {
            int[] unread = unread(st, r.user());
            return unread[0] + unread[1];
        });

        s.route("/api-user/message/getMessageList", r -> {
            Store.User u = r.user();
            List<Store.Message> l = new ArrayList<>();
            for (int k = st.messages.size() - 1; k >= 0; k--) {
                Store.Message m = st.messages.get(k);
                if (m.userId == u.id && String.valueOf(m.type).equals(r.p("type").isEmpty() ? "0" : r.p("type"))) {
                    l.add(m);
                }
            }
            l.sort((a, b) -> Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
            int[] unread = unread(st, u);
            return map("baseEntityList", Store.page(l, r, 10), "systemMessageCount", unread[0], "activityMessageCount", unread[1]);
        });

        s.route("/api-user/message/getMessagesDetail", r -> message(st, r.user(), r.need("id")));

        s.route("/api-user/message/messageDeal", r -> {
            Store.User u = r.user();
            List<Store.Message> l = new ArrayList<>();
            for (String id : r.p("ids").split(",")) {
                if (r.p("isCheckAll").equals("1")) {
                    break;
                }
                l.add(message(st, u, id.trim()));
            }
            for (Store.Message m : st.messages) {
                if (r.p("isCheckAll").equals("1") && m.userId == u.id) {
                    l.add(m);
                }
            }
            for (Store.Message m : l) {
                if (r.p("status").equals("2")) {
                    st.messages.remove(m);
                } else {
                    m.status = 1;
                }
            }
            return l.size();
        });

        s.route("/api-base/feedback/addFeedback", r -> {
            Store.User u = r.user();
            String content = r.need("content");
            int type = r.i("type", 3);
            if (type < 1 || type > 3) {
                throw StubServer.fail("请选择反馈类型");
            }
            Store.Feedback f = new Store.Feedback();
            f.feedbackId = ++st.seq;
            f.userId = u.id;
            f.type = type;
            f.content = content;
            long now = st.now();
            f.createTime = Store.fmt(now);
            f.replyAt = now + st.feedbackReplySeconds * 1000;
            st.feedbacks.add(f);
            return f.feedbackId;
        });

        s.route("/api-base/feedback/listFeedback", r -> {
            Store.User u = r.user();
            List<Store.Feedback> l = new ArrayList<>();
            for (int k = st.feedbacks.size() - 1; k >= 0; k--) {
                if (st.feedbacks.get(k).userId == u.id) {
                    l.add(st.feedbacks.get(k));
                }
            }
            return Store.page(l, r, 10);
        });

        s.prefix("/api-base/feedback/getFeedback/", r -> {
            Store.User u = r.user();
            for (Store.Feedback f : st.feedbacks) {
                if (f.userId == u.id && String.valueOf(f.feedbackId).equals(r.tail)) {
                    return f;
                }
            }
            throw StubServer.fail("反馈不存在");
        });

        s.route("/api-base/banner/list", r -> {
            List<Store.Banner> l = new ArrayList<>();
            for (Store.Banner b : st.banners) {
                if ((r.p("type").isEmpty() || r.i("type", 0) == b.type) && (r.p("status").isEmpty() || r.i("status", 0) == b.status)) {
                    l.add(b);
                }
            }
            l.sort((a, b) -> a.sort - b.sort);
            return l;
        });

        s.prefix("/api-base/banner/stat/", r -> {
            for (Store.Banner b : st.banners) {
                if (String.valueOf(b.id).equals(r.tail)) {
                    return ++b.clicks;
                }
            }
            throw StubServer.fail("广告不存在");
        });

        s.route("/api-base/announcement/list", r -> {
            List<Store.Notice> l = new ArrayList<>(st.notices);
            l.sort((a, b) -> Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
            return l;
        });

        s.route("/api-base/config", r -> {
            if (!st.cat.getAsJsonObject("config").has(r.need("type"))) {
                throw StubServer.fail("配置不存在");
            }
            return st.cat.getAsJsonObject("config").get(r.p("type"));
        });

        s.route("/api-base/master/record", r -> {
            Store.User u = r.user();
            List<Store.Master> l = new ArrayList<>();
            for (Store.Master m : st.masters) {
                if (m.userId == u.id) {
                    l.add(m);
                }
            }
            l.sort((a, b) -> Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
            return Store.page(l, r, 10);
        });
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The user's income per day over the last days days (oldest first), incomeTime = day start. */
    static List<Object> daily(Store st, Store.User u, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(st.now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        List<Object> l = new ArrayList<>();
        for (int d = days - 1; d >= 0; d--) {
            long from = today - d * Store.DAY;
            double sum = 0;
            for (Store.Income x : st.incomes) {
                sum += x.userId == u.id && x.time >= from && x.time < from + Store.DAY ? x.income : 0;
            }
            l.add(map("incomeTime", String.valueOf(from), "income", Store.round(2, sum)));
        }
        return l;
    }

    /** Income (BTC) and electricity fees (CNY) of the last 24 hours. */
    private static double[] lastDay(Store st, Store.User u) {
        double[] r = new double[2];
        for (Store.Income x : st.incomes) {
            if (x.userId == u.id && x.time > st.now() - Store.DAY) {
                r[0] += x.income;
                r[1] += x.fee;
            }
        }
        return new double[]{Store.round(2, r[0]), Store.round(1, r[1])};
    }

    private static Store.Instance instance(Store st, Store.User u, int id) {
        for (Store.Instance i : st.instances) {
            if (i.userId == u.id && i.ptEpId == id) {
                return i;
            }
        }
        throw StubServer.fail("算力实例不存在");
    }

    private static Store.Message message(Store st, Store.User u, String id) {
        for (Store.Message m : st.messages) {
            if (m.userId == u.id && String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        throw StubServer.fail("消息不存在");
    }

    /** Unread counts: [system, activity]. */
    private static int[] unread(Store st, Store.User u) {
        int[] n = new int[2];
        for (Store.Message m : st.messages) {
            if (m.userId == u.id && m.status == 0) {
                n[m.type == 1 ? 1 : 0]++;
            }
        }
        return n;
    }
}
