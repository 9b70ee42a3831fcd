/* Ways into the app shared by the info tests: signed in as the demo account, or as a new account registered through the screens. */
package lorviren.hashcloud.info;


import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.utils.SharePreferenceUtil;

final class Flows {

    private Flows() {
    }

    /** From the start, not the first launch: main with the login on top. */
    static void start(AppHost host) {
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        host.launch();
    }

    /** Signs in on the login screen on top. */
    static void signIn(AppHost host, String user, String pwd) {
        host.type(R.id.et_userName, user);
        host.type(R.id.et_pwd, pwd);
        host.click(R.id.tv_login);
        host.waitFor(() -> host.current() instanceof MainActivity);
        host.settle();
    }

    static void demo(AppHost host) {
        start(host);
        signIn(host, "13800138000", "hc123456");
    }

    /** From the start: login -> register a new phone number with its code; ends signed in on main. */
    static void register(AppHost host, String phone) {
        start(host);
        host.click(R.id.tv_register);
        host.type(R.id.et_userName, phone);
        host.click(R.id.tv_cut_down);
        host.waitFor(() -> AppHost.server().lastCode(phone) != null);
        host.type(R.id.et_auth_code, AppHost.server().lastCode(phone));
        host.type(R.id.et_pwd, "abc123");
        host.type(R.id.et_pwd_again, "abc123");
        host.click(R.id.iv_protocol);
        host.click(R.id.submit_layout);
        host.waitFor(() -> host.current() instanceof MainActivity);
        host.settle();
    }
}
