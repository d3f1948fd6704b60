/*
 * Attaches SettingActivity to its layout. tvAccess is found and cast into the activity's field.
 * btnAccess gets no field and is kept here only so that its debouncing listener, which calls
 * onAccessClicked, can be removed on unbind. A second unbind throws.
 */
package telravel.whatsreply.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import logiicsolution.telravel.whatsreply.R;

/**
 * Binds SettingActivity's access text and routes the settings button to onAccessClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnAccessView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvAccess = Utils.findRequiredViewAsType(source, R.id.tvAccess, "field 'tvAccess'", TextView.class);
    // Only a method is bound to this view, so the description names just onAccessClicked.
    btnAccessView = Utils.findRequiredView(source, R.id.btnAccess, "method 'onAccessClicked'");
    btnAccessView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccess = null;

    btnAccessView.setOnClickListener(null);
    btnAccessView = null;
  }
}
