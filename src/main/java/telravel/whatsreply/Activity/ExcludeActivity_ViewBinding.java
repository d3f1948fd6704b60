/*
 * Connects ExcludeActivity's views to its fields. The two checkboxes and the add button each get a
 * debouncing click listener that passes the clicked view to onViewClicked(View), which switches on
 * the view id. The list and the ad view are bound as plain fields with no listener. unbind clears
 * every bound field, detaches the three listeners, and throws if it is called again.
 */
package telravel.whatsreply.Activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import telravel.whatsreply.Utils.NonScrollListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import logiicsolution.telravel.whatsreply.R;

public class ExcludeActivity_ViewBinding implements Unbinder {
  private ExcludeActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener attached to it.
   */
  private View cbGroupexcludeView;

  private View cbUnkownexcludeView;

  private View fabAddView;

  public ExcludeActivity_ViewBinding(final ExcludeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; castView then checks that the view is
    // an AppCompatCheckBox.
    view = Utils.findRequiredView(source, R.id.cbGroupexclude, "field 'cbGroupexclude' and method 'onViewClicked'");
    target.cbGroupexclude = Utils.castView(view, R.id.cbGroupexclude, "field 'cbGroupexclude'", AppCompatCheckBox.class);
    cbGroupexcludeView = view;
    // The checkbox has already changed state when this listener fires, which is the state
    // onViewClicked reads and stores.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbUnkownexclude, "field 'cbUnkownexclude' and method 'onViewClicked'");
    target.cbUnkownexclude = Utils.castView(view, R.id.cbUnkownexclude, "field 'cbUnkownexclude'", AppCompatCheckBox.class);
    cbUnkownexcludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // The add button shares the same handler; debouncing keeps a fast double tap from starting two
    // add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the ad view take no clicks, so only their fields are set.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NonScrollListView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    ExcludeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbGroupexclude = null;
    target.cbUnkownexclude = null;
    target.fabAdd = null;
    target.lv = null;
    target.adView = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    cbGroupexcludeView.setOnClickListener(null);
    cbGroupexcludeView = null;
    cbUnkownexcludeView.setOnClickListener(null);
    cbUnkownexcludeView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
