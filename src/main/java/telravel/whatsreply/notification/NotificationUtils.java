/*
 * Declares an empty final class with no fields or methods.
 */
package telravel.whatsreply.notification;

public final class NotificationUtils {
}
