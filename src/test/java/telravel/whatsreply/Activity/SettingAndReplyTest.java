/*
 * Checks the two screens the main screen's options menu opens. Each test builds MainActivity,
 * clicks a menu item and builds the next screen from the intent that click started. The settings
 * test starts with no access stored, writes it as the system's settings would, and pauses and
 * resumes the screen to see the text change. Both tests check that up finishes the screen.
 */
package telravel.whatsreply.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import logiicsolution.telravel.whatsreply.R;
import telravel.whatsreply.MainActivity;
import telravel.whatsreply.MainActivityTest;
import telravel.whatsreply.base.AutoReplyService;

@RunWith(RobolectricTestRunner.class)
public class SettingAndReplyTest {

    /**
     * Builds a fresh MainActivity on each call, so the returned intent comes from that item's
     * click alone.
     */
    private static Intent menuIntent(int item) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(item);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsMenuShowsAccessAndOpensSystemSettings() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, menuIntent(R.id.setting)).setup();
        SettingActivity screen = controller.get();
        TextView access = screen.findViewById(R.id.tvAccess);
        // Nothing has written notification access in this test, so the missing text shows.
        assertEquals(screen.getString(R.string.access_missing), access.getText().toString());
        screen.findViewById(R.id.btnAccess).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // Butter Knife takes the next click once this has run
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        // Access granted in the system's settings shows when the screen comes back.
        Settings.Secure.putString(screen.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(screen, AutoReplyService.class).flattenToString());
        // resume reruns onResume, which reads the secure setting again. The same TextView is
        // checked afterwards.
        controller.pause().resume();
        assertEquals(screen.getString(R.string.access_granted), access.getText().toString());
        assertTrue(MainActivityTest.pressUp(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void introMenuOpensReply() {
        Intent intent = menuIntent(R.id.ReplyIntro);
        // The intro item targets Reply by class name.
        assertEquals(Reply.class.getName(), intent.getComponent().getClassName());
        Reply screen = Robolectric.buildActivity(Reply.class, intent).setup().get();
        assertTrue(MainActivityTest.pressUp(screen));
        assertTrue(screen.isFinishing());
    }
}
