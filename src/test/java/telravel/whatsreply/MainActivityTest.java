/*
 * Drives MainActivity and the screens it opens through Robolectric, checking what the user sees,
 * what MyPreferenceManager stores and what the ORMLite database holds after each tap. The static
 * helpers click a view and then flush the main looper, press buttons on the latest dialog, follow
 * one screen's started intent into the next activity, and read list rows straight from adapters;
 * ScreensTest imports them as well. Before every test the notification-listener setting names
 * AutoReplyService, so MainActivity starts without its permission dialog. Tests that need stored
 * rows create them before starting the activity, so the screen's own loading picks them up.
 */
package telravel.whatsreply;

import static android.Manifest.permission.READ_CONTACTS;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.*;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import logiicsolution.telravel.whatsreply.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import telravel.whatsreply.Activity.*;
import telravel.whatsreply.DataBase.*;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.base.AutoReplyService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text expected as the stored reply message after a fresh start with nothing saved; it is also
     * what the message card shows once reply-to-all is switched on.
     */
    static final String DEFAULT_MSG = "hey, I am using Auto-Reply for WhatsApp";

    /**
     * The Robolectric application, used as the context for the secure settings, the preferences
     * and every DatabaseHelper these tests open.
     */
    static Context ctx() { return RuntimeEnvironment.getApplication(); }

    /** Presses the action bar's up arrow; nothing happens where the arrow is hidden. */
    public static boolean pressUp(Activity a) {
        // android.R.id.home is the id the action bar gives its up arrow, so the boolean is whether
        // the activity handled it; upAndBackGoWhereEachScreenSays expects false from MainActivity.
        return a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
    }

    /** Clicks, then runs what the click posted (Butter Knife re-enables clicks that way). */
    static void click(View v) {
        v.performClick();
        // Running the posted work here means a later click on the same screen is not ignored, and
        // anything the handler posted has run before the next assertion reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowDialog remembers the last dialog shown in this test; the cast expects the
     * support-library AlertDialog and fails with ClassCastException for any other dialog.
     */
    static AlertDialog latestAlert() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static void clickDialog(int button) {
        // The dialog must already be showing, because the button is taken from whatever dialog was
        // shown last.
        click(latestAlert().getButton(button));
    }

    /** Asserts that from opened cls and closed itself, then opens cls with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once; if nothing was started it is null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertTrue(from.isFinishing());
        // Building the target from the very intent that was sent passes along any extras; setup
        // then runs create, start and resume and makes the activity visible.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Opens a new DatabaseHelper on every call; tests use it both to seed rows and to check what
     * the screens wrote.
     */
    static <T> RuntimeExceptionDao<T, Integer> dao(Class<T> c) {
        return new DatabaseHelper(ctx()).getRuntimeExceptionDao(c);
    }

    /**
     * Asks the adapter for a fresh view at position i, so a row can be read without the ListView
     * ever being measured or laid out; clicks on the returned view still reach the listeners the
     * adapter set on it.
     */
    static View row(ListView lv, int i) { return lv.getAdapter().getView(i, null, lv); }

    /**
     * Throws ClassCastException when id is not a TextView; a Button is a TextView, which is why
     * the submit button's label can be read with this.
     */
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * setupActivity runs MainActivity through resume and shows it, so any dialog it opens on start
     * already exists when this returns.
     */
    static MainActivity start() { return Robolectric.setupActivity(MainActivity.class); }

    /** Reply-to-all on: message and default-keyword cards shown, user card hidden; off: the reverse. */
    static void assertReplyAll(MainActivity m, boolean on) {
        assertEquals(on, MyPreferenceManager.getSwitchStatus());
        assertEquals(on, m.swReplyAll.isChecked());
        assertEquals(on ? View.GONE : View.VISIBLE, m.cvUsers.getVisibility());
        assertEquals(on ? View.VISIBLE : View.GONE, m.cvReplyMsg.getVisibility());
        assertEquals(on ? View.VISIBLE : View.GONE, m.cvDefault.getVisibility());
    }

    @Before
    public void grantNotificationAccess() {
        // The flattened ComponentName is the form in which this secure setting lists enabled
        // listeners; with AutoReplyService listed, MainActivity skips the permission dialog that
        // would otherwise cover every other test.
        Settings.Secure.putString(ctx().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(ctx(), AutoReplyService.class).flattenToString());
    }

    @Test
    public void withoutNotificationAccessOkOpensListenerSettingsAndCancelClosesApp() {
        // Clearing the setting leaves AutoReplyService off the enabled list, so the next start
        // shows the permission dialog.
        Settings.Secure.putString(ctx().getContentResolver(), "enabled_notification_listeners", "");
        MainActivity ok = start();
        assertEquals("Read Notification Permission Required",
                text(latestAlert().getWindow().getDecorView(), R.id.alertTitle));
        clickDialog(BUTTON_POSITIVE);
        // OK opens the system listener settings but leaves MainActivity running, so the user comes
        // back to it.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(ok).getNextStartedActivity().getAction());
        assertFalse(ok.isFinishing());

        // A second start shows its own dialog, and latestAlert now returns that one, so the
        // negative press acts on this activity.
        MainActivity cancel = start();
        clickDialog(BUTTON_NEGATIVE);
        assertTrue(cancel.isFinishing());
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }

    @Test
    public void withAccessNoDialogAndSavedSwitchesAndMessageRestored() {
        // All three values are saved before start, so the asserts prove MainActivity reads them
        // back rather than using its defaults.
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setReplyStatus(false);
        MyPreferenceManager.setMessage("Away");
        MainActivity main = start();
        // Null means no dialog of any kind was shown during this test, not only the permission
        // one.
        assertNull(ShadowDialog.getLatestDialog());
        assertReplyAll(main, true);
        assertFalse(main.swReplyMsg.isChecked());
        assertEquals("Away", main.tvMsgReply.getText().toString());
    }

    @Test
    public void switchesSavedAndReplyAllSwapsCards() {
        MainActivity main = start();
        // Starting with nothing saved leaves the default text as the stored message.
        assertEquals(DEFAULT_MSG, MyPreferenceManager.getMessage());
        assertReplyAll(main, false);
        click(main.swReplyAll);
        assertReplyAll(main, true);
        assertEquals(DEFAULT_MSG, main.tvMsgReply.getText().toString());

        click(main.swReplyMsg);  // on by default; does not swap cards
        assertFalse(MyPreferenceManager.getReplyStatus());
        assertFalse(main.swReplyMsg.isChecked());
        assertReplyAll(main, true);
        click(main.swReplyAll);
        assertReplyAll(main, false);
    }

    @Test
    public void messageDialogRejectsBlankAndSavesText() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Old");
        MainActivity main = start();
        // Tapping the message card opens a dialog whose field is filled with the stored text,
        // "Old" here.
        click(main.cvReplyMsg);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText et = d.findViewById(R.id.et);
        assertEquals("Old", et.getText().toString());

        // Spaces alone count as blank, so the text is trimmed before it is checked; the dialog
        // stays open after the toast.
        et.setText("   ");
        click(d.findViewById(R.id.b));
        assertEquals("Field can not be empty!", ShadowToast.getTextOfLatestToast());
        assertReplyAll(main, false);
        assertTrue(d.isShowing());

        // " Driving " is trimmed and saved as "Driving"; saving also turns reply-to-all on and
        // closes the dialog.
        et.setText(" Driving ");
        click(d.findViewById(R.id.b));
        assertEquals("Driving", MyPreferenceManager.getMessage());
        assertEquals("Driving", main.tvMsgReply.getText().toString());
        assertReplyAll(main, true);
        assertFalse(d.isShowing());
    }

    @Test
    public void defaultKeywordAddedListedAndDeletedAfterConfirm() {
        MainActivity main = start();
        // fabAddd opens the default-keyword form and closes MainActivity, as next asserts.
        click(main.fabAddd);
        AddDefaultKeywordActivty add = next(main, AddDefaultKeywordActivty.class);
        ((EditText) add.findViewById(R.id.edKeyWord)).setText("hi");
        ((EditText) add.findViewById(R.id.edMessages)).setText("hello");
        click(add.findViewById(R.id.btnSubmit));
        Message other = new Message();  // a user's keyword is not a default one
        other.userId = 5; other.keyword = "x"; other.message = "y"; other.isSeparated = false;
        // This row is written before MainActivity is rebuilt, so the list load sees both rows; a
        // count of 1 shows that only userId 0 rows are listed as default keywords.
        dao(Message.class).create(other);

        MainActivity back = next(add, MainActivity.class);
        assertEquals(1, back.lvd.getAdapter().getCount());
        View r = row(back.lvd, 0);
        assertEquals("hi", text(r, R.id.textView));
        assertEquals("hello", text(r, R.id.textView1));
        click(r.findViewById(R.id.del));
        // Cancelling the confirmation leaves the row in the database.
        clickDialog(BUTTON_NEGATIVE);
        assertEquals(1, dao(Message.class).queryForEq("userId", 0).size());
        click(r.findViewById(R.id.del));
        clickDialog(BUTTON_POSITIVE);
        assertEquals(0, dao(Message.class).queryForEq("userId", 0).size());
        assertEquals(0, back.lvd.getAdapter().getCount());
        // One row is left: the user's keyword with userId 5, untouched by deleting the default
        // one.
        assertEquals(1, dao(Message.class).countOf());
    }

    @Test
    public void userAddedByNameAfterBlankIsRejected() {
        MainActivity main = start();
        click(main.fabAdd);
        AddUserActivty add = next(main, AddUserActivty.class);
        // Submitting an empty name shows the toast and keeps the form open.
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("Field can not be empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.edName)).setText(" Bob ");
        click(add.findViewById(R.id.btnSubmit));

        MainActivity back = next(add, MainActivity.class);
        User u = dao(User.class).queryForAll().get(0);
        assertEquals("Bob", u.name);
        // A new user starts inactive, gets the busy_msg string resource as its message, and " Bob
        // " is saved trimmed to "Bob".
        assertFalse(u.status);
        assertEquals(ctx().getString(R.string.busy_msg), u.message);
        assertEquals("Bob", text(row(back.lv, 0), R.id.textView));
    }

    /**
     * Saves a user with default keywords off; callers read u.id afterwards and rely on create to
     * fill in the generated id.
     */
    static User user(String name, boolean status) {
        User u = new User();
        u.name = name; u.status = status; u.isDefualtEnable = false; u.message = "m";
        dao(User.class).create(u);
        return u;
    }

    static void popup(ListView lv, int item) {
        // Works only on the first row; the menu item's listener is called directly with the chosen
        // item instead of tapping the shown menu.
        click(row(lv, 0).findViewById(R.id.ivAdd));
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
    }

    @Test
    public void userRowSwitchSavedAndMenuFiltersByStatus() {
        user("Ann", true);
        User ben = user("Ben", false);
        MainActivity main = start();
        assertEquals(2, main.lv.getAdapter().getCount());
        // The options-menu filters reload the list: active keeps Ann (status true), inactive keeps
        // Ben (status false).
        shadowOf(main).clickMenuItem(R.id.active);
        assertEquals(1, main.lv.getAdapter().getCount());
        assertEquals("Ann", text(row(main.lv, 0), R.id.textView));
        shadowOf(main).clickMenuItem(R.id.inactive);
        assertEquals(1, main.lv.getAdapter().getCount());
        View r = row(main.lv, 0);
        assertEquals("Ben", text(r, R.id.textView));

        // Flipping Ben's row switch writes status true to his database row at once.
        click(r.findViewById(R.id.sw));
        assertTrue(dao(User.class).queryForId(ben.id).status);
        shadowOf(main).clickMenuItem(R.id.inactive);  // none left: the list is emptied
        assertEquals(0, main.lv.getAdapter().getCount());
        // allgroup drops the filter, so both users are listed again.
        shadowOf(main).clickMenuItem(R.id.allgroup);
        assertEquals(2, main.lv.getAdapter().getCount());
    }

    @Test
    public void userEditedThroughPopupKeepsItsId() {
        User ann = user("Ann", true);
        MainActivity main = start();
        popup(main.lv, R.id.edit);
        AddUserActivty edit = next(main, AddUserActivty.class);
        // The submit button reads "Update", showing the form opened in edit mode with Ann's data.
        assertEquals("Update", text(edit.getWindow().getDecorView(), R.id.btnSubmit));
        EditText name = edit.findViewById(R.id.edName);
        assertEquals("Ann", name.getText().toString());
        name.setText("Anna");
        click(edit.findViewById(R.id.btnSubmit));
        // Still one row and the same id, so the edit updated Ann in place and did not insert a
        // second user.
        assertEquals(1, dao(User.class).countOf());
        User u = dao(User.class).queryForId(ann.id);
        assertEquals("Anna", u.name);
        assertTrue(u.status);
    }

    @Test
    public void userDeletedThroughPopupAfterConfirm() {
        user("Ann", true);
        MainActivity main = start();
        popup(main.lv, R.id.delete);
        // Confirming removes the user from both the database and the list adapter.
        clickDialog(BUTTON_POSITIVE);
        assertEquals(0, dao(User.class).countOf());
        assertEquals(0, main.lv.getAdapter().getCount());
    }

    @Test
    public void excludeWithPermissionOpensScreenWhereNameIsAddedAndDeleted() {
        // With READ_CONTACTS granted, the exclude button opens ExcludeActivity straight away
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        MainActivity main = start();
        click(main.btnExclude);
        ExcludeActivity ex = next(main, ExcludeActivity.class);
        click(ex.findViewById(R.id.fabAdd));
        AddExcludeActivty add = next(ex, AddExcludeActivty.class);
        // An empty name is refused with the same toast the other forms use.
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("Field can not be empty!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edName)).setText("Carl");
        click(add.findViewById(R.id.btnSubmit));

        ExcludeActivity back = next(add, ExcludeActivity.class);
        ListView lv = back.findViewById(R.id.lv);
        View r = row(lv, 0);
        assertEquals("Carl", text(r, R.id.textView));
        // The delete icon asks first; only the positive button removes the Exclude row.
        click(r.findViewById(R.id.del));
        clickDialog(BUTTON_POSITIVE);
        assertEquals(0, dao(Exclude.class).countOf());
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void excludeWithoutPermissionRequestsItThenDenialToastsAndGrantOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_CONTACTS);
        MainActivity main = start();
        click(main.btnExclude);
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        // The request uses code 1888, so the results below must be sent with that code to be
        // handled.
        assertEquals(1888, req.requestCode);
        assertArrayEquals(new String[] {READ_CONTACTS}, req.requestedPermissions);
        shadowOf(main).clearNextStartedActivities();  // the system's permission prompt
        // The result is handed to the activity directly, as the system would after the prompt; a
        // denial only shows a toast, starts nothing and keeps MainActivity open.
        main.onRequestPermissionsResult(1888, req.requestedPermissions, new int[] {PERMISSION_DENIED});
        assertEquals("No permission for contacts", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        main.onRequestPermissionsResult(1888, req.requestedPermissions, new int[] {PERMISSION_GRANTED});
        // A grant with the same code goes on to ExcludeActivity and closes MainActivity, which
        // next checks.
        next(main, ExcludeActivity.class);
    }

    @Test
    public void excludeRationaleExplainsBeforeRequesting() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_CONTACTS);
        MainActivity main = start();
        // When the platform says a rationale should be shown, the exclude button explains first
        // instead of requesting.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(READ_CONTACTS, true);
        click(main.btnExclude);
        assertEquals("Contacts access needed",
                text(latestAlert().getWindow().getDecorView(), R.id.alertTitle));
        // No request has been made before the user presses OK on the explanation.
        assertNull(shadowOf(main).getLastRequestedPermission());
        clickDialog(BUTTON_POSITIVE);
        assertEquals(1888, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shareSendsTextThroughChooser() {
        MainActivity main = start();
        // m2 is the share item: it starts a chooser titled "Auto Reply" around a plain-text
        // ACTION_SEND intent.
        shadowOf(main).clickMenuItem(R.id.m2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Auto Reply", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("WhatsApp WhatsReply"));
        // Sharing leaves MainActivity open.
        assertFalse(main.isFinishing());
    }
}
