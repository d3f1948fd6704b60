/*
 * Connects AddExcludeActivty's fields to views by id, and routes clicks on both the add button and
 * Submit to the same onViewClicked(View). That method tells them apart by view id. unbind clears
 * the fields and both listeners and may run only once.
 */
package telravel.whatsreply.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import logiicsolution.telravel.whatsreply.R;

public class AddExcludeActivty_ViewBinding implements Unbinder {
  private AddExcludeActivty target;

  private View ivAddView;

  private View btnSubmitView;

  public AddExcludeActivty_ViewBinding(final AddExcludeActivty target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    // Both listeners pass the clicked view through, which is what lets the single handler switch
    // on getId().
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", Button.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddExcludeActivty target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.ivAdd = null;
    target.btnSubmit = null;

    // The listeners are removed through the saved view references because the target's fields were
    // nulled just above.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
