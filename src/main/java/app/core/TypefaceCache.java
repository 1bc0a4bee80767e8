/*
 * Loads typefaces from app assets and keeps each one in a static table keyed by asset path, so
 * later calls for the same path return the same object.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;

public final class TypefaceCache {
   public static final TypefaceCache instance = new TypefaceCache();
   private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

   private TypefaceCache() {
   }

   public final Typeface loadTypeface(Context context, String assetPath) {
      Intrinsics.checkNotNullParameter(context, "context");
      Hashtable<String, Typeface> cache = typefaces;
      // A failed load is logged and returns null without caching, so the next call tries again; a
      // null path makes Hashtable throw a NullPointerException.
      if (!cache.containsKey(assetPath)) {
         try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
         } catch (Exception e) {
            Log.e("TypefaceHelper", "Could not get typeface '" + assetPath + "' because " + e.getMessage());
            return null;
         }
      }

      return cache.get(assetPath);
   }
}
