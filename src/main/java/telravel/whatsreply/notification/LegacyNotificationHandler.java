package telravel.whatsreply.notification;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;

/**
 * Reads a notification from its ticker text, "Sender: message", as notifications before Lollipop
 * carry it.
 */
public class LegacyNotificationHandler extends NotificationHandler {

    public LegacyNotificationHandler(Context context) {
        super(context);
    }

    @Override
    public NotificationInfo parseNotification(Notification notification) {
        if (isGroupSummary(notification) || notification.tickerText == null) {
            return null;
        }
        String ticker = notification.tickerText.toString();
        int prefixEnd = ticker.indexOf(": ");
        if (prefixEnd <= 0) {
            return null;
        }
        return createInfo(notification, ticker.substring(0, prefixEnd), ticker.substring(prefixEnd + 2));
    }

    static boolean isGroupSummary(Notification notification) {
        return (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    /**
     * The message can be answered when one of the wearable-extender actions, through which the
     * reply is sent, takes a remote input.
     */
    static NotificationInfo createInfo(Notification notification, String sender, String message) {
        NotificationInfo info = new NotificationInfo();
        info.sender = sender;
        info.message = message;
        info.hasSenderPrefix = message.indexOf(": ") > 0;
        for (Notification.Action action : new Notification.WearableExtender(notification).getActions()) {
            RemoteInput[] inputs = action.getRemoteInputs();
            if (inputs != null && inputs.length > 0) {
                info.replyable = true;
            }
        }
        return info;
    }
}
