/*
 * Checks single screens built directly with Robolectric instead of reached through MainActivity,
 * reusing MainActivityTest's static helpers for clicks, dialogs, rows and database access.
 * Assertions read the views, MyPreferenceManager and the database that each screen writes. A small
 * ContentProvider registered under the contacts authority answers every query with one fixed row,
 * so the pick-contact result has a name to read. The last test walks a table of screens and the
 * screen that up and back should open from each.
 */
package telravel.whatsreply;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static telravel.whatsreply.MainActivityTest.*;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.*;
import logiicsolution.telravel.whatsreply.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import telravel.whatsreply.Activity.*;
import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.Utils.MyPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void keywordFormNeedsKeywordAndMessage() {
        AddDefaultKeywordActivty a = Robolectric.setupActivity(AddDefaultKeywordActivty.class);
        EditText keyword = a.findViewById(R.id.edKeyWord), message = a.findViewById(R.id.edMessages);
        // Two spaces count as an empty keyword: the keyword field gets an error, the filled
        // message field does not, and nothing is saved or started.
        keyword.setText("  ");
        message.setText("hello");
        click(a.findViewById(R.id.btnSubmit));
        assertNotNull(keyword.getError());
        assertNull(message.getError());
        assertEquals(0, dao(Message.class).countOf());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void commaPreviewFollowsCheckboxAndTypingAndFlagIsSaved() {
        AddDefaultKeywordActivty a = Robolectric.setupActivity(AddDefaultKeywordActivty.class);
        EditText keyword = a.findViewById(R.id.edKeyWord);
        CheckBox comma = a.findViewById(R.id.chkComaSeparate);
        TextView preview = a.findViewById(R.id.tvSeparate);
        keyword.setText("hi, hello ,hey");
        // Text typed before the checkbox is ticked leaves the preview hidden; ticking shows it at
        // once.
        assertEquals(View.GONE, preview.getVisibility());
        comma.setChecked(true);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // "hi, hello ,hey" is split at commas and each part trimmed, giving one keyword per line.
        assertEquals("hi\nhello\nhey", preview.getText().toString());
        keyword.setText("a,b,");
        // "a,b," gives "a\nb": the empty piece after the trailing comma is dropped.
        assertEquals("a\nb", preview.getText().toString());
        keyword.setText("solo");
        // Text without a comma is shown unchanged as one line.
        assertEquals("solo", preview.getText().toString());

        ((EditText) a.findViewById(R.id.edMessages)).setText("r");
        click(a.findViewById(R.id.btnSubmit));
        // The ticked checkbox is saved as isSeparated on the new Message row.
        assertTrue(dao(Message.class).queryForAll().get(0).isSeparated);
        comma.setChecked(false);
        assertEquals(View.GONE, preview.getVisibility());
    }

    /**
     * Answers every query with one row holding a phone number and the display name "Alice",
     * whatever uri, projection or selection is asked for; its write methods change nothing.
     */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER, Phone.DISPLAY_NAME});
            c.addRow(new Object[] {"555", "Alice"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedContactFillsUserName() {
        // Registering under ContactsContract.AUTHORITY sends the screen's contact queries to the
        // Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddUserActivty a = Robolectric.setupActivity(AddUserActivty.class);
        click(a.findViewById(R.id.ivAdd));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Phone.CONTENT_URI, pick.intent.getData());
        // The pick is a phone-contact ACTION_PICK started for result with request code 1888, which
        // receiveResult below answers.
        assertEquals(1888, pick.requestCode);
        EditText name = a.findViewById(R.id.edName);
        // A cancelled pick leaves the name field empty.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", name.getText().toString());
        // The "1" only builds a row uri; the provider ignores it and returns Alice, whose display
        // name lands in the field.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        assertEquals("Alice", name.getText().toString());
    }

    @Test
    public void excludeCheckboxesSavedAndShownNextTime() {
        ExcludeActivity a = Robolectric.setupActivity(ExcludeActivity.class);
        // Each checkbox click writes its preference at once; clicking group exclude twice sets it
        // back to false.
        click(a.findViewById(R.id.cbGroupexclude));
        click(a.findViewById(R.id.cbUnkownexclude));
        assertTrue(MyPreferenceManager.getGroupExcludeStatus());
        assertTrue(MyPreferenceManager.getUnknownExcludeStatus());
        click(a.findViewById(R.id.cbGroupexclude));
        assertFalse(MyPreferenceManager.getGroupExcludeStatus());

        // A new instance sets the boxes from the saved preferences: group unticked, unknown
        // ticked.
        ExcludeActivity again = Robolectric.setupActivity(ExcludeActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.cbGroupexclude)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbUnkownexclude)).isChecked());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void upAndBackGoWhereEachScreenSays() {
        // Each pair is a screen and the screen that both up and back must open from it.
        Class<?>[][] routes = {
            {AddDefaultKeywordActivty.class, MainActivity.class},
            {AddUserActivty.class, MainActivity.class},
            {ExcludeActivity.class, MainActivity.class},
            {AddExcludeActivty.class, ExcludeActivity.class},
            {AddKeywordActivty.class, KeywordMainActivity.class}};
        for (Class<?>[] r : routes) {
            // Two separate instances are built because up finishes the first.
            Activity up = Robolectric.setupActivity((Class<Activity>) r[0]);
            assertTrue(pressUp(up));
            Activity back = Robolectric.setupActivity((Class<Activity>) r[0]);
            back.onBackPressed();
            for (Activity a : new Activity[] {up, back}) {
                // The failure message names the screen being checked.
                assertEquals(r[0].getSimpleName(), r[1].getName(),
                        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                assertTrue(a.isFinishing());
            }
        }
        // This class has no @Before of its own, so MainActivityTest's setup is called by hand to
        // keep MainActivity from showing its permission dialog.
        new MainActivityTest().grantNotificationAccess();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(pressUp(main));  // no arrow: stays
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Back on MainActivity closes it without starting any other screen.
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
