package app.core;

import android.content.Context;

import d6.Intrinsics;

public final class StringResolver {
   private final Context context;

   public StringResolver(Context context) {
      Intrinsics.f(context, "context");
      this.context = context;
   }

   /**
    * Throws Resources.NotFoundException for an unknown id, as Context.getString does.
    */
   public final String getString(int resId) {
      String value = this.context.getString(resId);
      Intrinsics.e(value, "context.getString(resId)");
      return value;
   }
}
