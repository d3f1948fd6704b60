/*
 * Binds twelve MainActivity fields to layout views by id and attaches click listeners to seven of
 * them, each forwarding to a MainActivity method. Every lookup is required, so a missing id or
 * wrong view type fails when the constructor runs. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners after nulling the target's fields.
 * unbind then releases everything and refuses a second call.
 */
package telravel.whatsreply;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import telravel.whatsreply.Utils.NonScrollListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import logiicsolution.telravel.whatsreply.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View swReplyAllView;

  private View tvMsgReplyView;

  private View fabAddView;

  private View cvReplyMsgView;

  private View fabAdddView;

  private View swReplyMsgView;

  private View btnExcludeView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.swReplyAll, "field 'swReplyAll' and method 'onSwReplyAllClicked'");
    target.swReplyAll = Utils.castView(view, R.id.swReplyAll, "field 'swReplyAll'", SwitchCompat.class);
    swReplyAllView = view;
    // The switch is wired with a click listener, not a checked-change listener, so
    // onSwReplyAllClicked runs on user taps but not when code calls setChecked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwReplyAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsgReply, "field 'tvMsgReply' and method 'onTvMsgReplyClicked'");
    target.tvMsgReply = Utils.castView(view, R.id.tvMsgReply, "field 'tvMsgReply'", TextView.class);
    tvMsgReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvMsgReplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onFabAddClicked'");
    target.fabAdd = Utils.castView(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabAddClicked();
      }
    });
    // The two lists and the cvDefault, cvUsers and adView cards are only bound; they get no
    // listener here.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NonScrollListView.class);
    view = Utils.findRequiredView(source, R.id.cvReplyMsg, "field 'cvReplyMsg' and method 'onViewClicked'");
    target.cvReplyMsg = Utils.castView(view, R.id.cvReplyMsg, "field 'cvReplyMsg'", CardView.class);
    cvReplyMsgView = view;
    // cvReplyMsg calls the no-argument onViewClicked while fabAddd calls onViewClicked(View), so
    // two different MainActivity overloads handle these clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAddd, "field 'fabAddd' and method 'onViewClicked'");
    target.fabAddd = Utils.castView(view, R.id.fabAddd, "field 'fabAddd'", FloatingActionButton.class);
    fabAdddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvd = Utils.findRequiredViewAsType(source, R.id.lvd, "field 'lvd'", NonScrollListView.class);
    target.cvDefault = Utils.findRequiredViewAsType(source, R.id.cvDefault, "field 'cvDefault'", CardView.class);
    target.cvUsers = Utils.findRequiredViewAsType(source, R.id.cvUsers, "field 'cvUsers'", CardView.class);
    // Like swReplyAll, this switch reaches swReplayMsgClicked only through taps.
    view = Utils.findRequiredView(source, R.id.swReplyMsg, "field 'swReplyMsg' and method 'swReplayMsgClicked'");
    target.swReplyMsg = Utils.castView(view, R.id.swReplyMsg, "field 'swReplyMsg'", SwitchCompat.class);
    swReplyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.swReplayMsgClicked();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btnExclude, "field 'btnExclude' and method 'onExcludeClicked'");
    target.btnExclude = Utils.castView(view, R.id.btnExclude, "field 'btnExclude'", Button.class);
    btnExcludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExcludeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw IllegalStateException
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swReplyAll = null;
    target.tvMsgReply = null;
    target.fabAdd = null;
    target.lv = null;
    target.cvReplyMsg = null;
    target.fabAddd = null;
    target.lvd = null;
    target.cvDefault = null;
    target.cvUsers = null;
    target.swReplyMsg = null;
    target.adView = null;
    target.btnExclude = null;

    // Each of the seven listener views is detached and then dropped, so the views no longer hold
    // click listeners that call into MainActivity.
    swReplyAllView.setOnClickListener(null);
    swReplyAllView = null;
    tvMsgReplyView.setOnClickListener(null);
    tvMsgReplyView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
    cvReplyMsgView.setOnClickListener(null);
    cvReplyMsgView = null;
    fabAdddView.setOnClickListener(null);
    fabAdddView = null;
    swReplyMsgView.setOnClickListener(null);
    swReplyMsgView = null;
    btnExcludeView.setOnClickListener(null);
    btnExcludeView = null;
  }
}
