/*
 * Collects a keyword and a reply message, saves them as one Message record through messageDao,
 * then returns to MainActivity. Submit only starts validation of the two @NotEmpty text fields,
 * and the record is written in onFormValid. handleIntent does the screen setup: action bar,
 * optional banner ad, parsing the "user" extra, and two listeners. Those listeners keep tvSeparate
 * showing the keyword split one entry per line while the comma checkbox is checked. Up, back and a
 * successful save all start MainActivity and finish this screen.
 */
package telravel.whatsreply.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import telravel.whatsreply.DataBase.Message;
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import logiicsolution.telravel.whatsreply.R;

public class AddDefaultKeywordActivty extends BaseActivity {

  @BindView(R.id.edKeyWord)
  @NotEmpty(trim = true)
  EditText edKeyWord;
  @BindView(R.id.edMessages)
  @NotEmpty(trim = true)
  EditText edMessages;
  @BindView(R.id.btnSubmit)
  Button btnSubmit;
  @BindView(R.id.adView)
  AdView adView;
  @BindView(R.id.chkComaSeparate)
  CheckBox chkComaSeparate;
  @BindView(R.id.tvSeparate)
  TextView tvSeparate;


  /**
   * Parsed from the "user" extra in handleIntent; it stays null when the intent carries no extras.
   */
  private User currentUser;

  @OnClick(R.id.btnSubmit)
  public void onViewClicked() {
    validator.validate();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.add_default_keyword_activity;
  }

  @Override
  protected void onFormValid() {
    String strKeyWord = edKeyWord.getText().toString().trim();
    String strMessage = edMessages.getText().toString().trim();
    boolean status = chkComaSeparate.isChecked();
    // userId is fixed at 0 for every record saved from this screen, whatever currentUser holds.
    // isSeparated records whether the keyword is to be treated as a comma-separated list, and the
    // keyword text itself is stored unsplit.
    Message message = new Message();
    message.userId = 0;
    message.keyword = strKeyWord;
    message.message = strMessage;
    message.isSeparated = status;
    messageDao.create(message);

    // Starts a new MainActivity rather than returning to an existing one, so that screen is built
    // again and can show the new record.
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  protected void handleIntent(Bundle savedInstanceState, Intent currentIntent) {
    super.handleIntent(savedInstanceState, currentIntent);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();

    // The banner is loaded only when the stored ad preference is on and a network is available.
    // Otherwise the footer keeps its layout visibility. Any exception from building or loading the
    // request is ignored so the screen still opens.
    if (MyPreferenceManager.getAdStatus()
        && NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {

      findViewById(R.id.footerView).setVisibility(View.VISIBLE);
      adView = (AdView) findViewById(R.id.adView);
      try {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
      } catch (Exception e) {
      }
    }

    showNativeAd();

    // Only when extras are present is the "user" JSON turned into a User with Gson and the title
    // set.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      String strSendr = b.getString("user");
      currentUser = new Gson().fromJson(strSendr,
          User.class);
      setTitle(R.string.app_name);
    }

    // Checking the box renders a preview of the current keyword with each comma-separated part
    // trimmed and on its own line. For example, "hi, hello ,hey" becomes "hi\nhello\nhey".
    // Unchecking hides the preview.
    chkComaSeparate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b)
        {
          String strKeyWord = edKeyWord.getText().toString().trim();

          if(strKeyWord!=null || !strKeyWord.isEmpty() )
          {
            if(strKeyWord.contains(","))
            {
              // String.split drops trailing empty parts, so "a,b," shows two lines. A leading
              // comma keeps an empty first part, so ",a" shows a blank line before "a".
              String[] keywords = strKeyWord.split(",");
              String strNewKeyWord = "";
              for(int i= 0;i < keywords.length ;i++)
              {
                String key = keywords[i].trim();
                if(i==0)
                {
                  strNewKeyWord = key;
                }
                else {
                  strNewKeyWord += "\n"+key;
                }
              }

              tvSeparate.setText(strNewKeyWord);

            }
            else
            {
              tvSeparate.setText(strKeyWord);
            }
          }

          tvSeparate.setVisibility(View.VISIBLE);
        }
        else {

          tvSeparate.setVisibility(View.GONE);
        }
      }
    });

    edKeyWord.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Rebuilds the preview on every edit, but only while the box is checked. Edits made while
        // unchecked are picked up when the box is next checked.
        if(chkComaSeparate.isChecked())
        {
          String strKeyWord = s.toString().trim();

          if(strKeyWord!=null || !strKeyWord.isEmpty() )
          {
            if(strKeyWord.contains(","))
            {
              String[] keywords = strKeyWord.split(",");
              String strNewKeyWord = "";
              for(int i= 0;i < keywords.length ;i++)
              {
                String key = keywords[i].trim();
                if(i==0)
                {
                  strNewKeyWord = key;
                }
                else {
                  strNewKeyWord += "\n"+key;
                }
              }

              tvSeparate.setText(strNewKeyWord);

            }
            else
            {
              tvSeparate.setText(strKeyWord);
            }
          }
        }

      }
    });
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up navigation opens MainActivity anew and closes this screen instead of relying on the back
    // stack.
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
    return true;
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
    super.onBackPressed();
  }
}
