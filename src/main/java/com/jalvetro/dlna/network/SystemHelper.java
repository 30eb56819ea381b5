/*
 * Static helpers for the DLNA app: decoding images scaled down to about 200 px high, testing the
 * top running activity, checking for any connected network, and holding a Wi-Fi multicast lock and
 * Wi-Fi lock in shared static fields. acquireLocks creates each lock once, keeps it for later
 * calls and acquires it on each call. releaseLocks lets go of whichever lock is held. Callers are
 * expected to pair the two.
 */
package com.jalvetro.dlna.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

import org.cybergarage.util.Logger;
import org.cybergarage.util.LoggerFactory;

/**
 * 
 * DLNA系统辅助类。
 * 
 */
public final class SystemHelper {

    private static final Logger logger = LoggerFactory.getLogger();

    //--加锁组件
    public static WifiManager.MulticastLock multicastLock = null;
    /**
     * Public and static, so any code can see or replace the locks that acquireLocks and
     * releaseLocks share.
     */
    public static WifiManager.WifiLock wifiLock = null;
   
    private static long lastScanTime = 0;
    private static long lastUpdateTime = 0;
    private static float scale = 0;

    /**
     * 
     * 按默认高度200缩放解码图片。
     * 
     * @param path
     *            String 图片路径。
     * @return 返回Bitmap类。
     */
    public static Bitmap decodeSampledBitmap(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions into outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        // The height is divided by 200 and truncated, so 1000 px gives 5. Anything under 200 px
        // gives 0, which is raised to 1 to decode at full size.
        options.inSampleSize = (int) ((float) options.outHeight / (float) 200);// 默认高度为200
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1; // 防止其值小于或等于0
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;

    }

    /**
     * 
     * 判断top activity
     * 
     * @param context
     *            Context 当前上下文。
     * @param activityName
     *            String activity名。
     * @return Boolean 布尔值。
     */
    public static Boolean isTopActivityContaining(Context context, String activityName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的activity
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        String activityTop = null;
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            // The match is a substring test on the ComponentName text, so a short name matches any
            // top activity whose full name contains it.
            activityTop = (taskInfoList.get(0).topActivity).toString();
        }

        if (activityTop == null) {
            return false;
        } else {
            return activityTop.contains(activityName);
        }

    }

    /**
     * 释放锁
     */
    public static void releaseLocks() {

        // Each lock is released only if it exists and is held, so this may run before acquireLocks
        // or twice in a row.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

    }

    /**
     * 判断是否有网络连接
     * 
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {

            // Any network of any type in the CONNECTED state counts; a null manager or a null
            // array gives false.
            NetworkInfo[] netWorkInfos = connManager.getAllNetworkInfo();
            if (netWorkInfos != null) {
                for (int i = 0; i < netWorkInfos.length; i++) {
                    if (netWorkInfos[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }

        }
        return false;

    }
   
    
    /**
     * 获取锁
     */
    public static boolean acquireLocks(
    		Context context
    		) {

        // Locks are built only on the first call and kept in the static fields; every call
        // acquires them again. With Android's default reference counting, each acquire needs its
        // own release.
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      //--多点传播锁定
        if (multicastLock == null) {
            multicastLock = wifimanager.createMulticastLock("__TFMSI__M");
        }
        if (multicastLock != null) {
            multicastLock.acquire();
        }
      //--wifi锁定
        int sdkversion = Build.VERSION.SDK_INT;
        if (wifiLock == null) {
            int type = WifiManager.WIFI_MODE_FULL;
            // From API level 12 the high-performance full Wi-Fi mode is used; older levels get
            // WIFI_MODE_FULL.
            if (sdkversion >= 12) {
                type = WifiManager.WIFI_MODE_FULL_HIGH_PERF;
            }
            wifiLock = wifimanager.createWifiLock(type, "__TFMSI__W");
        }
       
        if (wifiLock != null) {
        	wifiLock.acquire();
        }
        // Reports false only when a lock object could not be created; a successful acquire is not
        // checked.
        if (wifiLock == null || multicastLock == null) {
            return false;
        }
        return true;

    }

}
