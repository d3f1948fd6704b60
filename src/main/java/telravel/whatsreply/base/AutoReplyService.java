/*
 * Listens to posted status-bar notifications, keeps only those from the package named by
 * R.string.packname, and answers replyable ones with text chosen from the local database and
 * preferences. onCreate must run first: it opens the DatabaseHelper and its three DAOs and picks a
 * NotificationHandler by SDK level, and onDestroy closes the helper. Each posted notification is
 * parsed into a NotificationInfo and its reply target is cached by sender name in the shared
 * NotificationStore. sendAutoReply then passes the sender through contact, phone-number and
 * exclude-list checks before sendReply hands the final text to IntentSender.
 */
package telravel.whatsreply.base;

import android.app.Notification;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import telravel.whatsreply.DataBase.DatabaseHelper;
import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.Utils.IntentSender;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NotificationStore;
import telravel.whatsreply.Utils.ReceiverInfo;
import telravel.whatsreply.notification.LegacyNotificationHandler;
import telravel.whatsreply.notification.LollipopNotificationHandler;
import telravel.whatsreply.notification.NotificationHandler;
import telravel.whatsreply.notification.NotificationInfo;
import telravel.whatsreply.notification.NotificationUtils;
import telravel.whatsreply.notification.NougatNotificationHandler;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import logiicsolution.telravel.whatsreply.R;

public class AutoReplyService extends NotificationListenerService {
    /**
     * Maps sender to last message; written after each reply attempt in onNotificationPosted and
     * replaced with an empty map at the end of each sendAutoReply pass that gets past the first
     * two checks.
     */
    private HashMap<String, String> repliedUsers;
    private NotificationStore notificationStore;
    private NotificationHandler notificationHandler;
    DatabaseHelper databaseHelper = null;
    private RuntimeExceptionDao<User, Integer> userDao = null;
    private RuntimeExceptionDao<Message, Integer> messageDao = null;
    private RuntimeExceptionDao<Exclude, Integer> excludeDao = null;
    /**
     * A single leading "+", then only digits and spaces to the end, so any letter in the sender
     * label makes it fail to match.
     */
    String phonePattern = "^\\+{1}[0-9 ]+$";
    Context context;

