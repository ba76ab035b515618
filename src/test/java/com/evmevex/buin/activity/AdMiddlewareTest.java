/*
 * Drives GDMainActivity through AdManager, the activity lifecycle and key presses, then reads what
 * reached the ad middleware and the engine from the log tags middleClass and UnityPlayer. Each
 * test sets up a fresh activity and then clears the log, so the middleware's init entry is not
 * counted.
 */
package com.evmevex.buin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import celb.work.AdManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMiddlewareTest {

    private ActivityController<GDMainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(GDMainActivity.class).setup();
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void interstitialIsShownAndGameToldOfSuccess() {
        // Position intervalmainmenu must map to an interstitial, and the game is still told of
        // success.
        AdManager.instance().showAd("intervalmainmenu", "");

        assertEquals(List.of("interstitial shown"), logs("middleClass"));
        // The empty data string reaches the game message unchanged, so it appears as empty
        // parentheses.
        assertEquals(List.of("GameApi.onRewardAdsSuccess()"), logs("UnityPlayer"));
    }

    @Test
    public void rewardedVideoRewardsOnceIgnoringFastSecondTapAndOtherPositions() {
        AdManager.instance().showAd("videofreecoin", "");
        // An immediate second request for the same position must neither show a video nor reward
        // again.
        AdManager.instance().showAd("videofreecoin", "");
        // Position shop maps to no ad at all.
        AdManager.instance().showAd("shop", "");

        assertEquals(List.of("video shown"), logs("middleClass"));
        assertEquals(List.of("GameApi.onRewardAdsSuccess()"), logs("UnityPlayer"));
    }

    @Test
    public void lifecycleReachesMiddleware() {
        controller.pause().resume().pause().stop().destroy();

        // stop adds no entry; each pause, resume and destroy call reaches the middleware once.
        assertEquals(List.of("onPause", "onResume", "onPause", "onDestroy"), logs("middleClass"));
    }

    @Test
    public void backKeyRunsMiddlewareExitFlowOtherKeysDoNot() {
        GDMainActivity activity = controller.get();
        // A key other than back returns false and leaves the activity running.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());

        // Back is consumed, and the middleware's exit flow finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
