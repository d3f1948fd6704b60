package telravel.whatsreply.notification;

/**
 * One chat message read from a notification.
 */
public final class NotificationInfo {
    public String sender;
    public String message;
    public long time;
    /** True when the notification can be answered through a reply action. */
    public boolean replyable;
    /** True when the message text starts with "Name: ". */
    public boolean hasSenderPrefix;

    public static final class ContentType {
        public static final int TEXT = 0;
        public static final int IMAGE = 1;
        public static final int AUDIO = 2;
    }
}
