/*
 * Clears and measures the app's cache. cleanApplicationData deletes the internal cache directory
 * through FileUtils and blanks the saved edit text stored under "app_local_edit_save".
 * getApplicationTotalSize walks the same directory with getFolderSize and turns the byte count
 * into a readable string with getFormatSize. All methods are static and keep no state.
 */
package lorviren.hashcloud.manager;

import android.content.Context;

import lorviren.hashcloud.utils.FileUtils;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleanManager {

    /**
     * 清除APP内部缓存(/data/data/com.xxx.xxx/cache目录)
     */
    public static void cleanInternalCache(Context context) {
        FileUtils.deleteFile(new File(String.valueOf(context.getCacheDir())));

    }

    public static void cleanSharePreference(Context context) {
        // Overwrites the key with an empty string instead of removing it, so later reads of
        // "app_local_edit_save" see "".
        SharePreferenceUtil.setParam(context,"app_local_edit_save","");
    }
    /**
     * 清除APP内部缓存和sp中保存的编辑内容
     */
    public static void cleanApplicationData(Context context) {
        cleanInternalCache(context);
        cleanSharePreference(context);
    }

    /**
     * 获取应用内部缓存目录／data/data/{PackageName}／cache 的大小
     */
    public static String getApplicationTotalSize(Context context) {
        double totalSize = 0;
        long value = 0;
        try {
            // If the walk throws, the result falls back to 0 bytes, which getFormatSize renders as
            // "0M".
            value = getFolderSize(new File(context.getCacheDir() + ""));
        } catch (Exception e) {
            e.printStackTrace();
            return getFormatSize(totalSize);
        }

        totalSize += value;
        return getFormatSize(totalSize);
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose value is below 1024, rounding
     * half up to two decimals; anything under 1024 bytes returns "0M". Example: 1536 bytes gives
     * 1.5 KB, so "1.50KB"; 5,242,880 bytes gives 5120 KB, then 5 MB, so "5.00MB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0M";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    // 递归计算目录大小
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths, recursing into subdirectories. If listFiles returns null (not a
        // directory or unreadable), the exception is caught and the size summed so far is
        // returned, so an unlistable folder contributes 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
