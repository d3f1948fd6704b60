/*
 * Resolves color state lists and drawables from resource IDs for a Context. On API 23 and above
 * the platform lookup is used directly. Below that, a per-Context cache keyed by resource ID is
 * checked first. On a miss the resource is parsed from XML and stored with the Configuration it
 * was resolved under. If parsing gives nothing, the call falls through to
 * ContextCompat.getColorStateList. All cache access is guarded by CACHE_LOCK.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
   /**
    * One reusable TypedValue per thread, so inflateColorStateList does not allocate a new one for
    * every lookup and threads never share one.
    */
   private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal();
   /**
    * Weak keys let a Context be collected without explicit removal; each SparseArray maps resId to
    * the list and the Configuration it was built under.
    */
   private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> COLOR_STATE_CACHES =
         new WeakHashMap(0);
   /**
    * WeakHashMap is not synchronized, so every read and write of COLOR_STATE_CACHES in
    * getColorStateList and getCachedColorStateList holds this lock.
    */
   private static final Object CACHE_LOCK = new Object();

   public static ColorStateList getColorStateList(Context context, int resId) {
      if(Build.VERSION.SDK_INT >= 23) {
         return context.getColorStateList(resId);
      } else {
         // A cached list is returned only if its stored Configuration still equals the current
         // one; getCachedColorStateList drops mismatched entries.
         ColorStateList cached = getCachedColorStateList(context, resId);
         if(cached != null) {
            return cached;
         } else {
            ColorStateList inflated = inflateColorStateList(context, resId);
            if(inflated != null) {
               synchronized(CACHE_LOCK) {
                  SparseArray<ColorStateListCacheEntry> cache = COLOR_STATE_CACHES.get(context);
                  if(cache == null) {
                     cache = new SparseArray();
                     COLOR_STATE_CACHES.put(context, cache);
                  }

                  // Storing a copy of the Configuration in effect now (the live one changes in
                  // place) lets getCachedColorStateList discard this entry once the resources'
                  // configuration changes, forcing a fresh parse.
                  cache.append(resId, new ColorStateListCacheEntry(inflated, new Configuration(context.getResources().getConfiguration())));
               }

               return inflated;
            } else {
               return ContextCompat.getColorStateList(context, resId);
            }
         }
      }
   }

   public static Drawable getDrawable(Context context, int resId) {
      return AppCompatDrawableManager.get().getDrawable(context, resId);
   }

   private static ColorStateList inflateColorStateList(Context context, int resId) {
      Resources resources = context.getResources();
      TypedValue value = TL_TYPED_VALUE.get();
      if(value == null) {
         value = new TypedValue();
         TL_TYPED_VALUE.set(value);
      }

      // Passing true resolves references, so the type checked below is that of the final value
      // rather than of an intermediate reference.
      resources.getValue(resId, value, true);
      // plain color values are not XML color state lists
      if(value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
         return null;
      }
      Resources xmlResources = context.getResources();
      XmlResourceParser parser = xmlResources.getXml(resId);
      try {
         return ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
      } catch(Exception e) {
         // an unparsable resource yields no list
         return null;
      } finally {
         parser.close();
      }
   }

   private static ColorStateList getCachedColorStateList(Context context, int resId) {
      synchronized(CACHE_LOCK) {
         SparseArray<ColorStateListCacheEntry> cache = COLOR_STATE_CACHES.get(context);
         if(cache != null && cache.size() > 0) {
            ColorStateListCacheEntry entry = cache.get(resId);
            if(entry != null) {
               // A stale entry is removed, so the next call misses, parses again and re-caches
               // under the new Configuration.
               if(entry.configuration.equals(context.getResources().getConfiguration())) {
                  return entry.value;
               }

               cache.remove(resId);
            }
         }

         return null;
      }
   }

   /**
    * Pairs a cached list (value) with the Configuration it was built under; both are final, so an
    * entry is replaced, never updated.
    */
   private static final class ColorStateListCacheEntry {
      final ColorStateList value;
      final Configuration configuration;

      ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
         this.value = colorStateList;
         this.configuration = configuration;
      }
   }
}
