/*
 * Replaces the ticker parsing with extras. The sender comes from EXTRA_TITLE and the message from
 * newestText, and the parent's createInfo still sets replyable from the wearable actions. Group
 * summaries, and notifications missing either the title or the text, yield null.
 */
package telravel.whatsreply.notification;

import android.app.Notification;
import android.content.Context;

/**
 * Reads a notification from its title (the chat) and text extras, as Lollipop's carry them.
 */
public class LollipopNotificationHandler extends LegacyNotificationHandler {

    public LollipopNotificationHandler(Context context) {
        super(context);
    }

    @Override
    public NotificationInfo parseNotification(Notification notification) {
        if (isGroupSummary(notification)) {
            return null;
        }
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = newestText(notification);
        if (title == null || text == null) {
            return null;
        }
        return createInfo(notification, title.toString(), text.toString());
    }

    /**
     * A package-private hook. NougatNotificationHandler overrides it to prefer the newest
     * MessagingStyle message and falls back to this plain text extra.
     */
    CharSequence newestText(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }
}
