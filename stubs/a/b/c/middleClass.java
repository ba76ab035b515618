// Stand-in for the ad middleware SDK (an ad service is not rebuilt here): it logs each ad it stands for,
// takes every video as watched, and its exit flow ends the game.
package a.b.c;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class middleClass {

    private static final String TAG = "middleClass";
    private static final middleClass mInstance = new middleClass();

    private Activity mActivity;

    public static middleClass getInstance() {
        return mInstance;
    }

    public void init(Activity activity, Context context, boolean useHytx, boolean useUmeng) {
        mActivity = activity;
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    public void InsertAD(boolean auto) {
        Log.i(TAG, "interstitial shown");
    }

    public void Video(boolean auto, MiddleADCallBack callBack) {
        Log.i(TAG, "video shown");
        callBack.ADreward(true);
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.i(TAG, "onDestroy");
    }

    public void otherExit(MiddleOnCallBack callBack) {
        callBack.ExitGame(true);
        mActivity.finish();
    }
}
