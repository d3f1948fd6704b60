/*
 * Main screen of the auto-reply app: it shows and edits settings kept in MyPreferenceManager, and
 * lists users and default keywords from userDao and messageDao. The global switch swReplyAll,
 * saved as switch status, decides through refreshReplyViews whether the reply-message and
 * default-keyword cards or the per-user card are shown. Every handler that changes that status
 * calls refreshReplyViews afterwards. handleIntent checks notification listener access for
 * AutoReplyService, may load a banner, restores switch and message state and fills both lists;
 * onResume reloads the lists. Several navigations finish this activity after starting the next
 * screen.
 */
package telravel.whatsreply;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import telravel.whatsreply.Activity.AddDefaultKeywordActivty;
import telravel.whatsreply.Activity.AddUserActivty;
import telravel.whatsreply.Activity.ExcludeActivity;
import telravel.whatsreply.Activity.Reply;
import telravel.whatsreply.Activity.SettingActivity;
import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NetworkUtils;
import telravel.whatsreply.Utils.NonScrollListView;
import telravel.whatsreply.adapter.KeywordAdapter;
import telravel.whatsreply.adapter.UserAdapter;
import telravel.whatsreply.base.AutoReplyService;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import logiicsolution.telravel.whatsreply.R;

public class MainActivity extends BaseActivity {


    /**
     * Compares each reported first visible position with the previous one: moving toward the top
     * shows the FAB, moving down hides it. fabVisible makes each callback fire once per change of
     * direction. Example: positions 0, 2, 5 call hideFab once at 2; a following 4 calls showFab.
     */
    public abstract class FabScrollListener implements AbsListView.OnScrollListener {
        int firstVisibleItem = 0;
        boolean fabVisible = true;

        public abstract void hideFab();

        public abstract void showFab();

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem < this.firstVisibleItem && !fabVisible) {
                fabVisible = true;
                showFab();
            } else if (firstVisibleItem > this.firstVisibleItem && fabVisible) {
                fabVisible = false;
                hideFab();
            }
            // Saved after the comparison, so the next callback is measured against this position;
            // an unchanged position triggers nothing.
            this.firstVisibleItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    @BindView(R.id.tvMsgReply)
    TextView tvMsgReply;
    @BindView(R.id.swReplyMsg)
    SwitchCompat swReplyMsg;
    @BindView(R.id.swReplyAll)
    SwitchCompat swReplyAll;
    @BindView(R.id.lv)
    NonScrollListView lv;
    @BindView(R.id.cvReplyMsg)
    CardView cvReplyMsg;
    @BindView(R.id.cvUsers)
    CardView cvUsers;
    /**
     * Holds the last trimmed text entered in the add-message dialog; it is assigned only from that
     * dialog's button.
     */
    String replyMessage;