    public AutoReplyService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        databaseHelper = new DatabaseHelper(AutoReplyService.this);
        userDao = databaseHelper.getRuntimeExceptionDao(User.class);
        messageDao = databaseHelper.getRuntimeExceptionDao(Message.class);
        excludeDao = databaseHelper.getRuntimeExceptionDao(Exclude.class);
        repliedUsers = new HashMap<>();
        new NotificationUtils();
        // N and above, then Lollipop through M, else legacy; onNotificationPosted depends on the
        // chosen handler's parseNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationHandler = new NougatNotificationHandler(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationHandler = new LollipopNotificationHandler(this);
        } else {
            notificationHandler = new LegacyNotificationHandler(this);
        }

        // A singleton, so receiver entries cached here can be read by other code that calls
        // NotificationStore.getInstance().
        notificationStore = NotificationStore.getInstance();
    }

    @Override
    public void onDestroy() {
        databaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn.getPackageName().equals(getString(R.string.packname))) {
            // On N and above the post time of the StatusBarNotification is used; on M and below,
            // the notification's own when field.
            long time = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? sbn.getPostTime() : sbn.getNotification().when;
            Notification notification = sbn.getNotification();
            // A null result means the notification could not be parsed, and nothing more is done
            // with it.
            NotificationInfo info = notificationHandler.parseNotification(notification);
            if (info != null) {
                info.time = time;
                // The reply target is built from the wearable extender; it is stored only when
                // pendingSender is non-null and no entry exists for that name yet, so the first
                // usable target per sender is kept and later ones are ignored.
                ReceiverInfo receiverInfo = new ReceiverInfo(new NotificationCompat.WearableExtender(sbn.getNotification()));
                receiverInfo.name = info.sender;
                NotificationStore store = notificationStore;
                if (!store.receiverMap.containsKey(receiverInfo.name) && receiverInfo.pendingSender != null) {
                    store.receiverMap.put(receiverInfo.name, receiverInfo);
                }
                // Only notifications the handler marks replyable are answered; an exception from
                // the database, preferences or sending is printed and swallowed, so the listener
                // keeps running.
                if (info.replyable) {
                    try {
                        sendAutoReply(info);
                        repliedUsers.put(info.sender, info.message);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * With group exclusion on, the sender is answered only when isNotInContacts returns true. With
     * unknown exclusion on, phone-number-like names are skipped. A case-insensitive name match in
     * the Exclude table stops everything. With the switch on, keyword rules stored under userId 0
     * apply to every sender. With it off, only enabled User rows whose name matches the sender are
     * answered, each with its own rules and default.
     */
    private void sendAutoReply(NotificationInfo info) {
        String username = info.sender;
        String message = info.message;
        String replyText = null;
        // Read once up front; true selects the shared rule set below and false selects the
        // per-user rules.
        boolean switchStatus = MyPreferenceManager.getSwitchStatus();
        if ((MyPreferenceManager.getGroupExcludeStatus() && isNotInContacts(context, username)) || !MyPreferenceManager.getGroupExcludeStatus()) {
            // With unknown exclusion on, names that look like a phone number (leading "+", then
            // digits and spaces, for example "+1 555 0100") are not answered.
            if ((MyPreferenceManager.getUnknownExcludeStatus() && !username.matches(phonePattern)) || !MyPreferenceManager.getUnknownExcludeStatus()) {
                // A single match ignoring case returns before any reply is sent and before
                // repliedUsers is reset.
                List<Exclude> usersexclude = excludeDao.queryForAll();
                if (usersexclude != null && usersexclude.size() > 0) {
                    for (int i = 0; i < usersexclude.size(); i++) {
                        if (usersexclude.get(i).name.equalsIgnoreCase(username.toString())) {
                            return;
                        }
                    }
                }
                if (switchStatus) {
                    // Every rule is checked, and a later match overwrites an earlier one, so the
                    // last matching rule in query order wins. Example: a separated rule "hi,
                    // hello" and then a plain rule "hello", with message "Hello": the first sets
                    // the reply, then the second replaces it.
                    List<Message> userMessages = messageDao.queryForEq("userId", 0);
                    if (userMessages != null && userMessages.size() > 0) {
                        replyText = null;
                        for (int j = 0; j < userMessages.size(); j++) {
                            if (userMessages.get(j).isSeparated) {
                                // Each comma-separated word is trimmed and compared with the whole
                                // message, ignoring case; break leaves only the word loop, not the
                                // rule loop.
                                String[] separateWords = userMessages.get(j).keyword.split(",");
                                if (separateWords != null && separateWords.length > 0) {
                                    for (int s = 0; s < separateWords.length; s++) {
                                        if (separateWords[s].trim().equalsIgnoreCase(message.toString())) {
                                            replyText = userMessages.get(j).message;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // A plain keyword must equal the whole message ignoring case, with
                                // no trimming; a miss keeps whatever reply was already found.
                                replyText = (userMessages.get(j).keyword.equalsIgnoreCase(message.toString())) ? userMessages.get(j).message : replyText;
                            }
                        }
                    }
                    // The saved general message is used only when no keyword matched and the reply
                    // preference is on.
                    if (replyText == null && MyPreferenceManager.getReplyStatus()) {
                        replyText = MyPreferenceManager.getMessage();
                    }
                    if (replyText != null) {
                        sendReply(info.sender, replyText);
                    }
                } else {
                    // Only users with status true are candidates. Each row whose name matches the
                    // sender, ignoring case, is handled on its own, so two matching rows can each
                    // send a reply.
                    List<User> users = userDao.queryForEq("status", true);
                    for (int i = 0; i < users.size(); i++) {
                        if (username.toString().equalsIgnoreCase(users.get(i).name)) {
                            List<Message> userMessages = messageDao.queryForEq("userId", users.get(i).id);
                            // Reset for each user, so one user's match never carries over into the
                            // next.
                            replyText = null;
                            if (userMessages != null && userMessages.size() > 0) {
                                for (int j = 0; j < userMessages.size(); j++) {
                                    if (userMessages.get(j).isSeparated) {
                                        String[] separateWords = userMessages.get(j).keyword.split(",");
                                        if (separateWords != null && separateWords.length > 0) {
                                            for (int s = 0; s < separateWords.length; s++) {
                                                if (separateWords[s].trim().equalsIgnoreCase(message.toString())) {
                                                    replyText = userMessages.get(j).message;
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        replyText = (userMessages.get(j).keyword.equalsIgnoreCase(message.toString())) ? userMessages.get(j).message : replyText;
                                    }
                                }
                            }

                            // The user's default applies only when nothing matched and
                            // isDefualtEnable is set; a null stored message falls back to
                            // R.string.busy_msg.
                            if (replyText == null && users.get(i).isDefualtEnable) {
                                if (users.get(i).message != null) {
                                    replyText = users.get(i).message;
                                } else {
                                    replyText = getString(R.string.busy_msg);
                                }
                            }

                            if (replyText != null) {
                                sendReply(info.sender, replyText);
                            }
                        }
                    }
                }

                repliedUsers = new HashMap<>();
            }
        }
    }

    /**
     * Counts replies in preferences. When the counter equals the stored random target, the counter
     * goes back to 1, a new target from 30 to 39 is stored, and the fixed suffix is added to this
     * one message. Otherwise the counter is incremented and saved. Example: counter 34 and target
     * 34 add the suffix, reset the counter to 1 and store a new target such as 37. Counter 5 and
     * target 34 give counter 6 and no suffix.
     */
    private void sendReply(String name, String message) {
        String msgSuffix = "";
        int counter = MyPreferenceManager.getCounter();
        if (counter == MyPreferenceManager.getRandomCounter()) {
            MyPreferenceManager.setCounter(1);
            Random r = new Random();
            int random = 30 + r.nextInt(10);
            MyPreferenceManager.setRandomCounter(random);
            msgSuffix = "\n\nBy *Auto-Reply for WhatsApp*\nDownload https://app.example/download";
        } else {
            MyPreferenceManager.setCounter(++counter);
        }

        message += msgSuffix;

        new IntentSender(this).send(name, message);
    }

    /**
     * Both a null cursor and a found contact give false. An empty lookup, or a non-empty cursor
     * that cannot move to its first row, gives true.
     */
    private static boolean isNotInContacts(Context context, String phoneNumber) {
        // The given string is encoded and appended to the PhoneLookup filter URI, so the contacts
        // provider matches it as a phone number.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Data.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            if (cursor == null) {
                return false;
            } else if (cursor.getCount() == 0) {
                return true;
            } else if (cursor.moveToFirst()) {
                return false;
            }
        } finally {
            // Runs on every return path, so the cursor is closed after each of the early returns
            // as well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
}
