/*
 * Creates a new user or renames an existing one, then returns to MainActivity. The mode depends on
 * the launching intent: a "user" JSON extra loads that user and relabels the button "Update";
 * otherwise the user field stays null. The name comes from the text field, which can be filled by
 * picking a phone contact (request 1888, answered in onActivityResult). Submit checks for an empty
 * name itself instead of using the validator.
 */
package telravel.whatsreply.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.MainActivity;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NetworkUtils;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import logiicsolution.telravel.whatsreply.R;

public class AddUserActivty extends BaseActivity {


    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.ivAdd)
    Button ivAdd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Holds the trimmed name from the latest submit tap.
     */
    String name = "";
    /**
     * Null means add mode. When set from the extra, submit updates this same object instead of
     * creating one.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override

    protected final int getLayoutId() {
        return R.layout.add_user_activity;
    }

    @Override

    protected final void onFormValid() {
    }

    @OnClick({R.id.btnSubmit, R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                name = edName.getText().toString().trim();
                // The name is trimmed first, so input of only spaces also gets the toast and
                // nothing is saved.
                if (name.equals("")){
                    Toast.makeText(getApplicationContext(),"Field can not be empty!",Toast.LENGTH_LONG).show();
                } else {
                    if (user == null) {
                        // New users start with status and isDefualtEnable off, and their reply
                        // text comes from the busy_msg string resource.
                        user = new User();
                        user.name = name;
                        user.status = false;
                        user.isDefualtEnable = false;
                        user.message = getString(R.string.busy_msg);
                    } else
                        user.name = name;
                    // The same call serves both modes: a freshly built user or the deserialized
                    // one with its new name.
                    userDao.createOrUpdate(user);
                    startActivity(new Intent(AddUserActivty.this, MainActivity.class));
                    finish();

                }
                break;
            case R.id.ivAdd:
                // Picking from phone entries returns a URI to a phone row, whose columns include
                // NUMBER and DISPLAY_NAME, as read in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1888);

                break;
        }
    }

    @Override

    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        //show add only when ad status is true and internet is available
        if (MyPreferenceManager.getAdStatus() && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            findViewById(R.id.footerView).setVisibility(View.VISIBLE);
            AdView adView = (AdView) findViewById(R.id.adView);
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
                String s = "" + e;
            }

        }
        showNativeAd();
        //fill the data for user
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userStr = extras.getString("user");
            Gson gson = new Gson();
            user = gson.fromJson(userStr, User.class);
            edName.setText(user.name);
            btnSubmit.setText("Update");
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A cancelled pick returns a non-OK result, so the name field is left as it was.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                case 1888:
                    try {
                        Uri contactData = data.getData();
                        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                        // The picked URI names one contact row, so only the first row is read.
                        cursor.moveToFirst();
                        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                        String number = cursor.getString(phoneIndex);
                        String name = cursor.getString(nameIndex);
                        cursor.close();

                        // Only the display name fills the field; the user can still edit it before
                        // submitting.
                        edName.setText(name);


                    } catch (Exception e) {
                        // Any failure while reading the contact is printed, and the field keeps
                        // its previous text.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    @Override

    public final boolean onSupportNavigateUp() {
        Intent in = new Intent(AddUserActivty.this, MainActivity.class);
        startActivity(in);
        finish();
        return true;

    }

    @Override

    public void onBackPressed() {
        Intent in = new Intent(AddUserActivty.this, MainActivity.class);
        startActivity(in);
        finish();
        // Like the up button, this starts MainActivity and finishes before the default back
        // handling runs.
        super.onBackPressed();
    }
}
