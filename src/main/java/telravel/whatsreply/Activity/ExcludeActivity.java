/*
 * Shows the exclusion settings: two checkboxes for excluding groups and excluding unknown senders,
 * plus a list of stored Exclude rows. MyPreferenceManager holds the checkbox state; each click
 * writes the new state and then refreshCheckboxes reloads the boxes from preferences. handleIntent
 * enables up navigation, conditionally loads a banner ad, syncs the boxes, and fills the list from
 * excludeDao. The add button opens AddExcludeActivty and finishes this screen; both back paths
 * lead to MainActivity.
 */
package telravel.whatsreply.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.MainActivity;
import telravel.whatsreply.Utils.MyPreferenceManager;
import telravel.whatsreply.Utils.NetworkUtils;
import telravel.whatsreply.Utils.NonScrollListView;
import telravel.whatsreply.adapter.ExcludeAdapter;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import logiicsolution.telravel.whatsreply.R;

public class ExcludeActivity extends BaseActivity {


    @BindView(R.id.cbGroupexclude)
    AppCompatCheckBox cbGroupexclude;
    @BindView(R.id.cbUnkownexclude)
    AppCompatCheckBox cbUnkownexclude;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    /**
     * A NonScrollListView holds the exclude rows.
     */
    @BindView(R.id.lv)
    NonScrollListView lv;
    @BindView(R.id.adView)
    AdView adView;


    /**
     * Loaded once in handleIntent; the list is not reloaded while this screen stays open.
     */
    private List<Exclude> excludes;

    @Override
    protected final int getLayoutId() {
        return R.layout.exclude_activity;
    }

    @Override
    protected final void onFormValid() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity once the base setup
        // has run.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.fabAdd, R.id.cbGroupexclude, R.id.cbUnkownexclude})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabAdd:
                // go to add exclude activity
                Intent in = new Intent(ExcludeActivity.this, AddExcludeActivty.class);
                startActivity(in);
                // Finishing here means the list is built again, with fresh rows, only when this
                // screen is started anew.
                finish();
                break;

            case R.id.cbGroupexclude:
                // A checkbox toggles itself before its click listener runs, so isChecked() already
                // gives the new state, and that state is what gets saved.
                if (cbGroupexclude.isChecked()) {
                    cbGroupexclude.setChecked(true);
                    MyPreferenceManager.setGroupExcludeStatus(true);
                } else {
                    cbGroupexclude.setChecked(false);
                    MyPreferenceManager.setGroupExcludeStatus(false);
                }
                // Reloads both boxes from preferences, so they show exactly what was stored.
                refreshCheckboxes();
                showInterstitialAd();
                break;
            case R.id.cbUnkownexclude:
                if (cbUnkownexclude.isChecked()) {
                    cbUnkownexclude.setChecked(true);
                    MyPreferenceManager.setUnknownExcludeStatus(true);
                } else {
                    cbUnkownexclude.setChecked(false);
                    MyPreferenceManager.setUnknownExcludeStatus(false);
                }
                refreshCheckboxes();
                showInterstitialAd();

                break;
        }
    }

    @Override

    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        //back button to navigate back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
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
        //check status of checkbox
        refreshCheckboxes();
        //get all data of exclude table and show in listview
        excludes = excludeDao.queryForAll();
        // With an empty table, no adapter is set and the list stays blank.
        if (excludes != null && excludes.size() > 0) {
            // The adapter receives the DAO as well as the rows.
            ExcludeAdapter adapter = new ExcludeAdapter(ExcludeActivity.this, excludes, excludeDao);
            lv.setAdapter(adapter);
        }
    }


    /**
     * Preferences are the source of the checked state; this is called at startup and after every
     * checkbox click.
     */
    private void refreshCheckboxes() {
        //check status of checkbox
        if (MyPreferenceManager.getGroupExcludeStatus())
            cbGroupexclude.setChecked(true);
        else
            cbGroupexclude.setChecked(false);

        if (MyPreferenceManager.getUnknownExcludeStatus())
            cbUnkownexclude.setChecked(true);
        else
            cbUnkownexclude.setChecked(false);

    }

    @Override

    public final boolean onSupportNavigateUp() {
        showInterstitialAd();
        Intent in = new Intent(ExcludeActivity.this, MainActivity.class);
        startActivity(in);
        finish();
        return true;

    }

    @Override

    public void onBackPressed() {
        // Leaves for MainActivity and finishes before the default back handling runs.
        showInterstitialAd();
        Intent in = new Intent(ExcludeActivity.this, MainActivity.class);
        startActivity(in);
        finish();
        super.onBackPressed();
    }
}
