/*
 * Checks how the notification parsers turn a Notification into NotificationInfo: the sender, the
 * message, whether a RemoteInput reply is possible, and whether the message still starts with a
 * sender prefix. The legacy handler reads the ticker, the Lollipop handler reads the title and
 * text extras, and the Nougat handler reads the newest MessagingStyle message; all three return
 * null for a group summary. builder attaches a wearable reply action with or without a
 * RemoteInput, which is what decides replyable. getContentType is tested on bare NotificationInfo
 * objects built by info.
 */
package telravel.whatsreply.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void legacyReadsTicker() {
        LegacyNotificationHandler handler = new LegacyNotificationHandler(app);
        // "Group: Bob: hi" splits at the first ": ", giving sender "Group", message "Bob: hi" and
        // hasSenderPrefix true.
        NotificationInfo info = handler.parseNotification(builder(true).setTicker("Group: Bob: hi").build());
        assertEquals("Group", info.sender);
        assertEquals("Bob: hi", info.message);
        assertTrue(info.replyable);
        assertTrue(info.hasSenderPrefix);
        // A ticker without ": " gives null instead of a partial result.
        assertNull(handler.parseNotification(builder(true).setTicker("no sender").build()));
    }

    @Test
    public void lollipopReadsExtrasAndNeedsRemoteInputToReply() {
        NotificationInfo info = new LollipopNotificationHandler(app)
                .parseNotification(builder(false).setContentTitle("Ann").setContentText("hi").build());
        assertEquals("Ann", info.sender);
        assertEquals("hi", info.message);
        // The reply action has no RemoteInput here, so the message is read but marked not
        // replyable.
        assertFalse(info.replyable);
        assertFalse(info.hasSenderPrefix);
    }

    @Test
    public void nougatReadsNewestMessagingStyleMessage() {
        Person me = new Person.Builder().setName("Me").build();
        Person ann = new Person.Builder().setName("Ann").build();
        // Messages with timestamps 1 and 2 are added, so "second" is the newest.
        Notification n = builder(true).setContentTitle("Ann")
                .setStyle(new Notification.MessagingStyle(me).addMessage("first", 1, ann).addMessage("second", 2, ann))
                .build();
        // build() copies the newest message into the text extra; a summary there must not be read.
        n.extras.putCharSequence(Notification.EXTRA_TEXT, "2 new messages");
        NotificationInfo info = new NougatNotificationHandler(app).parseNotification(n);
        assertEquals("Ann", info.sender);
        assertEquals("second", info.message);
        assertTrue(info.replyable);
    }

    @Test
    public void groupSummaryGivesNull() {
        Notification n = builder(true).setContentTitle("Ann").setContentText("hi").setTicker("Ann: hi")
                .setGroup("chats").setGroupSummary(true).build();
        assertNull(new LegacyNotificationHandler(app).parseNotification(n));
        assertNull(new LollipopNotificationHandler(app).parseNotification(n));
        assertNull(new NougatNotificationHandler(app).parseNotification(n));
    }

    @Test
    public void contentTypeTellsTextImageAndVoiceApart() {
        NotificationHandler handler = new LollipopNotificationHandler(app);
        // Plain text is TEXT; the "Photo" and "Voice message" texts with their leading symbols are
        // IMAGE and AUDIO.
        assertEquals(NotificationInfo.ContentType.TEXT, handler.getContentType(info("Hello there", false)));
        assertEquals(NotificationInfo.ContentType.IMAGE, handler.getContentType(info("\ud83d\udcf7 Photo", false)));
        assertEquals(NotificationInfo.ContentType.AUDIO,
                handler.getContentType(info("\ud83c\udfa4 Voice message (0:05)", false)));
        // With hasSenderPrefix set, the "Bob: " prefix is looked past, so the voice message is
        // still AUDIO.
        assertEquals(NotificationInfo.ContentType.AUDIO,
                handler.getContentType(info("Bob: \ud83c\udfa4 Voice message (0:05)", true)));
    }

    private Notification.Builder builder(boolean withInput) {
        Notification.Action.Builder reply = new Notification.Action.Builder(null, "Reply",
                PendingIntent.getBroadcast(app, 0, new Intent("REPLY"), PendingIntent.FLAG_MUTABLE));
        if (withInput) {
            reply.addRemoteInput(new RemoteInput.Builder("reply_key").build());
        }
        return new Notification.Builder(app, "chan").extend(new Notification.WearableExtender().addAction(reply.build()));
    }

    /**
     * Sets only the message and the prefix flag; every other field keeps its default.
     */
    private static NotificationInfo info(String message, boolean hasSenderPrefix) {
        NotificationInfo info = new NotificationInfo();
        info.message = message;
        info.hasSenderPrefix = hasSenderPrefix;
        return info;
    }
}
