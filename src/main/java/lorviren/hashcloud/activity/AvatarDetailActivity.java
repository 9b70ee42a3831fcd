/*
 * The avatar (extra avatar, the photo URL) shown large; SelectIconDialog picks a new one from the
 * camera or the album, UploadPresenter uploads it and "upload_avatar_success" is posted.
 */
package lorviren.hashcloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import lorviren.hashcloud.Interface.UploadFileListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.SelectIconDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.presenter.UploadPresenter;
import lorviren.hashcloud.utils.CustomFileProvider;
import lorviren.hashcloud.utils.FrescoConfig;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/avatar_detail")
public class AvatarDetailActivity extends BaseActivity implements UploadFileListener {
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;

    /**
     * Request codes that tell onActivityResult whether the camera or the album answered.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Authority handed to CustomFileProvider.getUriForFile when building the camera's output URI.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "lorviren.cloud.FileProvider";
    private UploadPresenter mUploadPresenter;
    private SelectIconDialog mSelectIconDialog;
    /**
     * One cache file, avatar.jpg, is reused throughout. The camera writes into it, an album pick
     * is copied over it, and it is both uploaded and shown, so each new pick replaces the last.
     */
    private File mAvatarFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_avatar_detail;
    }

    @Override
    protected void initVariables() {
        mUploadPresenter = new UploadPresenter();
        mAvatarFile = new File(getCacheDir(), "avatar.jpg");
    }

    @Override
    protected void initViews() {
        FrescoConfig.getInstance().loadImageView(mIvAvatar, getIntent().getStringExtra("avatar"));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_change})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_change:
                showSelectDialog();
                break;
        }
    }

    private void showSelectDialog() {
        // The dialog and its listener are built on first use and reused afterwards.
        if (mSelectIconDialog == null) {
            mSelectIconDialog = new SelectIconDialog(this, R.style.ListDialog);
            mSelectIconDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_item1) {//拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera app writes the full photo straight into mAvatarFile through a
                        // content URI; the write-grant flag lets it do so.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                CustomFileProvider.getUriForFile(AvatarDetailActivity.this, FILE_PROVIDER_AUTHORITY, mAvatarFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else if (v.getId() == R.id.tv_item2) {//相册
                        // The picked image comes back as a content URI in the result's data.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_ALBUM);
                    }
                }
            });
        }
        mSelectIconDialog.show(Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results upload nothing and leave the avatar as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the album path copies; for the camera, the file already holds the photo.
        if (requestCode == REQUEST_ALBUM) {
            // Both streams are closed automatically, also when the copy fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(mAvatarFile)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream; a
                // 20000-byte image takes 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Any failure here, e.g. a null result or an unreadable URI, is reported like a
                // failed upload.
                onUploadFileFailed();
                return;
            }
        }
        // The loading dialog shown here is hidden in both upload callbacks.
        showLoadingDialog();
        mUploadPresenter.uploadFile(Collections.singletonList(mAvatarFile), this);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onUploadFileSuccess() {
        hideLoadingDialog();
        // Shows the local file rather than reloading the avatar from the network.
        mIvAvatar.setImageURI(Uri.fromFile(mAvatarFile));
        ToastCommon.createToastConfig().normalToast(this, R.string.upload_avatar_success);
        // Other screens subscribed to EventBus String events react to this exact text.
        EventBus.getDefault().post("upload_avatar_success");
    }

    @Override
    public void onUploadFileFailed() {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.upload_avatar_failed);
    }
}
