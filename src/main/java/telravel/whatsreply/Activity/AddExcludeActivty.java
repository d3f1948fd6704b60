/*
 * Lets the user add an excluded name, typed in or picked from the phone's contacts, and saves it
 * through excludeDao. The add button opens the contacts picker for phone entries, and
 * onActivityResult copies the chosen contact's display name into edName. Submit checks the field
 * itself instead of going through onFormValid, saves, and opens ExcludeActivity. Up and back also
 * lead to ExcludeActivity.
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

import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NetworkUtils;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import logiicsolution.telravel.whatsreply.R;

public class AddExcludeActivty extends BaseActivity {

  @BindView(R.id.edName)
  EditText edName;
  @BindView(R.id.ivAdd)
  Button ivAdd;
  @BindView(R.id.btnSubmit)
  Button btnSubmit;

  private Exclude currentExclude;
  String typedName = "";

  @OnClick({R.id.btnSubmit, R.id.ivAdd})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnSubmit:

        typedName = edName.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces counts as empty and shows the
        // toast without saving.
        if (typedName.equals(""))
          Toast.makeText(getApplicationContext(), "Field can not be empty!", Toast.LENGTH_LONG)
              .show();
        else {
          // Within this class currentExclude is assigned only here, so the object passed to
          // createOrUpdate is a fresh Exclude holding just the typed name.
          if (currentExclude == null)
            currentExclude = new Exclude();

          currentExclude.name = typedName;
          excludeDao.createOrUpdate(currentExclude);
          Intent intent = new Intent(this, ExcludeActivity.class);
          startActivity(intent);
          finish();
        }

        break;

      case R.id.ivAdd:
        // Request code 1888 ties this pick to the matching case in onActivityResult. Other request
        // codes are not handled there.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
            1888);

        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void handleIntent(Bundle savedInstanceState, Intent currentIntent) {
    super.handleIntent(savedInstanceState, currentIntent);
    if (MyPreferenceManager.getAdStatus()
        && NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {

      findViewById(R.id.footerView).setVisibility(View.VISIBLE);
      AdView mAdView = (AdView) findViewById(R.id.adView);
      try {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      } catch (Exception e) {
      }
    }

    showNativeAd();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.add_user_activity;
  }

  @Override
  protected void onFormValid() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks (any result other than RESULT_OK) leave edName unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case (1888):
          try {
            //Let's read picked contact info
            Uri uri = data.getData();
            // The picked URI points at a single phone row, so only the first cursor row is read.
            // Its DISPLAY_NAME replaces whatever was typed.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();

            //Get contact number and name indexes
            int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameColum = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            //Get contact phone number and contact name by their indexes
            String number = cursor.getString(numberColumn);
            String name = cursor.getString(nameColum);
            cursor.close();

            edName.setText(name);

          } catch (Exception e) {
            // Any failure while querying or reading the cursor is printed and swallowed, and
            // edName keeps its previous text.
            e.printStackTrace();
          }
          break;
      }
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    Intent intent = new Intent(this, ExcludeActivity.class);
    startActivity(intent);
    finish();
    return true;
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, ExcludeActivity.class);
    startActivity(intent);
    finish();
    super.onBackPressed();
  }
}
