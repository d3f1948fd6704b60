package telravel.whatsreply.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.MainActivity;
import telravel.whatsreply.Utils.NonScrollListView;
import telravel.whatsreply.adapter.KeywordAdapter;
import telravel.whatsreply.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import logiicsolution.telravel.whatsreply.R;

/**
 * One user's rules: their keywords, and their default reply, the message sent when no keyword
 * matches while isDefualtEnable is on. The user comes as Gson JSON in the "user" extra.
 */
public class KeywordMainActivity extends BaseActivity {

    @BindView(R.id.swDefault)
    SwitchCompat swDefault;
    @BindView(R.id.tvMsgReply)
    TextView tvMsgReply;
    @BindView(R.id.lv)
    NonScrollListView lv;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    private User user;

    @Override
    protected final int getLayoutId() {
        return R.layout.keyword_main_activity;
    }

    @Override
    protected final void onFormValid() {
    }

    @Override
    protected final void handleIntent(Bundle savedInstanceState, Intent intent) {
        super.handleIntent(savedInstanceState, intent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        user = new Gson().fromJson(intent.getStringExtra("user"), User.class);
        setTitle(user.name);
        swDefault.setChecked(user.isDefualtEnable);
        tvMsgReply.setText(user.message);
        lv.setAdapter(new KeywordAdapter(this, messageDao.queryForEq("userId", user.id), messageDao));
    }

    @OnClick(R.id.fabAdd)
    public void onFabAddClicked() {
        Intent in = new Intent(this, AddKeywordActivty.class);
        in.putExtra("user", new Gson().toJson(user));
        startActivity(in);
        finish();
    }

    /**
     * The switch has already toggled when the click arrives; its new state is saved at once.
     */
    @OnClick(R.id.swDefault)
    public void onSwDefaultClicked() {
        user.isDefualtEnable = swDefault.isChecked();
        userDao.update(user);
    }

    /**
     * Edits the user's message in the same dialog the main screen uses for the global one; blank
     * text is refused and saves nothing.
     */
    @OnClick(R.id.tvMsgReply)
    public void onMessageClicked() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setContentView(R.layout.dialog_add_msg);
        final EditText text = (EditText) dialog.findViewById(R.id.et);
        text.setText(user.message);
        dialog.findViewById(R.id.b).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                String message = text.getText().toString().trim();
                if (message.equals("")) {
                    showToast("Field can not be empty!");
                    return;
                }
                user.message = message;
                userDao.update(user);
                tvMsgReply.setText(message);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
