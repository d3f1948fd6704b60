/*
 * The start: plays Android's part for the app under Robolectric. It launches the manifest's
 * launcher activity, prints the texts on screen and writes target/start.png. Given -Dsender and
 * -Dtext, it first grants notification access as the system's settings would, taps "Reply to all"
 * on the main screen as a user would, then creates AutoReplyService and posts one chat
 * notification from the messenger's package, and prints the text that reached its reply action.
 */
package telravel.whatsreply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import logiicsolution.telravel.whatsreply.R;
import telravel.whatsreply.base.AutoReplyService;

/**
 * NATIVE graphics mode makes draw() paint real pixels into the bitmap, so the PNG written below
 * shows the screen as laid out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Shared by the receiver registered in start() and the reply PendingIntent built in
     * chatNotification. The "Mark as read" action uses this name plus "_READ", so its broadcast
     * never reaches that receiver.
     */
    private static final String REPLY_ACTION = "telravel.whatsreply.example.REPLY";
    /**
     * Set by the receiver on the main looper and read only after idle(). It stays null when no
     * reply broadcast arrives.
     */
    private String reply;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String sender = System.getProperty("sender");
        String text = System.getProperty("text");
        // Notification access is granted only when both properties are given. The flattened
        // component name is the same form SettingActivity looks for with contains().
        if (sender != null && text != null) {
            // Written before any activity is built, so the app finds the service enabled from its
            // first screen, as it would after the user had allowed it.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(app, AutoReplyService.class).flattenToString());
        }

        // Limiting the query to the app's own package keeps other apps' launcher activities out.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match. get(0) throws IndexOutOfBoundsException when the manifest
        // declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The class name makes the intent explicit, and NEW_TASK matches how a launcher starts an
        // app.
        launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Class.forName loads the activity the manifest names. asSubclass throws
        // ClassCastException if that class is not an Activity. setup() runs it through create,
        // start, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Runs work posted to the main looper during setup, so the texts printed below are the
        // settled ones.
        shadowOf(Looper.getMainLooper()).idle();

        if (sender != null && text != null) {
            System.out.println("tap: Reply to all");
            // The idle() after the click lets the listener's posted work, including any dialog it
            // opens, finish before the screen is printed.
            activity.findViewById(R.id.swReplyAll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== screen: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
        // The latest dialog may already be dismissed, so isShowing() decides whether its texts are
        // printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws
        // IllegalArgumentException if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException when target/ does not exist. For PNG the
        // quality 100 is ignored, since the format is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");

        if (sender != null && text != null) {
            // Registered before the notification is posted, so a reply the service sends through
            // the PendingIntent finds a receiver. NOT_EXPORTED is enough, because the broadcast
            // comes from this same package.
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Returns null when the intent carries no remote-input results, and reply then
                    // stays null. "reply" is the result key given in chatNotification.
                    Bundle results = RemoteInput.getResultsFromIntent(intent);
                    reply = results == null ? null : String.valueOf(results.getCharSequence("reply"));
                }
            }, new IntentFilter(REPLY_ACTION), Context.RECEIVER_NOT_EXPORTED);
            // Only onCreate runs here. The service is not bound by the system, so the notification
            // is handed to it directly, as the system would on posting.
            AutoReplyService service = Robolectric.buildService(AutoReplyService.class).create().get();
            service.onNotificationPosted(chatNotification(app, sender, text));
            // Delivers the broadcast sent through the reply PendingIntent before reply is read on
            // the next lines.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("posted: " + sender + ": " + text);
            System.out.println(reply == null ? "reply: none" : "reply: " + reply);
        }
    }

    /** A chat notification as the messenger posts it: a reply action, then one without input. */
    private static StatusBarNotification chatNotification(Context app, String sender, String text) {
        // The packname resource supplies the package the notification appears to come from. It is
        // used below as both the package and the op package.
        String messenger = app.getString(R.string.packname);
        Icon icon = Icon.createWithResource(app, android.R.drawable.sym_action_chat);
        // The request codes 1 and 2 and the two actions keep the PendingIntents distinct. The
        // reply one is MUTABLE so the sender can add remote-input results to it.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 1,
                new Intent(REPLY_ACTION).setPackage(app.getPackageName()), PendingIntent.FLAG_MUTABLE);
        PendingIntent readIntent = PendingIntent.getBroadcast(app, 2,
                new Intent(REPLY_ACTION + "_READ").setPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The RemoteInput key "reply" is the key the receiver in start() reads back.
        Notification.Action replyAction = new Notification.Action.Builder(icon, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("reply").setLabel("Reply").build()).build();
        Notification.Action readAction = new Notification.Action.Builder(icon, "Mark as read", readIntent).build();
        // The title and text land in EXTRA_TITLE and EXTRA_TEXT, which LollipopNotificationHandler
        // reads as sender and message. The actions are added only to the WearableExtender, which
        // is where createInfo looks for a remote input.
        Notification notification = new Notification.Builder(app, "messages")
                .setSmallIcon(icon)
                .setContentTitle(sender)
                .setContentText(text)
                .extend(new Notification.WearableExtender().addAction(replyAction).addAction(readAction))
                .build();
        // Uses id 1, a null tag, score 0 and the current time as post time. The uid, pid and user
        // are this process's own.
        return new StatusBarNotification(messenger, messenger, 1, null, Process.myUid(), Process.myPid(), 0,
                notification, Process.myUserHandle(), System.currentTimeMillis());
    }

    /**
     * Depth-first walk that prints each non-empty TextView, buttons included, indented by two
     * spaces. A view that is not shown, because it or an ancestor is hidden, is skipped together
     * with its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
