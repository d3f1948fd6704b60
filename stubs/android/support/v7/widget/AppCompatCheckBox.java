/*
 * Stand-in for the support library's check box, handed on to the platform CheckBox.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AppCompatCheckBox extends CheckBox {
   public AppCompatCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
