/*
 * Drives KeywordMainActivity the way a user reaches it. Each test stores a user Ann with no
 * keywords and opens her screen through the main screen's list popup. From there the tests add a
 * keyword via AddKeywordActivty, toggle the default switch and edit the default message, checking
 * both the views and the stored rows. Screens are chained by building each next activity from the
 * intent the previous one started.
 */
package telravel.whatsreply.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import logiicsolution.telravel.whatsreply.R;
import telravel.whatsreply.DataBase.DatabaseHelper;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.MainActivity;
import telravel.whatsreply.MainActivityTest;
import telravel.whatsreply.base.AutoReplyService;

@RunWith(RobolectricTestRunner.class)
public class KeywordMainActivityTest {
    private RuntimeExceptionDao<User, Integer> users;
    private User ann;

    @Before
    public void setUp() {
        // Grants notification access before MainActivity is set up, using the value
        // SettingActivity checks for.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), AutoReplyService.class).flattenToString());
        // The tests later look Ann up by ann.id, which they rely on create having filled in.
        users = new DatabaseHelper(RuntimeEnvironment.getApplication()).getRuntimeExceptionDao(User.class);
        ann = new User();
        ann.name = "Ann";
        ann.status = true;
        ann.isDefualtEnable = false;
        ann.message = "busy";
        // isDefualtEnable starts false, so the single switch click in the first test must turn it
        // true.
        users.create(ann);
    }

    /** Main screen's user list, popup "open": the user's keyword screen. */
    private KeywordMainActivity openFromMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView lv = main.findViewById(R.id.lv);
        // Row 0 is Ann, the only stored user. Clicking its ivAdd view opens the popup menu.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ivAdd).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the "open" item, as choosing that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.open));
        // The intent MainActivity started carries the "user" extra that handleIntent parses.
        return Robolectric.buildActivity(KeywordMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Butter Knife takes one click until the main looper has run; each click is followed by this. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsKeywordAndSavesDefaultReply() {
        KeywordMainActivity screen = openFromMainScreen();
        assertEquals("Ann", screen.getTitle().toString());
        // Ann has no keywords yet.
        assertEquals(0, screen.lv.getAdapter().getCount());

        // The add button starts AddKeywordActivty with the user extra and finishes this screen.
        screen.fabAdd.performClick();
        idle();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddKeywordActivty.class.getName(), add.getComponent().getClassName());
        AddKeywordActivty addScreen = Robolectric.buildActivity(AddKeywordActivty.class, add).setup().get();
        addScreen.edKeyWord.setText("hi");
        addScreen.edMessages.setText("hello Ann");
        idle();
        addScreen.btnSubmit.performClick();

        // The add screen starts KeywordMainActivity again. The new instance re-queries messageDao,
        // so it now lists the one keyword.
        screen = Robolectric.buildActivity(KeywordMainActivity.class, shadowOf(addScreen).getNextStartedActivity()).setup().get();
        assertEquals(1, screen.lv.getAdapter().getCount());
        assertEquals("hi", ((android.widget.TextView) screen.lv.getAdapter().getView(0, null, screen.lv).findViewById(R.id.textView)).getText().toString());

        // Lets the next click through after the earlier clicks.
        idle();
        screen.swDefault.performClick();
        // The click toggles the switch from false to true, and onSwDefaultClicked saves that new
        // state to the row.
        assertTrue(users.queryForId(ann.id).isDefualtEnable);
        assertTrue(MainActivityTest.pressUp(screen));
        // Up on this screen starts MainActivity and finishes, instead of relying on the back
        // stack.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankMessageIsRefusedAndTextIsSaved() {
        KeywordMainActivity screen = openFromMainScreen();
        assertEquals("busy", screen.tvMsgReply.getText().toString());
        screen.tvMsgReply.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et);

        // Whitespace-only text trims to empty, so it takes the refusal path.
        text.setText("   ");
        dialog.findViewById(R.id.b).performClick();
        assertEquals("Field can not be empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("busy", users.queryForId(ann.id).message);
        // After a refusal the dialog stays open, so the same EditText can be reused.
        assertTrue(dialog.isShowing());

        text.setText("in a meeting");
        dialog.findViewById(R.id.b).performClick();
        assertEquals("in a meeting", users.queryForId(ann.id).message);
        assertEquals("in a meeting", screen.tvMsgReply.getText().toString());
        // A successful save dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
