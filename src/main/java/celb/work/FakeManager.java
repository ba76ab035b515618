/*
 * Fetches a per-app JSON config once and may act on it by showing a toast and, three seconds
 * later, opening a URL and exiting the app. initNetMgr stores the app id, channel id and activity
 * in static fields, then creates the single instance, whose constructor sends the asynchronous
 * GET. The fields must therefore be set before the instance exists, and later initNetMgr calls
 * reuse it without sending another request. The response handler passes a 200 body to parser,
 * which checks code, then the ext object, and acts only when ext.status is 0.
 */
package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.RandomUtil;
import celb.utils.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evmevex.infa.u2jgame;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeManager {

    public final static String TAG = "FakeManager";

    /**
     * Read by the constructor when it builds the query, so the values set before the first
     * instance is created are the ones sent.
     */
    private static String app_id = "";
    private static String channel_id = "";
    private static String msg = "";
    private static String version = "0.2";
    /**
     * parser writes this before it posts the delayed Runnable, and the Runnable reads it when it
     * runs three seconds later.
     */
    private static String url = "";

    /**
     * Lock that guards creation of the single instance in _getSignalManager.
     */
    private static final Object mInstanceSync = new Object();
    private static FakeManager mSignalManagerInstance = null;

    /**
     * Held statically so the delayed Runnable can start the view intent from this activity.
     */
    private static Activity mAct;






    /**
     * 初始化网络
     * */
    public static void initNetMgr(String _app_id,String _channel_id, Activity act) {
        app_id = _app_id;
        channel_id = _channel_id;

        // These assignments must come first, because _getSignalManager may run the constructor,
        // which reads app_id and channel_id right away.
        mAct = act;
        // 初始化管理器
        _getSignalManager();

    }

    /**
     * The first call builds the instance inside the lock, which also sends the request. Later
     * calls return that same instance and send nothing.
     */
    private static  FakeManager _getSignalManager() {

        synchronized (mInstanceSync) {
            if (mSignalManagerInstance == null)
                mSignalManagerInstance = new FakeManager();
        }
        return mSignalManagerInstance;
    }



    private FakeManager()
    {
//        创建一个httpclicnt，默认端口为80，支持http、https
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // This local hides the static version field, so the app's version name is the value that
        // goes into the query.
        String version = AppUtils.getAppVersionName();

        // A random nonce from RandomUtil is sent with each request.
        String nonce = RandomUtil.random(1000000);
//        我们采用一种键值对的key-value的关键词
        RequestParams params = new RequestParams();
        params.put("app_id", app_id);
        params.put("channel_id", channel_id);
        params.put("version", version);
        params.put("nonce", nonce);

        // One JSON document per app_id. AsyncHttpClient appends the params above to this GET as
        // its query string.
        String link = "https://config.example/fa/" +  app_id +".json";
        client.get(link, params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response)
            {
                // Exceptions here, such as new String on a null body, are swallowed so the
                // callback never throws.
                try
                {
                    String json = new String(response);

                    // Only a 200 body is parsed. Any other success code is dropped without notice.
                    if (statusCode != 200)
                    {
                        return;
                    }
                    //解析json
                    parser(json);
                }
                catch (Exception e)
                {
                }
            }

            // Failures are ignored, so the app carries on with no config applied.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e){}

            @Override
            public void onRetry(int retryNo)
            {
            }
        });
    }

    /**
     * 解析json
     * @param json
     */
    private void parser(String json)
    {
        // The outer catch handles text that is not a JSON object. The inner catch handles keys
        // that are missing or have the wrong type.
        try
        {
            JSONObject jsonObj = new JSONObject(json);
            try
            {
                JSONObject recommendGame = null;
                // getInt throws if code is missing or not numeric. That lands in the inner catch
                // and parsing stops.
                int errorcode = jsonObj.getInt("code");
                // The value is thrown away, but the call still requires a msg key. Without it,
                // getString throws and nothing after this line runs.
                jsonObj.getString("msg");

                // Only code 0 goes on. For example, {"code":1,...} does nothing.
                if (errorcode == 0)
                {
                    if (jsonObj.has("ext"))
                    {
                        recommendGame = jsonObj.getJSONObject("ext");

                        if (recommendGame != null)
                        {
                            if (recommendGame.has("hc"))
                            {
                                recommendGame.optInt("hc");
                            }

                            if (recommendGame.has("status"))
                            {
                                int status = recommendGame.optInt("status");
                                // Status 0 is the only value that triggers the toast and the
                                // redirect. Any other status, or a missing one, changes nothing.
                                if(status == 0)
                                {
                                    if (recommendGame.has("msg"))
                                    {
                                        msg = recommendGame.optString("msg");
                                        if (!StringUtils.isEmpty(msg))
                                        {
                                            // A non-empty msg is passed to u2jgame.toast straight
                                            // away, before any redirect.
                                            u2jgame.toast(msg);
                                        }
                                    }

                                    if (recommendGame.has("url"))
                                    {
                                        url = recommendGame.optString("url");
                                        if (!StringUtils.isEmpty(url))
                                        {
                                            // Posts to the current thread's Looper with a 3000 ms
                                            // delay. For example, status 0 with both msg and url
                                            // shows the toast now, then opens url and exits at
                                            // three seconds.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent();
                                                    // An ACTION_VIEW intent with the parsed URI lets the
                                                    // system choose the app that opens it.
                                                    intent.setData(Uri.parse(url));
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    mAct.startActivity(intent);
                                                    // Runs right after the viewer is launched and ends
                                                    // the whole app, so the user does not come back to
                                                    // the game.
                                                    AppUtils.exitApp();
                                                    return;
                                                }
                                            }, 3000);//3秒
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            }
            catch (Exception e)
            {
                // Reached for missing or mistyped keys after parsing succeeded.
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            // Reached when the body is not valid JSON object text.
            e.printStackTrace();
        }
    }

}
