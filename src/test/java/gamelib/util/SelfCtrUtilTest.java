/*
 * Checks SelfCtrUtil's once-a-day logic across two launches of GDMainActivity. The first launch
 * must set today's load flag to false and log two remote checks, each for a path ending in the
 * package name's properties file, without setting forceNoads. The second launch, with today's
 * no-ads flag saved, must set forceNoads.
 */
package gamelib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmevex.buin.activity.GDMainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SelfCtrUtilTest {

    @Test
    public void firstStartOfDayRunsRemoteCheckLaterStartAppliesStoredNoAdsFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is static and outlives launches, so it is reset first.
        SelfCtrUtil.forceNoads = false;
        Robolectric.buildActivity(GDMainActivity.class).setup();

        // A default of true makes this fail if today's key was never written.
        assertFalse(PrefUtil.getValue(app, PrefUtil.keyOfToday("need_today_load_remoate_"), true));
        List<ShadowLog.LogItem> checks = ShadowLog.getLogsForTag("Holo_Debug");
        // Polls up to about five seconds, because the checks are logged asynchronously.
        for (int i = 0; i < 100 && checks.size() < 2; i++) {
            Thread.sleep(50);
            checks = ShadowLog.getLogsForTag("Holo_Debug");
        }
        assertEquals(2, checks.size());
        for (ShadowLog.LogItem check : checks) {
            assertTrue(check.msg, check.msg.endsWith("/" + SelfCtrUtil.pkgName + ".properties"));
        }
        assertFalse(SelfCtrUtil.forceNoads);

        // Saving true under today's key gives the second launch a stored no-ads result to apply.
        PrefUtil.saveValue(app, PrefUtil.keyOfToday("force_no_ads_daily"), true);
        // Today's load flag is already false, so this launch applies the stored flag instead of
        // checking remotely.
        Robolectric.buildActivity(GDMainActivity.class).setup();
        assertTrue(SelfCtrUtil.forceNoads);
    }
}
