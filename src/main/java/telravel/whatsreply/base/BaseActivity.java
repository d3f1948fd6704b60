/*
 * Base for the app's screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * wires a Saripaar Validator whose success calls onFormValid, opens the three DAOs, starts loading
 * an interstitial ad and finally calls the handleIntent hook. onDestroy unbinds the views and
 * closes the database helper, so subclasses can use the DAOs only between these two callbacks. The
 * interstitial is shown only once loaded, and the native ad view is shown or hidden by network
 * state.
 */
package telravel.whatsreply.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import telravel.whatsreply.DataBase.DatabaseHelper;
import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.Utils.NetworkUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import logiicsolution.telravel.whatsreply.R;

public abstract class BaseActivity extends AppCompatActivity implements Validator.ValidationListener {

    private Unbinder binder;
    DatabaseHelper databaseHelper = null;
    public RuntimeExceptionDao<User, Integer> userDao = null;
    protected RuntimeExceptionDao<Message, Integer> messageDao = null;
    protected RuntimeExceptionDao<Exclude, Integer> excludeDao = null;
    /**
     * Called only from onValidationSucceeded, after the validator reports that every rule passed.
     */
    protected abstract void onFormValid();

    /**
     * Set as the content view before ButterKnife binds, so every bound view must exist in this
     * layout.
     */
    protected abstract int getLayoutId();

    protected Validator validator;

    CountDownTimer countDownTimer = null;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        binder = ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        databaseHelper = new DatabaseHelper(this);
        userDao = databaseHelper.getRuntimeExceptionDao(User.class);
        messageDao = databaseHelper.getRuntimeExceptionDao(Message.class);
        excludeDao = databaseHelper.getRuntimeExceptionDao(Exclude.class);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Request a new ad from the listener callback
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                // Reloading on close keeps a fresh ad ready for the next showInterstitialAd call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Runs last, once views, validator and DAOs exist; the default does nothing, and
        // savedInstanceState is null on a fresh start.
        handleIntent(savedInstanceState, getIntent());
    }

    protected void handleIntent(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        binder.unbind();
        databaseHelper.close();
        super.onDestroy();
    }

    protected final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onValidationSucceeded() {
        onFormValid();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An EditText shows its error inline; any other view gets a short toast, so several such
        // errors give several toasts.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                showToast(message);
            }
        }
    }

    public final void showInterstitialAd() {
        // If loading has not finished, the call returns without showing anything and does not
        // wait.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public final void showNativeAd() {
        // The current layout must hold a NativeExpressAdView with id native_pageadsview. With a
        // network and R.bool.isAdVisible true, the ad loads and is shown; with a network but the
        // flag false, its visibility is left unchanged; with no network, it is hidden.
        NativeExpressAdView pageAdsView = (NativeExpressAdView) findViewById(R.id.native_pageadsview);
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (getResources().getBoolean(R.bool.isAdVisible)) {
                pageAdsView.loadAd(new AdRequest.Builder().build());
                pageAdsView.setVisibility(View.VISIBLE);
            }
        } else {
            pageAdsView.setVisibility(View.GONE);
        }
    }
}
