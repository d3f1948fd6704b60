/*
 * Stand-in for the support library's floating-action button, handed on to the platform ImageButton.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
   public FloatingActionButton(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
