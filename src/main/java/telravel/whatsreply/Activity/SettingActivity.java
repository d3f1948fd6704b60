package telravel.whatsreply.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import telravel.whatsreply.base.AutoReplyService;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import logiicsolution.telravel.whatsreply.R;

/**
 * The app's one setting kept by the system: notification access for AutoReplyService. It says
 * whether the service has it and opens the system's settings to change it.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvAccess)
    TextView tvAccess;

    @Override
    protected final int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected final void onFormValid() {
    }

    @Override
    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Read again on every return, so the text follows a change made in the system's settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String service = new ComponentName(this, AutoReplyService.class).flattenToString();
        tvAccess.setText(flat != null && flat.contains(service) ? R.string.access_granted : R.string.access_missing);
    }

    @OnClick(R.id.btnAccess)
    public void onAccessClicked() {
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
