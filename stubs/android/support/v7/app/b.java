/*
 * Stand-in for the support library's alert dialog and its builder b.a_2, under the names the
 * app's code uses. The builder keeps what callers set in its params field a and shows a platform
 * AlertDialog built from it.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class b extends AlertDialog {

   b(Context context, int theme) {
      super(context, theme);
   }

   /** What a builder's caller sets. */
   public static final class Params {
      public final Context a;
      public CharSequence f;
      public CharSequence h;
      public CharSequence i;
      public DialogInterface.OnClickListener j;
      public CharSequence k;
      public DialogInterface.OnClickListener l;
      public boolean o = true;
      public DialogInterface.OnDismissListener q;
      public int v;
      public View w;
      public boolean B;

      Params(Context context) {
         this.a = context;
      }
   }

   public static class a_2 {
      public final b.Params a;
      private final int theme;

      public a_2(Context context) {
         this(context, 0);
      }

      public a_2(Context context, int theme) {
         this.a = new Params(context);
         this.theme = theme;
      }

      /** Title. */
      public a_2 a(CharSequence title) {
         a.f = title;
         return this;
      }

      /** Message. */
      public a_2 b(CharSequence message) {
         a.h = message;
         return this;
      }

      /** Positive button. */
      public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
         a.i = text;
         a.j = listener;
         return this;
      }

      /** Negative button. */
      public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
         a.k = text;
         a.l = listener;
         return this;
      }

      /** Creates the dialog and shows it. */
      public b b() {
         b dialog = new b(a.a, theme);
         if (a.f != null) dialog.setTitle(a.f);
         if (a.h != null) dialog.setMessage(a.h);
         if (a.i != null) dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
         if (a.k != null) dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
         if (a.w != null) {
            dialog.setView(a.w);
         } else if (a.v != 0) {
            dialog.setView(LayoutInflater.from(a.a).inflate(a.v, null));
         }
         dialog.setCancelable(a.o);
         dialog.setOnDismissListener(a.q);
         dialog.show();
         return dialog;
      }
   }
}
