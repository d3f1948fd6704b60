/*
 * Feeds AutoReplyService notifications built the way a chat app posts them and reads back the
 * reply it sends. The service answers by firing the reply action's PendingIntent with the reply
 * text added as RemoteInput results, and Robolectric records that as a broadcast on the
 * application. note builds the notification, post wraps it in a StatusBarNotification from a given
 * package, and reply compares the broadcast count before and after to tell whether anything went
 * out. What is sent depends on MyPreferenceManager flags and on ORMLite rows for users, keywords
 * and excludes that the tests create first.
 */
package telravel.whatsreply.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import logiicsolution.telravel.whatsreply.R;
import telravel.whatsreply.DataBase.DatabaseHelper;
import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.Utils.IntentSender;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NotificationStore;

@RunWith(RobolectricTestRunner.class)
public class AutoReplyServiceTest {
    private Application app;
    private AutoReplyService service;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // NotificationStore is reached through getInstance, so its receiverMap is emptied before
        // each test to keep reply actions stored by an earlier test out of this one.
        NotificationStore.getInstance().receiverMap.clear();
        app = RuntimeEnvironment.getApplication();
        // setupService creates the service, so onNotificationPosted can be called on it directly.
        service = Robolectric.setupService(AutoReplyService.class);
        db = new DatabaseHelper(app);
    }

    @Test
    public void replyGoesToTheActionWithRemoteInput() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Busy");
        post("com.whatsapp", note("Ann", "hi", true));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        // Only the "REPLY" action carries a RemoteInput, and it is the one fired; "Mark as read"
        // is not.
        assertEquals("REPLY", sent.get(0).getAction());
        assertEquals("Busy", RemoteInput.getResultsFromIntent(sent.get(0)).getCharSequence("reply_key"));
    }

    @Test
    public void replyToAllUsesDefaultKeywordsThenStoredMessage() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Busy");
        // userId 0 marks a default keyword, used when reply-to-all is on.
        keyword(0, "hi", "Hello", false);
        keyword(0, "price, cost", "See the list", true);
        keyword(5, "bye", "Not a default keyword", false);
        // "HI" matches "hi", so keywords are compared without case.
        assertEquals("Hello", reply("Ann", "HI"));
        // "Cost" matches the second word of the comma-separated "price, cost".
        assertEquals("See the list", reply("Ann", "Cost"));
        // "bye" belongs to user 5, so it is not a default keyword and the stored message is sent
        // instead.
        assertEquals("Busy", reply("Ann", "bye"));
        MyPreferenceManager.setReplyStatus(false);
        // With the reply-message switch off, unmatched text gets nothing, while default keywords
        // still answer.
        assertNull(reply("Ann", "bye"));
        assertEquals("Hello", reply("Ann", "hi"));
    }

    @Test
    public void activeUsersGetTheirKeywordsOrTheirMessage() {
        // Users are matched by sender name; isDefualtEnable decides whether a user's own message
        // is sent when no keyword matches.
        int ann = user("Ann", true, true, "Ann later");
        keyword(ann, "hi", "Hey Ann", false);
        keyword(ann, "yo, hey", "Sup", true);
        user("Bob", true, false, "Bob later");
        user("Cy", true, true, null);
        user("Dan", false, true, "Dan later");
        keyword(0, "hi", "Default hi", false);
        // "ann" finds Ann, so names are compared without case too.
        assertEquals("Hey Ann", reply("ann", "HI"));
        assertEquals("Sup", reply("Ann", "hey"));
        assertEquals("Ann later", reply("Ann", "other"));
        // Bob has a message but isDefualtEnable false, so text without a keyword gets no reply.
        assertNull(reply("Bob", "other"));
        // Cy has no message, so the busy_msg string resource is sent.
        assertEquals(app.getString(R.string.busy_msg), reply("Cy", "other"));
        // Dan is inactive, and reply-to-all was never turned on here, so even the default "hi"
        // keyword gets nothing.
        assertNull(reply("Dan", "hi"));
    }

    @Test
    public void excludedNamesAndPhoneNumbersGetNothing() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Busy");
        Exclude excluded = new Exclude();
        // "ANN" blocks "Ann", so excluded names are compared without case.
        excluded.name = "ANN";
        db.getRuntimeExceptionDao(Exclude.class).create(excluded);
        assertNull(reply("Ann", "hi"));
        // A phone-number sender is answered until the unknown-exclude flag is set; a named sender
        // like Bob still is afterwards.
        assertEquals("Busy", reply("+1 555 0100", "hi"));
        MyPreferenceManager.setUnknownExcludeStatus(true);
        assertNull(reply("+1 555 0100", "hi"));
        assertEquals("Busy", reply("Bob", "hi"));

        MyPreferenceManager.setGroupExcludeStatus(true);
        RoboCursor contacts = new RoboCursor();
        shadowOf(app.getContentResolver()).setCursor(contacts);
        assertEquals("Busy", reply("Bob", "hi"));  // not in contacts
        // Once the contacts query returns a row, the same sender gets no reply while the
        // group-exclude flag is on.
        contacts.setResults(new Object[][] {{1}});
        assertNull(reply("Bob", "hi"));
    }

    @Test
    public void suffixIsAddedWhenCounterReachesTarget() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Busy");
        MyPreferenceManager.setCounter(7);
        MyPreferenceManager.setRandomCounter(7);
        // Counter 7 equals target 7, so the suffix is appended; the counter then restarts at 1 and
        // a new target between 30 and 39 is drawn.
        assertTrue(reply("Ann", "hi").startsWith("Busy\n\nBy *Auto-Reply for WhatsApp*"));
        assertEquals(1, MyPreferenceManager.getCounter());
        int target = MyPreferenceManager.getRandomCounter();
        assertTrue(target >= 30 && target <= 39);
        // Counter 1 is below the new target, so the next reply is plain and the counter moves to
        // 2.
        assertEquals("Busy", reply("Ann", "hi"));
        assertEquals(2, MyPreferenceManager.getCounter());
    }

    @Test
    public void otherPackageOrUnanswerableSendsNothing() {
        MyPreferenceManager.setSwitchStatus(true);
        MyPreferenceManager.setMessage("Busy");
        // Notifications from any package other than com.whatsapp are ignored.
        post("com.other", note("Ann", "hi", true));
        // Without a RemoteInput the notification cannot be answered, so nothing is stored for Bob
        // and IntentSender has no action to send to, returning false.
        post("com.whatsapp", note("Bob", "hi", false));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertTrue(NotificationStore.getInstance().receiverMap.isEmpty());
        assertFalse(new IntentSender(app).send("Bob", "hi"));
    }

    // A reply action, with or without input, followed by a "Mark as read" action.
    private Notification note(String sender, String text, boolean withInput) {
        // The reply PendingIntent must be mutable so the sender can fill in the RemoteInput
        // results; request codes 0 and 1 keep the two broadcasts apart.
        Notification.Action.Builder reply = new Notification.Action.Builder(null, "Reply",
                PendingIntent.getBroadcast(app, 0, new Intent("REPLY"), PendingIntent.FLAG_MUTABLE));
        if (withInput) {
            reply.addRemoteInput(new RemoteInput.Builder("reply_key").build());
        }
        Notification.Action read = new Notification.Action.Builder(null, "Mark as read",
                PendingIntent.getBroadcast(app, 1, new Intent("READ"), PendingIntent.FLAG_IMMUTABLE)).build();
        // The content title carries the sender name and the content text the message, both read
        // when the service parses the notification.
        return new Notification.Builder(app, "chan").setContentTitle(sender).setContentText(text)
                .extend(new Notification.WearableExtender().addAction(reply.build()).addAction(read)).build();
    }

    private void post(String pkg, Notification notification) {
        // The package name is used for both package arguments, with notification id 1, the current
        // user and the current time.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    // Posts an answerable message and returns the reply sent for it, or null.
    private String reply(String sender, String text) {
        // Broadcasts pile up over a test, so the count before posting is what tells a new reply
        // apart.
        int before = shadowOf(app).getBroadcastIntents().size();
        post("com.whatsapp", note(sender, text, true));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        if (sent.size() == before) {
            return null;
        }
        // The newest broadcast is the reply sent for this post; its text is read back from the
        // "reply_key" result.
        return RemoteInput.getResultsFromIntent(sent.get(sent.size() - 1)).getCharSequence("reply_key").toString();
    }

    /**
     * Stores a keyword row; userId 0 makes it a default keyword and separated marks a
     * comma-separated keyword list.
     */
    private void keyword(int userId, String keyword, String message, boolean separated) {
        Message m = new Message();
        m.userId = userId;
        m.keyword = keyword;
        m.message = message;
        m.isSeparated = separated;
        db.getRuntimeExceptionDao(Message.class).create(m);
    }

    /**
     * Returns the id that create filled in, for linking keywords to this user.
     */
    private int user(String name, boolean active, boolean defaultOn, String message) {
        User u = new User();
        u.name = name;
        u.status = active;
        u.isDefualtEnable = defaultOn;
        u.message = message;
        db.getRuntimeExceptionDao(User.class).create(u);
        return u.id;
    }
}