    /**
     * The user list lv currently shows: all users from loadUsers, or those filtered by status from
     * the options menu.
     */
    private List<User> users;

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.cvDefault)
    CardView cvDefault;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.btnExclude)
    Button btnExclude;
    @BindView(R.id.lvd)
    NonScrollListView lvd;
    @BindView(R.id.fabAddd)
    FloatingActionButton fabAddd;

    /**
     * Opens the default-keyword screen for a synthetic User built here. Its Gson JSON is passed as
     * the "user" extra, and this screen is finished.
     */
    @OnClick(R.id.fabAddd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabAddd:
                showInterstitialAd();
                Intent intent = new Intent(this, AddDefaultKeywordActivty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                User active_user = new User();
                // Id 0 is the same userId that loadMessages queries, so keywords added for this
                // user appear in lvd.
                active_user.id=0;
                active_user.name=getString(R.string.app_name);
                active_user.isDefualtEnable=true;
                active_user.message=getString(R.string.busy_msg);
                intent.putExtra("user", new Gson().toJson(active_user));
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * The switch has already toggled when the click arrives, so its checked state is the new
     * value. That value is persisted, then refreshReplyViews swaps the visible cards to match.
     */
    @OnClick(R.id.swReplyAll)
    public void onSwReplyAllClicked() {
        if (swReplyAll.isChecked()) {
            swReplyAll.setChecked(true);
            MyPreferenceManager.setSwitchStatus(true);
        } else {
            swReplyAll.setChecked(false);
            MyPreferenceManager.setSwitchStatus(false);
        }
        refreshReplyViews();

        showInterstitialAd();
    }

    /**
     * From API 23, READ_CONTACTS is checked at runtime. When it is already granted, or on older
     * versions, ExcludeActivity opens directly. Otherwise
     * ActivityCompat.shouldShowRequestPermissionRationale decides between two paths. One shows a
     * dialog whose listener requests the permission with code 1888. The other passes the
     * permission, with the same code, to ActivityCompat.requestPermissions.
     */
    @OnClick(R.id.btnExclude)
    public void onExcludeClicked() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Contacts access needed");
                    // OK button that only closes the dialog
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("please confirm Contacts access");
                    // The listener asks for READ_CONTACTS with request code 1888, the same code
                    // onRequestPermissionsResult handles to open ExcludeActivity.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(23)
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.READ_CONTACTS}, 1888);
                        }
                    });
                    builder.show();
                } else {


                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1888);
                }
            } else {
                openExcludeActivity();

            }


        } else {
            openExcludeActivity();

        }
    }


    /**
     * Opens a dialog to edit the global reply text, prefilled with the stored message.
     */
    @OnClick(R.id.cvReplyMsg)
    public void onViewClicked() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        dialog.setContentView(R.layout.dialog_add_msg);
        Button button;
        dialog.setTitle("Add Msg");
        final EditText text = (EditText) dialog.findViewById(R.id.et);
        button = (Button) dialog.findViewById(R.id.b);
        text.setText(MyPreferenceManager.getMessage());
        button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The trimmed text decides the outcome. Blank input turns the global reply switch
                // off and leaves the dialog open. Any other text turns the switch on, saves the
                // message, clears the field and closes the dialog.
                replyMessage = text.getText().toString().trim();
                if (replyMessage.equals("")) {
                    Toast.makeText(getApplicationContext(), "Field can not be empty!", Toast.LENGTH_LONG).show();
                    MyPreferenceManager.setSwitchStatus(false);
                    swReplyAll.setChecked(false);
                    refreshReplyViews();
                    return;
                }
                MyPreferenceManager.setSwitchStatus(true);
                swReplyAll.setChecked(true);
                MyPreferenceManager.setMessage(replyMessage);
                text.getText().clear();
                dialog.dismiss();
                tvMsgReply.setText(MyPreferenceManager.getMessage());
                refreshReplyViews();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tvMsgReply)
    public void onTvMsgReplyClicked() {
    }

    /**
     * Same pattern as swReplyAll: the post-click state is persisted as reply status.
     * refreshReplyViews reads only switch status, so this toggle does not change which cards are
     * visible.
     */
    @OnClick(R.id.swReplyMsg)
    public void swReplayMsgClicked() {
        if (swReplyMsg.isChecked()) {
            swReplyMsg.setChecked(true);
            MyPreferenceManager.setReplyStatus(true);
        } else {
            swReplyMsg.setChecked(false);
            MyPreferenceManager.setReplyStatus(false);
        }
        refreshReplyViews();
        showInterstitialAd();

    }

    /**
     * finish removes this screen from the back stack after AddUserActivty is started.
     */
    @OnClick(R.id.fabAdd)
    public void onFabAddClicked() {
        startActivity(new Intent(this, AddUserActivty.class));
        finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected final void onFormValid() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void handleIntent(Bundle bundle, Intent intent) {
        super.handleIntent(bundle, intent);
        ComponentName cn = new ComponentName(this, AutoReplyService.class);
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        // A null setting means no listener entry exists, so it is treated the same as the service
        // being absent.
        if (flat == null || !flat.contains(cn.flattenToString())) {
            new AlertDialog.Builder(this)
                    .setTitle("Read Notification Permission Required")
                    .setMessage("App wont work without this permission")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= 22) {
                                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                            } else {
                                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    finish();
                    dialog.dismiss();
                }
            }).show().setCanceledOnTouchOutside(false);
        }

        // The banner loads only when ads are enabled in preferences and the network is connected;
        // otherwise footerView keeps its layout visibility.
        if (MyPreferenceManager.getAdStatus() && NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            findViewById(R.id.footerView).setVisibility(View.VISIBLE);
            AdView adView = (AdView) findViewById(R.id.adView);
            try {
                adView.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
        }
        showNativeAd();
        if (MyPreferenceManager.getReplyStatus()) {
            swReplyMsg.setChecked(true);
        } else swReplyMsg.setChecked(false);

        // An empty stored message is replaced by the default text, and the label is set here only
        // when a message was already stored. refreshReplyViews below also sets the label while the
        // global switch is on.
        if (MyPreferenceManager.getMessage().equals("")) {
            MyPreferenceManager.setMessage("hey, I am using Auto-Reply for WhatsApp");
        } else {
            tvMsgReply.setText(MyPreferenceManager.getMessage());
        }
        // Only the user list lv drives the add-user FAB. INVISIBLE keeps the button's space in the
        // layout while hidden.
        lv.setOnScrollListener(new FabScrollListener() {
            @Override
            public final void showFab() {
                fabAdd.setVisibility(View.VISIBLE);
            }

            @Override
            public final void hideFab() {
                fabAdd.setVisibility(View.INVISIBLE);
            }
        });
        // Both lists are filled before refreshReplyViews decides which cards are visible.
        loadUsers();
        loadMessages();
        refreshReplyViews();
    }


    /**
     * Replaces the adapter only when the DAO returns users; with a null or empty result, whatever
     * adapter lv already has stays in place.
     */
    private void loadUsers() {
        users = userDao.queryForAll();
        if (users != null && users.size() > 0) {
            UserAdapter userStatusAdapter = new UserAdapter(MainActivity.this, users, userDao);
            lv.setAdapter(userStatusAdapter);
        }
    }

    private void loadMessages() {

        // userId 0 marks default keywords, the same id given to the synthetic User in
        // onViewClicked(View).
        List<Message> messages = messageDao.queryForEq("userId", 0);

        if (messages != null && messages.size() > 0) {

            KeywordAdapter DefaultKeywordAdapter = new KeywordAdapter(MainActivity.this, messages, messageDao);
            lvd.setAdapter(DefaultKeywordAdapter);
        }
    }

    /**
     * Derives the screen from getSwitchStatus. When on, the per-user card is hidden and the
     * reply-message and default-keyword cards are shown; when off, the reverse. The switch is
     * re-synced first, so it matches preferences after the dialog changes them.
     */
    final void refreshReplyViews() {
        if (MyPreferenceManager.getSwitchStatus()) {
            swReplyAll.setChecked(true);
        } else {
            swReplyAll.setChecked(false);
        }
        if (MyPreferenceManager.getSwitchStatus()) {
            cvUsers.setVisibility(View.GONE);

            if (MyPreferenceManager.getMessage().equals("")) {
                MyPreferenceManager.setMessage("hey, I am using Auto-Reply for WhatsApp");
            } else {
                tvMsgReply.setText(MyPreferenceManager.getMessage());
            }
            cvReplyMsg.setVisibility(View.VISIBLE);
            cvDefault.setVisibility(View.VISIBLE);

        } else {
            cvDefault.setVisibility(View.GONE);
            cvReplyMsg.setVisibility(View.GONE);
            cvUsers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads both lists and card visibility, so changes made in other screens appear when this
     * screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
        loadUsers();

        refreshReplyViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each status filter first sets an empty adapter, so an empty query result clears the list
        // instead of leaving the previous users shown.
        if (item.getItemId() == R.id.active) {
            lv.setAdapter(new UserAdapter(MainActivity.this, new ArrayList<User>(), userDao));
            // The "status" column selects users: true gives the active entries, false the inactive
            // ones.
            users = userDao.queryForEq("status", true);
            if (users != null && users.size() > 0) {
                UserAdapter userStatusAdapter = new UserAdapter(MainActivity.this, users, userDao);
                lv.setAdapter(userStatusAdapter);
            }
        } else if (item.getItemId() == R.id.inactive) {
            lv.setAdapter(new UserAdapter(MainActivity.this, new ArrayList<User>(), userDao));
            users = userDao.queryForEq("status", false);
            if (users != null && users.size() > 0) {
                UserAdapter userStatusAdapter = new UserAdapter(MainActivity.this, users, userDao);
                lv.setAdapter(userStatusAdapter);
            }
        } else if (item.getItemId() == R.id.allgroup) {
            loadUsers();
            refreshReplyViews();
        } else if (item.getItemId() == R.id.setting) {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        }else if(item.getItemId()==R.id.ReplyIntro)
        {startActivity(new Intent(MainActivity.this, Reply.class));}else if (item.getItemId() == R.id.m2) {
            // Shares a fixed text through the system chooser, titled with the app name.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            String shareBody = "WhatsApp WhatsReply\nDownload https://share.example/app";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            MainActivity.this.startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // showInterstitialAd runs before the default back handling closes the screen.
        showInterstitialAd();

        super.onBackPressed();
    }

    /**
     * Only request code 1888, from the contacts dialog in onExcludeClicked, is handled. A grant
     * opens ExcludeActivity; a denial or an empty grantResults array shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // this method is called when user will
        // Accept / Reject the permission.
        switch (requestCode) {
            case 1888:
                // The request was granted
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    openExcludeActivity();

                }
                // The request was denied
                else {
                    showToast("No permission for contacts");
                }
                break;
        }
    }


    /**
     * Finishing after the launch keeps this screen out of the back stack below ExcludeActivity.
     */
    private void openExcludeActivity() {
        startActivity(new Intent(MainActivity.this, ExcludeActivity.class));
        finish();
    }
}
