/*
 * Shows the current app version and routes taps on the back button, the guide row and the contact
 * row. The back button removes this activity through AppJumpManager. The guide row opens the guide
 * route. The contact row opens a confirm dialog. Confirming in the dialog dials a phone number,
 * but only once CALL_PHONE is granted. If it is not yet granted, the permission is requested, and
 * the call is made later in onRequestPermissionsResult when the user grants it.
 */
package lorviren.hashcloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.CallServiceDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.VersionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描    述: 关于我们
 */
@Route(path = "/activity/about_me")
public class AboutMeActivity extends BaseActivity {

    /**
     * Links the requestPermissions call in the dialog to the matching branch in
     * onRequestPermissionsResult, so both places must use this same value.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 100;
    @BindView(R.id.tv_version)
    TextView mVersionTxt;

    private CallServiceDialog mCallServiceDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // Prefixes the version name from the VersionManager singleton with a fixed label, for
        // example the label followed by a name such as 2.1.0.
        mVersionTxt.setText("当前版本" + VersionManager.getInstance().getAppVersionName());
    }

    @Override
    protected void loadData() {

    }

    /**
     * One handler serves all listed views and branches on the id of the view that was clicked.
     */
    @OnClick({R.id.iv_back, R.id.welcome_layout, R.id.contact_us_layout,
            R.id.appraise_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮点击事件
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.appraise_layout:
                break;
            case R.id.welcome_layout:
                // Passes is_to_main as false to the guide screen and uses a slide-in transition
                // instead of the default one.
                ARouter.getInstance().build("/activity/guide")
                        .withTransition(R.anim.slide_left_in, R.anim.slide_immobility)
                        .withBoolean("is_to_main", false)
                        .navigation();
                break;
            case R.id.contact_us_layout:
                showCallServiceDialog();
                break;
        }
    }

    //联系客服dialog
    private void showCallServiceDialog() {
        // The dialog is built on first use and then reused on later taps, so each tap reshows the
        // same instance.
        if (mCallServiceDialog == null)
            mCallServiceDialog = new CallServiceDialog(this, R.style.ListDialog);
        mCallServiceDialog.show(Gravity.CENTER);
        // The listener is set again on every show, and each call replaces the previous one. Cancel
        // takes no action here.
        mCallServiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        // The permission check runs on each confirm, because the user may revoke
                        // the permission between taps. When the permission is missing, the result
                        // arrives later and asynchronously, so dialing is deferred to
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(AboutMeActivity.this,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AboutMeActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_CODE_ASK_CALL_PHONE);
                        } else {
                            callPhone();
                        }
                        break;
                }
            }
        });
    }

    /**
     * callPhone is reached only after a granted check or a granted result. Lint cannot trace that
     * path, so the missing-permission warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:000-0000000");
        intent.setData(data);
        // If no activity can handle ACTION_CALL, startActivity would throw. The call is therefore
        // skipped silently when nothing resolves.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // grantResults can be empty when the permission dialog is interrupted, so the
                // length is checked first. A denial or an empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Request codes this screen does not own go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_me;
    }
}
