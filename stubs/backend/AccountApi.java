/*
 * Stand-in for the app's own server, accounts: verification codes, captcha init, registration,
 * login and logout, user info, real name, binding a phone or e-mail, login and pay passwords, avatar.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class AccountApi {

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/api-user/user/sendCode", r -> {
            String account = r.need("userName"), purpose = r.need("sendType");
            checkFormat(account, r.p("type"));
            if (purpose.equals("1") && st.find(account) != null) {
                throw StubServer.fail("该账号已注册");
            }
            if ((purpose.equals("7") || purpose.equals("8")) && st.find(account) == null) {
                throw StubServer.fail("该账号未注册");
            }
            st.sendCode(account, purpose);
            return null;
        });

        s.route("/api-user/gt/register", r -> {
            String challenge = Store.md5(UUID.randomUUID().toString());
            st.challenges.add(challenge);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", 0);
            m.put("challenge", challenge);
            m.put("gt", Store.md5("hashcloud-gt"));
            m.put("new_captcha", true);
            return m;
        });

        s.route("/api-user/user/register", r -> register(st, r));

        s.route("/api-user/user/registerGt", r -> {
            String challenge = r.p("geetest_challenge");
            if (!st.challenges.contains(challenge) || !r.p("geetest_validate").equals(Store.md5(challenge))) {
                throw StubServer.fail("人机验证失败，请重试");
            }
            Object res = register(st, r);
            st.challenges.remove(challenge);
            return res;
        });

        s.route("/api-user/user/isRegister", r -> st.find(r.need("userName")) != null);

        s.route("/api-user/user/login", r -> {
            String random = r.p("random");
            if (!random.isEmpty()) {
                try {
                    Long.parseLong(Aes.decrypt(random));
                } catch (Exception e) {
                    throw StubServer.fail("请求校验失败");
                }
            }
            Store.User u = st.find(r.need("userName"));
            if (u == null) {
                throw StubServer.fail("账号不存在");
            }
            if (!u.pwd.equals(r.p("password"))) {
                throw StubServer.fail("密码错误");
            }
            String token = Store.md5(UUID.randomUUID().toString());
            st.tokens.put(token, u);
            u.loginTime = String.valueOf(st.now());
            u.loginArea = "本地网络 " + r.ip;
            return st.model(u, token);
        });

        s.route("/api-user/user/logout", r -> {
            r.user();
            st.tokens.remove(r.token);
            return null;
        });

        s.route("/api-user/user/getUserInfo", r -> st.model(r.user(), r.token));

        s.route("/api-user/user/realNameAuthentication", r -> {
            Store.User u = r.user();
            String name = r.need("name"), idCard = r.need("idCard");
            if (!u.realName.isEmpty()) {
                throw StubServer.fail("您已完成实名认证");
            }
            if (!idCard.matches("^\\d{17}[\\dXx]$")) {
                throw StubServer.fail("身份证号格式不正确");
            }
            u.realName = name;
            u.idCard = idCard;
            return 1;
        });

        s.route("/api-user/user/bindingMobileOrEmail", r -> {
            Store.User u = r.user();
            String account = r.need("userName"), type = r.need("type");
            checkFormat(account, type);
            Store.User other = st.find(account);
            if (other != null && other != u) {
                throw StubServer.fail(type.equals("1") ? "该手机号已被其他账号绑定" : "该邮箱已被其他账号绑定");
            }
            String current = type.equals("1") ? (u.email.isEmpty() ? u.mobile : u.email) : (u.mobile.isEmpty() ? u.email : u.mobile);
            st.checkCode(account, r.p("code"), "2", "3");
            st.checkCode(current, r.p("userVerifyCode"), "2", "3");
            if (type.equals("1")) {
                u.mobile = account;
            } else {
                u.email = account;
            }
            return 1;
        });

        s.route("/api-user/user/updatePassword", r -> {
            String account = r.need("userName"), kind = r.need("passwordType"), pwd = r.need("newPassword");
            Store.User u = st.find(account);
            if (u == null) {
                throw StubServer.fail("该账号未注册");
            }
            boolean pay = kind.equals("1") || kind.equals("4");
            if (kind.equals("0") || kind.equals("1")) {
                if (!r.p("password").equals(pay ? u.payPwd : u.pwd)) {
                    throw StubServer.fail(pay ? "原支付密码错误" : "原密码错误");
                }
            }
            st.checkCode(account, r.p("code"), kind.equals("0") ? "4" : kind.equals("1") ? "5" : kind.equals("3") ? "7" : "8");
            if (pay) {
                u.payPwd = pwd;
            } else {
                u.pwd = pwd;
            }
            return null;
        });

        s.route("/api-user/user/payPasswordCheckNoCode", r -> {
            st.checkPayPwd(r.user(), r.p("payPassword"));
            return 1;
        });

        s.route("/api-user/user/uploadAvatar", r -> {
            Store.User u = r.user();
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw StubServer.fail("请选择图片");
            }
            String name = r.fileNames.get("file").toLowerCase();
            String ext = name.endsWith(".png") ? ".png" : ".jpg";
            String path = "/files/avatar/" + u.id + "_" + (++st.seq) + ext;
            st.files.put(path, new StubServer.Raw(bytes, ext.equals(".png") ? "image/png" : "image/jpeg"));
            u.photo = st.base + path.substring(1);
            return 1;
        });
    }

    private static void checkFormat(String account, String type) {
        if (type.equals("1") && !account.matches(Store.PHONE)) {
            throw StubServer.fail("手机号格式不正确");
        }
        if (type.equals("0") && !account.matches(Store.EMAIL)) {
            throw StubServer.fail("邮箱格式不正确");
        }
    }

    private static Object register(Store st, StubServer.Req r) {
        String account = r.need("userName"), type = r.need("type");
        checkFormat(account, type);
        if (st.find(account) != null) {
            throw StubServer.fail("该账号已注册");
        }
        st.checkCode(account, r.p("code"), "1");
        st.newUser(type.equals("1") ? account : "", type.equals("1") ? "" : account, r.need("password"));
        return null;
    }

    /** AES/ECB/PKCS5Padding with the app's key (AESUtil.KEY), Base64: the `random` value. */
    static class Aes {
        static String decrypt(String s) throws Exception {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    lorviren.hashcloud.net.AESUtil.KEY.getBytes("UTF-8"), "AES"));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(s)), "UTF-8");
        }
    }
}
