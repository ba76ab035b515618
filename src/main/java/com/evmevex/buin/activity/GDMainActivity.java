/*
 * Game activity that ties start-up, the middleClass ad layer and an ad callback together. onCreate
 * reads app metadata to start FakeManager's config request and GameApi, then initialises
 * middleClass. It then registers an IAdcallback that maps position names to interstitial or
 * rewarded-video calls and reports success through GameApi.onRewardAdsSuccess. Lifecycle and
 * back-key events go to middleClass with the shared onCallBack. Builds whose package name ends in
 * "mi" or "mig" get no support button; others get a small button that opens a contact dialog.
 */
package com.evmevex.buin.activity;

import a.b.c.MiddleADCallBack;
import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import celb.work.AdManager;
import celb.work.FakeManager;
import celb.work.IAdcallback;

import com.lansarex.jjds.mi.R;

import gamelib.GameApi;

public class GDMainActivity extends MyMainActivity {
    /**
     * Passed to every middleClass lifecycle and exit call here. Both methods are empty, so those
     * callbacks cause no action in this activity.
     */
    MiddleOnCallBack onCallBack = new MiddleOnCallBack() {
        @Override
        public void ExitGame(boolean paramBoolean) {

        }

        @Override
        public void FiveOnSet(String paramString, boolean paramBoolean) {

        }
    };

    /**
     * Returns true when called within 500 ms of the last accepted call, and only accepted calls
     * update mLastClickTime. For example, calls at t, t+300 and t+600 give false, true, false. The
     * state is static, so it is shared across instances.
     */
    protected static boolean isFastClick() { //判断时间间隔太短的点击，可防止手抖
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < CLICK_INTERVAL){
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    private static final long CLICK_INTERVAL = 500;
    private static long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            // Bundle.getInt gives 0 when MosAdsAppId is missing, so the appkey becomes "0".
            String appkey = String.valueOf(appInfo.metaData.getInt("MosAdsAppId"));
            // The channel sent is UMENG_CHANNEL, an underscore, then the app id. For example,
            // "abc" and 123 give "abc_123".
            String UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL") + "_"+ appkey;
            // Starts FakeManager's one-time config request. This activity is the one that later
            // opens the config URL.
            FakeManager.initNetMgr(UMENG_APPKEY, UMENG_CHANNEL, this);
            GameApi.initAdApp(this.getApplication());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean isusehytx = true;
        boolean isUmeng = false;
        middleClass.getInstance().init(this, this, isusehytx, isUmeng);

        AdManager.instance().setAdCallback(new IAdcallback() {
            @Override
            public void act(String position, String data) {

                Log.d("unityShowAd","show广告位："+position);
                // For the interstitial position, success is reported straight after the ad call,
                // without waiting for any ad result.
                if(position.equals("intervalmainmenu")){//插屏

                    Log.d("unityShowAd","Interstitial ok");
                    middleClass.getInstance().InsertAD(false);
                    GameApi.onRewardAdsSuccess("");
                }
                if(position.equals("videofreecoin")){//激励
                    Log.d("unityShowAd","videofreecoin ok");
                    // Taps within 500 ms of an accepted tap do not request a second video. The
                    // interstitial branch above has no such check.
                    if (isFastClick()) {
                        return;
                    }
                    middleClass.getInstance().Video(true, new MiddleADCallBack() {
                        @Override
                        public void ADreward(boolean rewarded) {
                            // Success is reported only when rewarded is true. When it is false,
                            // nothing is reported.
                            if (rewarded) {
                                Log.d("unityShowAd","videofreecoin callback");
                                GameApi.onRewardAdsSuccess("");
                            }
                        }
                    });
                }
            }
        });

        // "mig" does not end in "mi", so it needs its own test.
        if (getPackageName().endsWith("mi") || getPackageName().endsWith("mig")) {
            // do nth
        } else {
            addBtn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this, onCallBack);
    }

    @Override
    public void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this,onCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        middleClass.getInstance().onDestroy(onCallBack);
    }


    /**
     * The back key is consumed and handed to middleClass.otherExit. Other keys get the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("unityShowAd","onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("unityShowAd","keyCode==4");
            middleClass.getInstance().otherExit(onCallBack);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void addBtn(){
        Button btn = new Button(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        btn.setBackgroundResource(R.drawable.kefu);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // FrameLayout params are in raw pixels, not dp, so the button's physical size changes with
        // screen density.
        params.leftMargin = 20;
        params.bottomMargin = 20;
        params.height = 80;
        params.width = 80;
        // Adds the button on top of the existing content, pinned to the bottom-left corner.
        addContentView(btn, params);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it; a null listener on a dialog button
     * just dismisses the dialog.
     */
    void setDialog() {
        new AlertDialog.Builder(this).setTitle("客服联系").setCancelable(false).setPositiveButton("OK", null).setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请致电联系我们，我们将竭诚为您解答和服务。\n 客服QQ：10000000\n 办公时间：08:00-19:00 (全年)").create().show();
    }

}
