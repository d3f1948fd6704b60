/*
 * Connects a KeywordMainActivity to its inflated layout. The constructor looks up each view by id
 * in source and casts it into the activity's field. For the switch, the message text and the add
 * button it also installs a debouncing click listener that calls the activity's handler, while the
 * list gets a field only. The three View fields keep those views so unbind can detach their
 * listeners after the activity's fields are cleared. unbind may run once; a second call throws.
 */
package telravel.whatsreply.Activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import telravel.whatsreply.Utils.NonScrollListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import logiicsolution.telravel.whatsreply.R;

/**
 * Binds KeywordMainActivity's views and routes the switch, message and add-button clicks to their
 * handlers.
 */
public class KeywordMainActivity_ViewBinding implements Unbinder {
  private KeywordMainActivity target;

  private View swDefaultView;

  private View tvMsgReplyView;

  private View fabAddView;

  public KeywordMainActivity_ViewBinding(final KeywordMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.swDefault, "field 'swDefault' and method 'onSwDefaultClicked'");
    target.swDefault = Utils.castView(view, R.id.swDefault, "field 'swDefault'", SwitchCompat.class);
    swDefaultView = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwDefaultClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsgReply, "field 'tvMsgReply' and method 'onMessageClicked'");
    target.tvMsgReply = Utils.castView(view, R.id.tvMsgReply, "field 'tvMsgReply'", TextView.class);
    tvMsgReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    // The list has no click handler, so it is found and cast in one step.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NonScrollListView.class);
    view = Utils.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onFabAddClicked'");
    target.fabAdd = Utils.castView(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KeywordMainActivity target = this.target;
    // this.target is cleared first, which makes the second call to unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swDefault = null;
    target.tvMsgReply = null;
    target.lv = null;
    target.fabAdd = null;

    // Removing the listeners drops the views' references to the activity held through the captured
    // target.
    swDefaultView.setOnClickListener(null);
    swDefaultView = null;
    tvMsgReplyView.setOnClickListener(null);
    tvMsgReplyView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
