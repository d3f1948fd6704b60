/*
 * Connects AddDefaultKeywordActivty's annotated fields to views in the given layout and routes
 * Submit clicks to onViewClicked. The constructor does all lookups at once and fails if any id is
 * missing or has the wrong type. unbind reverses this for one binding instance.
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

public class AddDefaultKeywordActivty_ViewBinding implements Unbinder {
  private AddDefaultKeywordActivty target;

  /**
   * Kept separately so unbind can detach the click listener after the target's btnSubmit field has
   * been cleared.
   */
  private View btnSubmitView;

  public AddDefaultKeywordActivty_ViewBinding(final AddDefaultKeywordActivty target, View source) {
    this.target = target;

    View view;
    target.edKeyWord = Utils.findRequiredViewAsType(source, R.id.edKeyWord, "field 'edKeyWord'", EditText.class);
    target.edMessages = Utils.findRequiredViewAsType(source, R.id.edMessages, "field 'edMessages'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap starts validation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.chkComaSeparate = Utils.findRequiredViewAsType(source, R.id.chkComaSeparate, "field 'chkComaSeparate'", CheckBox.class);
    target.tvSeparate = Utils.findRequiredViewAsType(source, R.id.tvSeparate, "field 'tvSeparate'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDefaultKeywordActivty target = this.target;
    // unbind may run only once. A second call finds target null and throws IllegalStateException.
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
