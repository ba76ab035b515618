/*
 * Connects Android and the game. At app start it begins loading the remote values, and it reports
 * each rewarded-ad success to the game object named GameApi through UnitySendMessage.
 */
package gamelib;

import android.app.Application;

import com.unity3d.player.UnityPlayer;

import gamelib.util.SelfCtrUtil;

public class GameApi {

    private static final String GAME_OBJECT = "GameApi";

    public static void initAdApp(Application application) {
        SelfCtrUtil.loadRemoteValues(application);
    }

    public static void onRewardAdsSuccess(String data) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "onRewardAdsSuccess", data);
    }
}
