/*
 * Lets the user add a keyword and its reply for one contact user, save them with messageDao, and
 * return to KeywordMainActivity. handleIntent runs first: it rebuilds the user from the "user"
 * JSON extra, sets the title, and shows a banner ad when ads are enabled and the network is up. It
 * also wires a checkbox and a text watcher that preview the comma-separated keywords one per line.
 * Submit runs the validator, and onFormValid builds and stores the Message. The user field is the
 * state shared across these steps; every save and every navigation path reads it.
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

public class AddKeywordActivty extends BaseActivity {

    /**
     * trim = true makes whitespace-only input fail validation the same way empty input does.
     */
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
     * Set only in handleIntent, and only when the launching intent has extras; onFormValid and
     * both back paths read its id and JSON.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    protected final int getLayoutId() {
        return R.layout.add_keyword_activity;
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Only checks the @NotEmpty fields here; the Message is built and saved in onFormValid.
        validator.validate();
    }

    @Override

    protected final void onFormValid() {
        // Both values are trimmed, so the stored text matches what the trim-aware validation
        // accepted.
        String keyword = edKeyWord.getText().toString().trim();
        String message = edMessages.getText().toString().trim();

        // The keyword is stored exactly as typed, commas included; only the isSeparated flag
        // records that it should be read as a list.
        boolean isChecked = chkComaSeparate.isChecked();
        Gson gson = new Gson();
        Message m = new Message();
        m.userId = user.id;
        m.keyword = keyword;
        m.message = message;
        m.isSeparated = isChecked;
        messageDao.create(m);
        // The same user is serialized back into the "user" extra so the keyword list screen can
        // rebuild it the way this screen did.
        Intent in = new Intent(AddKeywordActivty.this, KeywordMainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("user", gson.toJson(user));
        startActivity(in);
        // Finishing removes this screen, so going back from the list does not reopen the form.
        finish();

    }

    @Override

    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        //enable back navigation button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        //show add only when ad status is true and internet is available
        if (MyPreferenceManager.getAdStatus() && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            findViewById(R.id.footerView).setVisibility(View.VISIBLE);
            // Rebinds the field to the footer's AdView before loading a request into it.
            adView = (AdView) findViewById(R.id.adView);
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
            setTitle(user.name);
        }
        //when checkbox is chheck create view like msg \n msg \n msg\n msg and show in textview tvSeparate
        chkComaSeparate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    String keyword = edKeyWord.getText().toString().trim();
                    if (keyword != null || !keyword.isEmpty()) {
                        if (keyword.contains(",")) {
                            // Example: "hi, hello ,hey" splits into "hi", " hello ", "hey"; the
                            // loop trims each part and appends it after a newline, giving
                            // "hi\nhello\nhey". String.split also drops trailing empty parts, so
                            // "a,b," shows only two lines.
                            String separateYes[] = keyword.split(",");
                            String display = "";
                            for (int i = 0; i < separateYes.length; i++) {
                                String s = separateYes[i].trim();
                                if (i != 0)
                                    s = display + "\n" + s;
                                display = s;
                            }
                            tvSeparate.setText(display);

                        } else {
                            // With no comma, the whole trimmed keyword is shown as a single line.
                            tvSeparate.setText(keyword);
                        }
                    }
                    tvSeparate.setVisibility(View.VISIBLE);
                } else
                    tvSeparate.setVisibility(View.GONE);
            }
        });
        //also working for chagnes of keyword
        edKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while unchecked do not touch the preview; the checkbox listener
                // recomputes it when the box is checked.
                if (chkComaSeparate.isChecked()) {
                    String keyword = s.toString().trim();
                    if (keyword != null || !keyword.isEmpty()) {
                        if (keyword.contains(",")) {
                            String separateYes[] = keyword.split(",");
                            String display = "";
                            for (int i = 0; i < separateYes.length; i++) {
                                String inc = separateYes[i].trim();
                                if (i != 0)
                                    inc = display + "\n" + inc;
                                display = inc;
                            }
                            tvSeparate.setText(display);

                        } else {
                            tvSeparate.setText(keyword);
                        }
                    }
                }
            }
        });
    }

    @Override

    public final boolean onSupportNavigateUp() {
        // The interstitial is requested before this screen is replaced by the keyword list.
        showInterstitialAd();
        Gson gson = new Gson();
        Intent in = new Intent(AddKeywordActivty.this, KeywordMainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("user", gson.toJson(user));
        startActivity(in);
        finish();
        return true;

    }

    @Override

    public void onBackPressed() {
        showInterstitialAd();
        Gson gson = new Gson();
        Intent in = new Intent(AddKeywordActivty.this, KeywordMainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("user", gson.toJson(user));
        startActivity(in);
        finish();
        // super.onBackPressed runs after finish(), so the default back handling acts on an
        // activity that is already finishing.
        super.onBackPressed();
    }


}
