/*
 * Resolves color state lists and drawables from resource IDs for a Context. On API 23 and above
 * the platform lookup is used directly. Below that, a per-Context cache keyed by resource ID is
 * checked first. On a miss the resource is parsed from XML and stored with the Configuration it
 * was resolved under. If parsing gives nothing, the call falls through to
 * android.support.v4.c.b.b. All cache access is guarded by lock c.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.l;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
   /**
    * One reusable TypedValue per thread, so c does not allocate a new one for every lookup and
    * threads never share one.
    */
   private static final ThreadLocal<TypedValue> a = new ThreadLocal();
   /**
    * Weak keys let a Context be collected without explicit removal; each SparseArray maps resId to
    * the list and the Configuration it was built under.
    */
   private static final WeakHashMap<Context, SparseArray<b.a_2>> b_3 = new WeakHashMap(0);
   /**
    * WeakHashMap is not synchronized, so every read and write of b_3 in a and d holds this lock.
    */
   private static final Object c = new Object();

   public static ColorStateList a(Context context, int resId) {
      if(Build.VERSION.SDK_INT >= 23) {
         return context.getColorStateList(resId);
      } else {
         // A cached list is returned only if its stored Configuration still equals the current
         // one; d drops mismatched entries.
         ColorStateList cached = d(context, resId);
         if(cached != null) {
            return cached;
         } else {
            ColorStateList inflated = c(context, resId);
            if(inflated != null) {
               synchronized(c) {
                  SparseArray<b.a_2> cache = b_3.get(context);
                  if(cache == null) {
                     cache = new SparseArray();
                     b_3.put(context, cache);
                  }

                  // Storing a copy of the Configuration in effect now (the live one changes in
                  // place) lets d discard this entry once the resources' configuration changes,
                  // forcing a fresh parse.
                  cache.append(resId, new b.a_2(inflated, new Configuration(context.getResources().getConfiguration())));
               }

               return inflated;
            } else {
               return android.support.v4.c.b.b(context, resId);
            }
         }
      }
   }

   public static Drawable b(Context context, int resId) {
      return l.a().a(context, resId, false);
   }

   private static ColorStateList c(Context context, int resId) {
      Resources resources = context.getResources();
      TypedValue value = (TypedValue)a.get();
      if(value == null) {
         value = new TypedValue();
         a.set(value);
      }

      // Passing true resolves references, so the type checked below is that of the final value
      // rather than of an intermediate reference.
      resources.getValue(resId, value, true);
      // plain color values are not XML color state lists
      if(value.type >= 28 && value.type <= 31) {
         return null;
      }
      Resources xmlResources = context.getResources();
      XmlResourceParser parser = xmlResources.getXml(resId);
      try {
         return android.support.v7.c.a.a_2.a(xmlResources, parser, context.getTheme());
      } catch(Exception e) {
         // an unparsable resource yields no list
         return null;
      } finally {
         parser.close();
      }
   }

   private static ColorStateList d(Context context, int resId) {
      synchronized(c) {
         SparseArray cache = (SparseArray)b_3.get(context);
         if(cache != null && cache.size() > 0) {
            b.a_2 entry = (b.a_2)cache.get(resId);
            if(entry != null) {
               // A stale entry is removed, so the next call misses, parses again and re-caches
               // under the new Configuration.
               if(entry.b.equals(context.getResources().getConfiguration())) {
                  return entry.a;
               }

               cache.remove(resId);
            }
         }

         return null;
      }
   }

   /**
    * Pairs a cached list (a) with the Configuration (b) it was built under; both are final, so an
    * entry is replaced, never updated.
    */
   private static final class a_2 {
      final ColorStateList a;
      final Configuration b;

      a_2(ColorStateList colorStateList, Configuration configuration) {
         this.a = colorStateList;
         this.b = configuration;
      }
   }
}
