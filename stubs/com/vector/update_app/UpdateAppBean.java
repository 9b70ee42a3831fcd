/* Stand-in for AppUpdate's UpdateAppBean: what to download (apk url), where to (target dir) and with which HttpManager. */
package com.vector.update_app;

public class UpdateAppBean {
    private String apkFileUrl;
    private String targetPath;
    private HttpManager httpManager;

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public UpdateAppBean setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }
}
