package telravel.whatsreply.notification;

import android.app.Notification;
import android.content.Context;

import java.util.List;

/**
 * Reads a notification as Nougat's carry it: the newest of its MessagingStyle messages, or the
 * text extra when it has no such style.
 */
public class NougatNotificationHandler extends LollipopNotificationHandler {

    public NougatNotificationHandler(Context context) {
        super(context);
    }

    @Override
    CharSequence newestText(Notification notification) {
        Notification.Style style = Notification.Builder.recoverBuilder(context, notification).getStyle();
        if (style instanceof Notification.MessagingStyle) {
            List<Notification.MessagingStyle.Message> messages = ((Notification.MessagingStyle) style).getMessages();
            if (!messages.isEmpty()) {
                return messages.get(messages.size() - 1).getText();
            }
        }
        return super.newestText(notification);
    }
}
