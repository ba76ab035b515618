/*
 * Applies daily switches stored through PrefUtil under per-day keys from PrefUtil.keyOfToday. On
 * the first call of a day, loadRemoteValues starts a background run over the remote URL templates
 * and marks the day as loaded. On later calls it exits the process if that day's force-exit flag
 * is set, and copies the no-ads flag into forceNoads.
 */
package gamelib.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SelfCtrUtil implements Runnable {
    public static boolean forceNoads = false;
    public static Context mContext;
    private static String[] remoate_urls = {"https://raw.githubusercontent.com/exampleuser/exampleuser/master/%s.properties",
            "https://raw.githubusercontent.com/sampleuser/sampleuser/master/%s.properties"};
    public static String pkgName;

    /**
     * Returns the decimal hashCode of str followed by its zero-padded 32-digit hex MD5. For
     * example, "a" gives "97" then "0cc175b9c0f1b6a831c399e269772661", and "" gives "0".
     */
    public static String MD5(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str.hashCode());
        if (str != null) {
            if (str.length() != 0) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(str.getBytes());
                    String hex = new BigInteger(1, digest.digest()).toString(16);
                    // BigInteger drops leading zeros, so the padding restores the full 32 hex
                    // digits.
                    while (hex.length() < 32) {
                        hex = "0" + hex;
                    }
                    sb.append(hex);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                return sb.toString();
            }
        }
        return sb.toString();
    }

    public static void loadRemoteValues(Context context) {
        mContext = context;
        // Base64.DEFAULT adds a trailing newline, and trim removes it before the value fills the
        // %s in each URL.
        pkgName = Base64.encodeToString(MD5(context.getPackageName()).getBytes(), Base64.DEFAULT).trim();
        // The default true means the first call of a day starts the thread and stores false, then
        // returns. The exit and no-ads checks are skipped on that call.
        if (PrefUtil.getValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), true)) {
            new Thread(new SelfCtrUtil()).start();
            PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), false);
            return;
        }
        if (PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), false)) {
            System.exit(0);
        }
        forceNoads = PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"), false);
    }

    /**
     * Only logs the URL and returns true, so the loop in run goes on to the next entry.
     */
    private static boolean loadWebRemote(String url) {
        Log.e("Holo_Debug",url);
        return true;
    }

    private static void saveRemoteValues(boolean forceExit, boolean forceNoAds) {
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), forceExit);
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"), forceNoAds);
    }

    @Override
    public void run() {
        // loadRemoteValues sets pkgName before it starts the thread. If run finds pkgName unset,
        // it exits the process instead.
        if (pkgName != null) {
            for (String url : remoate_urls) {
                // The loop stops at the first URL that returns false.
                if (!loadWebRemote(String.format(url, pkgName))) {
                    return;
                }
            }
            return;
        }
        System.exit(0);
    }
}
