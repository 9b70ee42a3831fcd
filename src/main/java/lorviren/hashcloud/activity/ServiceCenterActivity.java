/*
 * Service-center screen with four tappable entries. Back closes it, two entries navigate through
 * ARouter to a feedback screen and to a web view of common questions, and the customer-service
 * entry opens a confirm dialog. Confirming places a phone call; when CALL_PHONE is missing it is
 * requested first, and onRequestPermissionsResult makes the call once the grant arrives, matched
 * by REQUEST_CODE_ASK_CALL_PHONE.
 */
package lorviren.hashcloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;

import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.CallServiceDialog;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 服务中心
 */
@Route(path = "/activity/service_center")
public class ServiceCenterActivity extends BaseActivity {
    /**
     * Links the permission request made from the dialog to its result callback.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 100;
    /**
     * Created on first use and reused for later opens.
     */
    private CallServiceDialog mCallServiceDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back,
            R.id.advice_layout,
            R.id.common_question_layout,
            R.id.customer_service_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.advice_layout:
                //跳转意见反馈
                ARouter.getInstance()
                        .build("/activity/advice")
                        .navigation();
                break;
            case R.id.common_question_layout:
                //跳转常见问题页面
                ARouter.getInstance()
                        .build("/activity/webView")
                        .withString("webview_url", "https://www.service.example/h5/#/helpCenter")
                        .withString("webview_title", "常见问题")
                        .withBoolean("webview_show_title_bar", true)
                        .navigation();

                break;
            case R.id.customer_service_layout:
                //客服电话
                showCallServiceDialog();

                break;
            default:
                break;
        }
    }


    /**
     * 展示拨打电话Dialog
     */
    private void showCallServiceDialog() {
        if (mCallServiceDialog == null) {
            mCallServiceDialog = new CallServiceDialog(ServiceCenterActivity.this,
                    R.style.ListDialog);
        }
        // The click listener is attached after show on every open of the reused dialog.
        mCallServiceDialog.show(Gravity.CENTER);

        mCallServiceDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:

                        break;
                    case R.id.tv_sure:
                        // Without the permission, the call waits for onRequestPermissionsResult;
                        // with it, the call is placed at once.
                        if (ActivityCompat.checkSelfPermission(ServiceCenterActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ServiceCenterActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                        } else {
                            callPhone();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }


    @SuppressLint("MissingPermission")
    private void callPhone() {
        // ACTION_CALL dials without asking the user, which is why CALL_PHONE is required.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "000-00000000");
        intent.setData(data);
        // When no activity handles the intent, startActivity is skipped rather than throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as denied; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }

                break;
            default:
                // Any other request code is passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


}
