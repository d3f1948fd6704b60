/*
 * Connects the views of AddKeywordActivty's layout to its fields and sends submit-button clicks to
 * onViewClicked. The constructor looks up each view by id from the source view. unbind clears
 * those fields and the click listener, and it can run only once per binding.
 */
package telravel.whatsreply.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import logiicsolution.telravel.whatsreply.R;

public class AddKeywordActivty_ViewBinding implements Unbinder {
  private AddKeywordActivty target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View btnSubmitView;

  public AddKeywordActivty_ViewBinding(final AddKeywordActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.edKeyWord = Utils.findRequiredViewAsType(source, R.id.edKeyWord, "field 'edKeyWord'", EditText.class);
    target.edMessages = Utils.findRequiredViewAsType(source, R.id.edMessages, "field 'edMessages'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so one tap does not validate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.chkComaSeparate = Utils.findRequiredViewAsType(source, R.id.chkComaSeparate, "field 'chkComaSeparate'", CheckBox.class);
    target.tvSeparate = Utils.findRequiredViewAsType(source, R.id.tvSeparate, "field 'tvSeparate'", TextView.class);
  }

  @Override
  public void unbind() {
    AddKeywordActivty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edKeyWord = null;
    target.edMessages = null;
    target.btnSubmit = null;
    target.adView = null;
    target.chkComaSeparate = null;
    target.tvSeparate = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
