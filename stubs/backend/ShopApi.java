/*
 * Stand-in for the app's own server, shop: products with their stock, network stats, income trend,
 * order confirm/submit/pay/cancel/list/detail, experience orders, bank-card payment (charge id, code,
 * validate) and coupons.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi {

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/api-product/product/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            st.products.sort(Comparator.comparingInt(p -> p.sort));
            for (Store.Product p : st.products) {
                if (r.p("type").isEmpty() || r.p("type").equals("0") || r.p("type").equals(p.type)) {
                    l.add(st.productJson(p));
                }
            }
            return Store.page(l, r, 10);
        });

        s.route("/api-product/product/detail", r -> st.productJson(st.product(r.i("id", 0))));

        s.route("/api-product/pool/getAllNetWork", r -> {
            Store.Network n = st.network;
            long period = n.adjustDays * Store.DAY;
            double left = (period - (st.now() - st.started + period / 3) % period) / (double) Store.DAY;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("networkHashrate", n.networkHashrate);
            m.put("hashUnit", n.hashUnit);
            m.put("difficulty", n.difficulty);
            m.put("difficultyUnit", n.difficultyUnit);
            m.put("price", n.price);
            m.put("profitPer_T", n.profitPer_T);
            m.put("profitPer_T_RMB", Store.round(1, n.profitPer_T * n.price));
            m.put("diffAdjRemainTimeNoDays", String.format("%.2f", left));
            m.put("diffAdjRemainTime", (int) left + "天" + (int) ((left - (int) left) * 24) + "小时");
            return m;
        });

        s.route("/api-product/computeCtenter/incomeTrendAPP", r -> {
            Store.User u = r.user();
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("name", "全部算力");
            line.put("list", InfoApi.daily(st, u, r.i("days", 7)));
            List<Object> l = new ArrayList<>();
            l.add(line);
            return l;
        });

        s.route("/api-product/order/confirm", r -> {
            r.user();
            Store.Product p = st.product(r.i("id", 0));
            int num = checkStock(st, p, r.i("num", 1));
            JsonObject j = st.productJson(p);
            j.addProperty("num", num);
            j.addProperty("priceTotal", Store.round(1, p.salePriceUnit * num));
            j.addProperty("computePowerTotal", p.computePower * num);
            return j;
        });

        s.route("/api-product/order/confirmExperienceOrder", r -> {
            Store.UserCoupon uc = experienceCoupon(st, r.user(), r.i("couponId", 0), r.i("userCouponId", 0));
            Store.Coupon c = st.coupon(uc.couponId);
            Store.Product p = st.product(c.productIds.get(0));
            int num = Integer.parseInt(c.value);
            JsonObject j = st.productJson(p);
            j.addProperty("num", num);
            j.addProperty("computePower", 1);
            j.addProperty("computePowerTotal", num);
            j.addProperty("price", c.price);
            j.addProperty("priceTotal", Store.round(1, c.price * num));
            j.addProperty("time", c.experienceDays);
            return j;
        });

        s.route("/api-product/order/submit", r -> {
            Store.User u = r.user();
            Store.Product p = st.product(r.i("id", 0));
            int num = checkStock(st, p, r.i("num", 1));
            Store.UserCoupon uc = null;
            double discount = 0;
            if (r.i("userCouponId", 0) != 0) {
                uc = userCoupon(st, u, r.i("userCouponId", 0));
                Store.Coupon c = st.coupon(uc.couponId);
                if (c.type != 1 || !c.productIds.contains(p.id) || c.limitValue > p.salePriceUnit * num) {
                    throw StubServer.fail("该优惠券不适用于本订单");
                }
                discount = Math.min(Double.parseDouble(c.value), p.salePriceUnit * num);
            }
            Store.Order o = st.newOrder(u, p, num, st.now());
            if (uc != null) {
                uc.orderId = o.id;
                o.couponId = uc.couponId;
                o.userCouponId = uc.id;
                o.discountPrice = Store.round(1, discount);
                o.priceTotal = Store.round(1, o.priceTotal - discount);
            }
            return o;
        });

        s.route("/api-product/order/submitExperienceOrder", r -> {
            Store.User u = r.user();
            Store.UserCoupon uc = experienceCoupon(st, u, r.i("couponId", 0), r.i("userCouponId", 0));
            Store.Coupon c = st.coupon(uc.couponId);
            st.checkPayPwd(u, r.p("payPassword"));
            st.checkOwnCode(u, r.need("userName"), r.p("code"), "10");
            Store.Product p = st.product(c.productIds.get(0));
            int num = Integer.parseInt(c.value);
            long now = st.now();
            double total = Store.round(1, c.price * num);
            if (st.account(u.id, 1).availableFee < total) {
                throw StubServer.fail("账户余额不足");
            }
            Store.Order o = st.newOrder(u, p, num, now);
            o.type = 2;
            o.price = c.price;
            o.priceTotal = total;
            o.time = c.experienceDays;
            o.couponId = c.couponId;
            o.userCouponId = uc.id;
            if (total > 0) {
                st.credit(u.id, 1, -total, 2, "体验" + p.name + " " + num + p.unit, now);
            }
            st.pay(o, now).rate = c.rate;
            return o;
        });

        s.route("/api-product/order/cancle", r -> {
            Store.Order o = st.order(r.user(), r.need("id"));
            if (o.status != 0) {
                throw StubServer.fail("该订单不能取消");
            }
            st.cancel(o);
            return o.id;
        });

        s.route("/api-product/order/orderCheckPwd", r -> {
            Store.User u = r.user();
            Store.Order o = st.order(u, r.need("orderId"));
            st.payable(o);
            st.checkPayPwd(u, r.p("payPassword"));
            st.checkOwnCode(u, r.need("userName"), r.p("code"), "10");
            if (st.account(u.id, 1).availableFee < o.priceTotal) {
                throw StubServer.fail("账户余额不足");
            }
            long now = st.now();
            st.credit(u.id, 1, -o.priceTotal, 2, "购买" + o.productName + " x" + o.num, now);
            st.pay(o, now);
            return null;
        });

        s.route("/api-product/order/list", r -> {
            Store.User u = r.user();
            long since = r.p("nearDays").isEmpty() ? 0 : st.now() - r.i("nearDays", 0) * Store.DAY;
            List<Store.Order> l = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                if (o.userId == u.id && Long.parseLong(o.createTime) >= since
                        && (r.p("type").isEmpty() || r.i("type", 0) == o.type)
                        && (r.p("status").isEmpty() || r.i("status", 0) == o.status)) {
                    l.add(o);
                }
            }
            l.sort((a, b) -> Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
            return Store.page(l, r, 10);
        });

        s.route("/api-product/order/detail", r -> {
            Store.Order o = st.order(r.user(), r.need("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", o);
            m.put("product", st.productJson(st.product(o.productId)));
            return m;
        });

        s.route("/api-product/payMax/order/pay", r -> {
            Store.User u = r.user();
            Store.Order o = st.order(u, r.need("orderId"));
            st.payable(o);
            Store.Charge c = charge(st, u, st.card(u, r.p("userBankId")), o.priceTotal);
            c.orderId = o.id;
            return idOf(c);
        });

        s.route("/api-product/payMax/sendCode", r -> {
            Store.Charge c = charge(st, r.user(), r.need("chargeId"));
            st.sendCode(c.card.bindMobile, "c" + c.id);
            return result(true, "");
        });

        s.route("/api-product/payMax/order/validate", r -> {
            Store.User u = r.user();
            Store.Charge c = charge(st, u, r.need("chargeId"));
            Store.Order o = st.order(u, String.valueOf(c.orderId));
            st.payable(o);
            if (!r.p("code").equals(st.codes.get(c.card.bindMobile + "#c" + c.id))) {
                return result(false, "验证码错误");
            }
            c.done = true;
            st.pay(o, st.now());
            return result(true, "");
        });

        s.route("/api-base/coupon/list", r -> {
            Store.User u = r.user();
            boolean usable = !r.p("type").equals("6");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.UserCoupon uc : st.userCoupons) {
                Store.Coupon c = st.coupon(uc.couponId);
                boolean typeOk = !r.p("couponType").matches("[12]") || r.i("couponType", 0) == c.type;
                if (uc.userId == u.id && typeOk && (usable ? st.usable(uc) : uc.status != 0)) {
                    Map<String, Object> m = couponMap(st, uc, c);
                    m.put("rate", c.rate);
                    m.put("status", uc.status);
                    m.put("productNames", names(st, c, ","));
                    l.add(m);
                }
            }
            return l;
        });

        s.route("/api-base/coupon/unused", r -> {
            Store.User u = r.user();
            int n = 0;
            for (Store.UserCoupon uc : st.userCoupons) {
                n += uc.userId == u.id && st.usable(uc) ? 1 : 0;
            }
            return n;
        });

        s.route("/api-product/coupon/list", r -> {
            Store.User u = r.user();
            double total = r.p("priceTotal").isEmpty() ? 0 : r.d("priceTotal");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.UserCoupon uc : st.userCoupons) {
                Store.Coupon c = st.coupon(uc.couponId);
                if (uc.userId == u.id && st.usable(uc) && c.type == 1 && c.productIds.contains(r.i("productId", 0))
                        && c.limitValue <= total) {
                    Map<String, Object> m = couponMap(st, uc, c);
                    m.put("id", c.couponId);
                    m.put("userCouponId", uc.id);
                    m.put("productNameList", names(st, c, null));
                    l.add(m);
                }
            }
            return Store.page(l, r, 100);
        });
    }

    private static int checkStock(Store st, Store.Product p, int num) {
        if (Long.parseLong(p.startSaleTime) > st.now()) {
            throw StubServer.fail("该产品尚未开售");
        }
        if (num < 1) {
            throw StubServer.fail("购买数量不能小于1");
        }
        if (num > p.restNum - st.lockNum(p)) {
            throw StubServer.fail("库存不足，剩余" + (p.restNum - st.lockNum(p)) + "份");
        }
        return num;
    }

    private static Store.UserCoupon userCoupon(Store st, Store.User u, int userCouponId) {
        for (Store.UserCoupon uc : st.userCoupons) {
            if (uc.userId == u.id && uc.id == userCouponId) {
                if (!st.usable(uc)) {
                    throw StubServer.fail("该优惠券已使用或已过期");
                }
                return uc;
            }
        }
        throw StubServer.fail("优惠券不存在");
    }

    /** The user's usable experience coupon of that kind (the given one if userCouponId is set). */
    private static Store.UserCoupon experienceCoupon(Store st, Store.User u, int couponId, int userCouponId) {
        if (userCouponId != 0) {
            return userCoupon(st, u, userCouponId);
        }
        for (Store.UserCoupon uc : st.userCoupons) {
            if (uc.userId == u.id && uc.couponId == couponId && st.coupon(couponId).type == 2 && st.usable(uc)) {
                return uc;
            }
        }
        throw StubServer.fail("体验券已使用或已过期");
    }

    private static Map<String, Object> couponMap(Store st, Store.UserCoupon uc, Store.Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", uc.id);
        m.put("couponId", c.couponId);
        m.put("type", c.type);
        m.put("name", c.name);
        m.put("value", c.value);
        m.put("valueUnit", c.valueUnit);
        m.put("limitValue", c.limitValue);
        m.put("endTime", uc.endTime);
        return m;
    }

    /** The names of the products a coupon applies to: a list, or joined with sep. */
    private static Object names(Store st, Store.Coupon c, String sep) {
        List<String> l = new ArrayList<>();
        for (int id : c.productIds) {
            l.add(st.product(id).name);
        }
        return sep == null ? l : String.join(sep, l);
    }

    /** A card payment (order or recharge) waiting for its SMS code. */
    static Store.Charge charge(Store st, Store.User u, Store.Card card, double amount) {
        Store.Charge c = new Store.Charge();
        c.id = "CH" + st.now() + (++st.seq);
        c.userId = u.id;
        c.card = card;
        c.amount = amount;
        st.charges.add(c);
        return c;
    }

    static Store.Charge charge(Store st, Store.User u, String id) {
        for (Store.Charge c : st.charges) {
            if (c.id.equals(id) && c.userId == u.id) {
                if (c.done) {
                    throw StubServer.fail("该笔支付已完成");
                }
                return c;
            }
        }
        throw StubServer.fail("支付单不存在");
    }

    static Map<String, Object> idOf(Store.Charge c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("amount", c.amount);
        return m;
    }

    static Map<String, Object> result(boolean ok, String failure) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        m.put("failureMsg", failure);
        return m;
    }
}
