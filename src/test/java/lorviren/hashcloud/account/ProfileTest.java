/*
 * Checks the personal centre against what the backend holds. Each test registers a fresh account,
 * signs in and opens the centre from the mine tab of MainActivity, then follows one flow. The
 * flows are the profile rows, an avatar upload from the camera and from the album, binding a
 * second contact with codes sent to both contacts, and real-name certification. Server state is
 * prepared or read back directly with AppHost.post, using the signed-in token.
 */
package lorviren.hashcloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AvatarDetailActivity;
import lorviren.hashcloud.activity.BindEmailActivity;
import lorviren.hashcloud.activity.BindPhoneActivity;
import lorviren.hashcloud.activity.CertificationActivity;
import lorviren.hashcloud.activity.PersonalCenterActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, the avatar, binding a phone or an e-mail, real-name certification. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A new instance for each test method gives every test its own host.
     */
    private final AppHost mHost = new AppHost();

    /** Signs in a fresh account and opens the personal centre from mine, as a person does. */
    private void personalCentre(String account) {
        mHost.signIn(account, Accounts.PWD);
        mHost.open(new Intent(AppHost.app(), MainActivity.class));
        mHost.click(R.id.tv_mine);
        mHost.click(R.id.icon_layout);
        // The e-mail row holds either an address or un_setting, so any text there means the
        // profile has loaded.
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && text(R.id.tv_email).length() > 0);
    }

    private String text(int id) {
        return ((TextView) mHost.find(id)).getText().toString();
    }

    @Test
    public void personalCentreShowsProfileAndSecurityStateFromTheServer() throws Exception {
        String phone = Accounts.fresh(false);
        // Logs in over HTTP to get a token, hashing the password with the same suffix
        // Accounts.fresh used when registering.
        String token = AppHost.post("api-user/user/login", null, "userName", phone, "password",
                FileMD5.getMD5(Accounts.PWD + "SUNLi_CLOUD")).getAsJsonObject("data").get("user_token").getAsString();
        AppHost.post("api-user/user/realNameAuthentication", token, "name", "赵六", "idCard", "110101199001011234");
        // The bank binding code is sent first so bindBankCard can take it from Accounts.code; the
        // card number includes the phone, so it differs per account.
        AppHost.post("api-user/user/sendCode", null, "userName", phone, "type", "1", "sendType", "11");
        AppHost.post("api-user/account/bindBankCard", token, "bindMobile", phone, "cardNo", "62170000" + phone,
                "code", Accounts.code(phone));
        personalCentre(phone);
        assertEquals(phone, text(R.id.tv_phone));
        assertEquals(Accounts.str(R.string.un_setting), text(R.id.tv_email));
        assertEquals("赵六", text(R.id.tv_approve));
        // The bank row shows how many cards are bound.
        assertEquals("1张", text(R.id.tv_bank));
        assertEquals(Accounts.str(R.string.un_setting), text(R.id.tv_wallet));
        // rows that are filled can't be opened again
        assertTrue(!mHost.find(R.id.phone_layout).isClickable() && mHost.find(R.id.email_layout).isClickable());
    }

    /** Hands the camera's or album's answer to the avatar screen; returns the photo URL the stand-in then holds. */
    private String upload(Activity avatar, Intent request, Intent data) throws Exception {
        ShadowToast.reset();
        // Feeds the result to the avatar screen as if the camera or the album had returned it.
        shadowOf(avatar).receiveResult(request, Activity.RESULT_OK, data);
        mHost.waitFor(() -> Accounts.str(R.string.upload_avatar_success).equals(ShadowToast.getTextOfLatestToast()));
        return AppHost.post("api-user/user/getUserInfo", LoginManager.getInstance().getUserToken())
                .getAsJsonObject("data").get("photo").getAsString();
    }

    private String avatarShown() {
        // The string form of the avatar view's current controller; callers wait until it contains
        // the uploaded URL.
        return String.valueOf(((SimpleDraweeView) mHost.find(R.id.iv_avatar)).getController());
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedAndShowsInPersonalCentreAndMine() throws Exception {
        personalCentre(Accounts.fresh(false));
        mHost.click(R.id.icon_layout);
        AvatarDetailActivity avatar = (AvatarDetailActivity) mHost.current();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        mHost.click(R.id.tv_change);
        mHost.click(R.id.tv_item1); // camera: it writes the photo where the screen asks
        // The camera request is the last intent the host recorded in mOutside.
        Intent camera = mHost.mOutside.get(mHost.mOutside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // a FileProvider URI under <cache-path name="cache">
        assertEquals("cache", out.getPathSegments().get(0));
        // Writes the photo into the cache folder under the name the URI gives, where the screen
        // reads it after the camera result.
        Files.write(new File(avatar.getCacheDir(), out.getLastPathSegment()).toPath(), jpeg);
        // No data intent, because the camera result comes through the file at EXTRA_OUTPUT.
        String first = upload(avatar, camera, null);
        mHost.click(R.id.tv_change);
        mHost.click(R.id.tv_item2); // album
        Intent pick = mHost.mOutside.get(mHost.mOutside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), jpeg);
        String url = upload(avatar, pick, new Intent().setData(Uri.fromFile(photo)));
        // The second upload replaces the first with a new URL under the server's files/avatar/
        // path.
        assertTrue(url.startsWith(AppHost.server().url() + "files/avatar/") && !url.equals(first));
        mHost.back();
        // Both the personal centre and then main must switch their avatar view to the new URL.
        mHost.waitFor(() -> avatarShown().contains(url));
        mHost.back();
        assertTrue(mHost.current() instanceof MainActivity);
        mHost.waitFor(() -> avatarShown().contains(url));
    }

    @Test
    public void phoneAccountBindsAnEmailAfterAWrongCode() throws Exception {
        // The e-mail is built from the phone number, so each run binds an unused address.
        String phone = Accounts.fresh(false), email = "b" + phone + "@example.test";
        personalCentre(phone);
        mHost.click(R.id.email_layout);
        assertTrue(mHost.current() instanceof BindEmailActivity);
        mHost.type(R.id.et_email, email);
        // The phone's code is read before sending so the wait skips older codes; the new e-mail
        // has no earlier code, hence null.
        String before = Accounts.code(phone);
        Accounts.tap(mHost, R.id.tv_cut_down);
        Accounts.tap(mHost, R.id.tv_cut_down_phone);
        mHost.type(R.id.et_auth_code, Accounts.newCode(mHost, email, null));
        String phoneCode = Accounts.newCode(mHost, phone, before);
        // A wrong phone code keeps the bind screen open.
        mHost.type(R.id.et_phone_code, "000000".equals(phoneCode) ? "111111" : "000000");
        Accounts.tap(mHost, R.id.submit_layout);
        mHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mHost.current() instanceof BindEmailActivity);
        // The right code finishes the bind and returns to the centre showing the address.
        mHost.type(R.id.et_phone_code, phoneCode);
        Accounts.tap(mHost, R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && text(R.id.tv_email).equals(email));
        assertEquals(Accounts.str(R.string.bind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailAccountBindsAPhone() throws Exception {
        // Accounts.phone gives a number that no test has registered, to bind to the e-mail
        // account.
        String email = Accounts.fresh(true), phone = Accounts.phone();
        personalCentre(email);
        assertEquals(Accounts.str(R.string.un_setting), text(R.id.tv_phone));
        mHost.click(R.id.phone_layout);
        assertTrue(mHost.current() instanceof BindPhoneActivity);
        mHost.type(R.id.et_phone, phone);
        String before = Accounts.code(email);
        Accounts.tap(mHost, R.id.tv_cut_down);
        Accounts.tap(mHost, R.id.tv_cut_down_email);
        // Both codes are needed: one sent to the new phone and one to the account's e-mail.
        mHost.type(R.id.et_auth_code, Accounts.newCode(mHost, phone, null));
        mHost.type(R.id.et_email_code, Accounts.newCode(mHost, email, before));
        Accounts.tap(mHost, R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && text(R.id.tv_phone).equals(phone));
    }

    @Test
    public void certificationFillsTheRealName() throws Exception {
        personalCentre(Accounts.fresh(false));
        // Before certification the row shows un_approve; afterwards it shows the submitted name
        // and LoginManager reports the account as certified.
        assertEquals(Accounts.str(R.string.un_approve), text(R.id.tv_approve));
        mHost.click(R.id.approve_layout);
        assertTrue(mHost.current() instanceof CertificationActivity);
        mHost.type(R.id.et_name, "钱七");
        mHost.type(R.id.et_id_card, "11010119900101123X");
        Accounts.tap(mHost, R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && text(R.id.tv_approve).equals("钱七"));
        assertTrue(LoginManager.getInstance().isRealNameAuthen());
    }
}
