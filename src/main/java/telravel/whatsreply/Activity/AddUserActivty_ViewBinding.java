/*
 * Connects the name field and both buttons of AddUserActivty, and sends clicks from both buttons
 * to one onViewClicked(View). The handler tells the buttons apart by view id. unbind clears the
 * fields and both listeners, and it can run only once.
 */
package telravel.whatsreply.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import logiicsolution.telravel.whatsreply.R;

public class AddUserActivty_ViewBinding implements Unbinder {
  private AddUserActivty target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View ivAddView;

  private View btnSubmitView;

  public AddUserActivty_ViewBinding(final AddUserActivty target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", Button.class);
    ivAddView = view;
    // Passes the clicked view through, so onViewClicked's switch on the id can tell the contact
    // picker from submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Submit uses the same method; the debouncing listener keeps a fast double tap from saving
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivty target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.ivAdd = null;
    target.btnSubmit = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
