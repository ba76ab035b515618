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

    public static String MD5(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str.hashCode());
        if (str != null) {
            if (str.length() != 0) {
                try {
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    instance.update(str.getBytes());
                    String bigInteger = new BigInteger(1, instance.digest()).toString(16);
                    while (bigInteger.length() < 32) {
                        bigInteger = "0" + bigInteger;
                    }
                    sb.append(bigInteger);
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
        pkgName = Base64.encodeToString(MD5(context.getPackageName()).getBytes(), 0).trim();
        if (PrefUtil.getValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), true).booleanValue()) {
            new Thread(new SelfCtrUtil()).start();
            PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), Boolean.valueOf(false));
            return;
        }
        Boolean valueOf = Boolean.valueOf(false);
        if (PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), valueOf).booleanValue()) {
            System.exit(0);
        }
        forceNoads = PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"), valueOf).booleanValue();
    }

    private static boolean loadWebRemote(String str) {
        Log.e("Holo_Debug",str);
        return true;
    }

    private static void saveRemoteValues(boolean z, boolean z2) {
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), Boolean.valueOf(z));
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"), Boolean.valueOf(z2));
    }

    @Override
    public void run() {
        if (pkgName != null) {
            for (String str : remoate_urls) {
                if (!loadWebRemote(String.format(str, new Object[]{pkgName}))) {
                    return;
                }
            }
            return;
        }
        System.exit(0);
    }
}
