/*
 * Stand-in for the support library's colour state list inflater, under the name the app's code
 * uses, handed on to the platform ColorStateList.
 */
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

public final class a_2 {

   public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
      return ColorStateList.createFromXml(resources, parser, theme);
   }
}
