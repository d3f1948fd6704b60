/*
 * Base for the SDK-specific parsers that turn a Notification into a NotificationInfo. It keeps the
 * application context, encodes the large icon as PNG, and classifies message text as image, audio
 * or text.
 */
package telravel.whatsreply.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import logiicsolution.telravel.whatsreply.R;

public abstract class NotificationHandler {
    protected Context context;

    NotificationHandler(Context context) {
        // Keeps the application context rather than the one passed in, so a handler does not hold
        // on to the service.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when there is no large icon, otherwise PNG bytes; PNG is lossless, so the
     * quality value 100 has no effect.
     */
    static byte[] extractIconBytes(Notification notification) {
        Bitmap largeIcon = notification.largeIcon;
        if (largeIcon == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        largeIcon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public abstract NotificationInfo parseNotification(Notification notification);

    /**
     * With a sender prefix, only the text after the first ": " is classified. Text of three
     * characters or fewer is always TEXT. Otherwise the first two characters are tested against a
     * fixed pattern for IMAGE, then the text from index 3 against each audio_type_sentences regex
     * for AUDIO.
     */
    final int getContentType(NotificationInfo notificationInfo) {
        String text = notificationInfo.message;
        String[] strArr = context.getResources().getStringArray(R.array.audio_type_sentences);
        if (notificationInfo.hasSenderPrefix) {
            text = text.substring(text.indexOf(": ") + 2);
        }
        if (text.length() > 3) {
            if (text.substring(0, 2).matches("\ud83d\udcf7")) {
                return NotificationInfo.ContentType.IMAGE;
            }
            for (String pattern : strArr) {
                if (text.substring(3).matches(pattern)) {
                    return NotificationInfo.ContentType.AUDIO;
                }
            }
        }
        return NotificationInfo.ContentType.TEXT;
    }
}
