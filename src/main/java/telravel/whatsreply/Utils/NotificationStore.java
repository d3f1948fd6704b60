package telravel.whatsreply.Utils;

import java.util.HashMap;

/**
 * Keeps, for each sender name, the reply target of that sender's notification; one instance is
 * shared by the service that fills it and IntentSender that reads it.
 */
public final class NotificationStore
{
    private static final NotificationStore INSTANCE = new NotificationStore();

    public final HashMap<String, ReceiverInfo> receiverMap = new HashMap<>();

    public static NotificationStore getInstance()
    {
        return INSTANCE;
    }
}
