/*
 * Handles app updates by fetching a version description, comparing it with the installed version
 * code, and downloading and installing a new APK. checkNewVersion fills the shared
 * mVersionCheckData on a background thread, and analysisData must run after that finishes. It
 * reads those fields and reports one of the three status constants to a VersionCheckListener.
 * There are three download paths: downLoadApk with its own progress dialog and thread,
 * downloadBySelf through the system DownloadManager with a DownloadReceiver that installs on
 * completion, and onlyDownload through UpdateAppManager. Installation builds an ACTION_VIEW intent
 * for the APK MIME type, using a FileProvider content URI from Android 7.0 on.
 */
package lorviren.hashcloud.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import lorviren.hashcloud.application.MyApplication;
import lorviren.hashcloud.data.VersionCheckData;
import lorviren.hashcloud.net.RequestManager;
import lorviren.hashcloud.utils.CustomFileProvider;
import lorviren.hashcloud.utils.UpdateAppHttpUtil;
import lorviren.hashcloud.utils.downloadfile.SXDownloadManager;
import lorviren.hashcloud.utils.xmlanalysis.HttpUtils;
import lorviren.hashcloud.utils.xmlanalysis.SaxService;
import lorviren.hashcloud.view.HProgressDialog;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class VersionManager {

    /**
     * Status codes passed to VersionCheckListener.onUpdateVersionListener.
     */
    public final static int HAVE_NEW_VERSION = 0;
    public final static int NO_NEW_VERSION = 1;
    public final static int FORCE_UPDATE_VERSION = 2;
    /**
     * Written by the worker thread in checkNewVersion and read by analysisData. It starts empty,
     * so analysisData does nothing until a check has filled the number.
     */
    private VersionCheckData mVersionCheckData;
    private static VersionManager instance = null;

    private VersionManager() {
        mVersionCheckData = new VersionCheckData();
    }

    public static VersionManager getInstance() {
        if(instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    //从服务器读取版本信息
    public void checkNewVersion() {
        // The network read runs off the calling thread; Looper.prepare gives this worker its own
        // Looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                //版本信息文件地址
                String newPath = RequestManager.getBaseUrl() + "version.xml";
                InputStream is = HttpUtils.getXML(newPath);
                try{
                    // Each "version" entry overwrites all five fields, so with several entries the
                    // last one wins. An exception, such as from a failed fetch, is only printed
                    // and leaves earlier values in place.
                    for(HashMap map : SaxService.readXML(is, "version")) {
                        System.out.println("---version:"+map.toString());
                        mVersionCheckData.setNumber((String) map.get("number"));
                        mVersionCheckData.setMinName((String) map.get("minName"));
                        mVersionCheckData.setUrl((String) map.get("androidUrl"));
                        mVersionCheckData.setName((String) map.get("name"));
                        mVersionCheckData.setMinNumber((String) map.get("minNumber"));
                    }
                }catch (Exception e) {
                    System.out.println("---e:"+e.toString());
                }
            }
        }).start();
    }

    public void analysisData(VersionCheckListener versionCheckListener) {
        if(mVersionCheckData == null) {
            return;
        }

        if(TextUtils.isEmpty(mVersionCheckData.getNumber())) {
            return;
        }

        // parseInt throws NumberFormatException to the caller if the server number is not a plain
        // integer. Because getAppVersionCode returns 0 on failure, any positive server number then
        // counts as newer.
        int newVersionNumber = Integer.parseInt(mVersionCheckData.getNumber());
        int oldVersionNumber = getAppVersionCode();
        if(newVersionNumber > oldVersionNumber) {
            // A missing minimum becomes Integer.MAX_VALUE, which makes every new version forced.
            // Example: server 12, installed 10, minimum 11 gives FORCE_UPDATE_VERSION; minimum 9
            // gives HAVE_NEW_VERSION.
            int minVersion = TextUtils.isEmpty(mVersionCheckData.getMinNumber())?Integer.MAX_VALUE : Integer.parseInt(mVersionCheckData.getMinNumber());
            //有新版本,最小版本号不用判断
            versionCheckListener.onUpdateVersionListener(minVersion > oldVersionNumber ? FORCE_UPDATE_VERSION : HAVE_NEW_VERSION,mVersionCheckData.getUrl());
        }else {
            //暂无新版本
            versionCheckListener.onUpdateVersionListener(NO_NEW_VERSION,null);
        }
    }


    /**
     * 获得版本号
     *
     * @return 当前应用的版本号
     */
    public int getAppVersionCode() {
        // Returns versionCode from the package manager, or 0 if the lookup fails.
        PackageInfo info;
        try {
            info = MyApplication.getApplication().getPackageManager().getPackageInfo(MyApplication.getApplication().getPackageName(), 0);
            int code = info.versionCode;
            return code;
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns versionName, or "" if the lookup fails.
     */
    public String getAppVersionName() {
        PackageInfo info;
        try {
            info = MyApplication.getApplication().getPackageManager().getPackageInfo(MyApplication.getApplication().getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Shows a non-cancelable horizontal progress dialog, then downloads on a new thread, handing
     * SXDownloadManager the dialog along with the URL. After the file arrives the thread waits two
     * seconds, closes the dialog and starts the installer. Any error only closes the dialog and
     * prints the message.
     */
    public void downLoadApk(final Context mContext, final int updateType, final String url) {

        //进度条对话框
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        if (updateType == FORCE_UPDATE_VERSION) {
            // For a forced update the search key is also consumed; other keys pass through.
            pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    } else {
                        return false; //默认返回 false
                    }
                }
            });
        }
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = SXDownloadManager.getFileFromServer(url, pd);
                    sleep(2000);
                    pd.dismiss(); //结束掉进度条对话框
                    installApk(mContext, file);
                } catch (Exception e) {
                    pd.dismiss();
                    System.out.println("---e:"+e.toString());
                }
            }
        }.start();
    }

    public void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //判读版本是否在7.0以上
            Uri apkUri = CustomFileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, DATA_AND_TYPE);
        } else {
            intent.setDataAndType(Uri.fromFile(file), DATA_AND_TYPE);
        }
        context.startActivity(intent);
    }

    private static final String DATA_AND_TYPE = "application/vnd.android.package-archive";
    private static final String FILE_PROVIDER_AUTHORITY = "lorviren.cloud.FileProvider";
    private static String downloadUpdateApkFilePath;
    /**
     * 使用系统DownloadManager下载apk，下载完成后安装
     * 需要读写内存权限
     */
    public  void downloadBySelf(Context context, String url, String description) {

        // An empty URL returns before anything is queued.
        if (TextUtils.isEmpty(url)) return;

        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("应用更新");
            request.setDescription("本次更新描述");

            request.setMimeType(DATA_AND_TYPE);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Without mounted external storage nothing is queued and the method returns.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                String path = sdcardDir.getAbsolutePath();

                // 设置下载的路径
                downloadUpdateApkFilePath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "demo.apk";

                File mFile = new File(downloadUpdateApkFilePath);

                request.setDestinationUri(Uri.fromFile(mFile));
            }else {
                Log.i("", "没有SD卡");
                return;
            }

            // The id returned by enqueue lets the receiver ignore completion broadcasts for other
            // downloads.
            long downloadId = downloadManager.enqueue(request);
            // 下载广播
            DownloadReceiver receiver = new DownloadReceiver();
            receiver.downloadId = downloadId;
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same install intent as installApk, but from a path string; NEW_TASK is set only
     * on the Android 7.0+ branch.
     */
    private static void installNormal(Context context, String filePath) {

        Intent i = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            File apkFile = new File(filePath);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri contentUri = CustomFileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);

            //Granting Temporary Permissions to a URI
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            i.setDataAndType(contentUri, DATA_AND_TYPE);

        } else {
            i.setDataAndType(Uri.fromFile(new File(filePath)), DATA_AND_TYPE);
        }

        context.startActivity(i);
    }

    //通过UpdateAppManager下载apk，并显示进度条
    public void onlyDownload(final Activity activity, String apkUrl) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean
                //设置下载地址
                .setApkFileUrl(apkUrl)
                //设置apk下载路径
                .setTargetPath(getPath(activity))
                //设置网络请求实现
                .setHttpManager(new UpdateAppHttpUtil())
        ;
        UpdateAppManager
                .download(activity, updateAppBean, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        HProgressDialog.showHorizontalProgressDialog(activity, "下载进度", false);
                    }

                    @Override
                    public void onProgress(float progress, long totalSize) {
                        // Progress is scaled by 100 and rounded, so 0.456 becomes 46.
                        HProgressDialog.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public void setMax(long totalSize) {

                    }

                    @Override
                    public boolean onFinish(File file) {
                        HProgressDialog.cancel();
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        HProgressDialog.cancel();
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        return false;
                    }

                });
    }

    /**
     * 获取apk下载路径
     */
    private String getPath(Context context) {
        // Prefers the app's external cache when storage is mounted or not removable. If
        // getExternalCacheDir fails, the caught exception leaves the path empty and the public
        // Downloads folder is used instead. When neither condition holds, the internal cache
        // directory is used.
        String path = "";
        if (Environment.MEDIA_MOUNTED.
                equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            try {
                path = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path))
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            path = context.getCacheDir().getAbsolutePath();
        }
        return path;
    }

    /**
     * Listens for download-complete broadcasts. It is registered by downloadBySelf, which sets
     * downloadId before registering.
     */
    public static class DownloadReceiver extends BroadcastReceiver {

        private long downloadId;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other downloads are ignored. On a match it unregisters itself first
            // so it handles only one completion, then installs from the path downloadBySelf
            // stored.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            context.unregisterReceiver(this);
            if (!TextUtils.isEmpty(downloadUpdateApkFilePath)) {
                installNormal(context, downloadUpdateApkFilePath);
            }
        }
    }

    /**
     * status is one of the three constants; downloadUrl is null for NO_NEW_VERSION and the
     * server's androidUrl otherwise.
     */
    public interface VersionCheckListener {
        public void onUpdateVersionListener(int status, String downloadUrl);
    }
}
