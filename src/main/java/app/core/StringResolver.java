/*
 * Resolves string resources by id through the context given at construction, so callers can look
 * up text without a Context of their own.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StringResolver {
   private final Context context;

   public StringResolver(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   public final String getString(int resId) {
      String value = this.context.getString(resId);
      Intrinsics.checkNotNullExpressionValue(value, "context.getString(resId)");
      return value;
   }
}
