/*
 * Keeps one process-wide instance that forwards each ad request from the game, with its position
 * and data, to the single registered callback. Requests made before a callback is set, or after it
 * is set to null, are dropped silently.
 */
package celb.work;

public class AdManager {

    private static final AdManager mInstance = new AdManager();

    private IAdcallback mAdCallback;

    public static AdManager instance() {
        return mInstance;
    }

    public void setAdCallback(IAdcallback callback) {
        mAdCallback = callback;
    }

    /**
     * 游戏请求广告位
     * */
    public void showAd(String position, String data) {
        if (mAdCallback != null) {
            mAdCallback.act(position, data);
        }
    }
}
