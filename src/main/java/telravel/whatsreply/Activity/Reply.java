/*
 * A screen that shows reply_activity with an up arrow. Up only finishes it, so the user returns to
 * the screen beneath rather than a new one being started. onFormValid does nothing.
 */
package telravel.whatsreply.Activity;

import android.content.Intent;
import android.os.Bundle;

import telravel.whatsreply.base.BaseActivity;

import logiicsolution.telravel.whatsreply.R;

/**
 * The intro to replying, its text in string resources.
 */
public class Reply extends BaseActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.reply_activity;
    }

    @Override
    protected final void onFormValid() {
    }

    @Override
    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
