/*
 * Checks GDMainActivity's startup and its optional customer-service button. The first test checks
 * that the launch intent resolves to GDMainActivity, that startup stores the Application in
 * SelfCtrUtil and starts the middleware, and that on this build no view is added beside the
 * UnityPlayer. The second test adds the button by hand and checks its size, corner, icon and the
 * contact dialog it opens.
 */
package com.evmevex.buin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lansarex.jjds.mi.R;
import com.unity3d.player.UnityPlayer;

import gamelib.util.SelfCtrUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GDMainActivityTest {

    @Test
    public void launcherStartsGameWithMiddlewareAndNoServiceButtonOnMiBuild() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must resolve to this activity class.
        assertEquals(GDMainActivity.class.getName(), launch.getComponent().getClassName());

        // Launching with that same intent follows the path the launcher takes.
        GDMainActivity activity = Robolectric.buildActivity(GDMainActivity.class, launch).setup().get();

        // assertSame requires the Application object itself, not the activity or another context.
        assertSame(app, SelfCtrUtil.mContext);
        assertTrue(ShadowLog.getLogsForTag("middleClass").stream().anyMatch(l -> l.msg.equals("init GDMainActivity")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A single child shows that startup added no service button on this build.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void serviceButtonOpensContactDialog() {
        GDMainActivity activity = Robolectric.buildActivity(GDMainActivity.class).setup().get();
        // The test calls addBtn directly because startup does not add the button here.
        activity.addBtn();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The button is expected to be the last child added to the content view.
        Button btn = (Button) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btn.getLayoutParams();
        // Layout params are in pixels, so the button is 80 pixels square whatever the screen
        // density.
        assertEquals(80, params.width);
        assertEquals(80, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        // The background must be created from the kefu drawable resource.
        assertEquals(R.drawable.kefu, shadowOf(btn.getBackground()).getCreatedFromResId());

        btn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("客服联系", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString().contains("客服QQ"));
        // Only a positive button labeled OK is expected on the dialog.
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
