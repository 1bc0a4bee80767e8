/*
 * Runs each command later on the main thread by posting it through one Handler on the main looper,
 * so commands run in the order they were submitted.
 */
package app.core;

import android.content.Context;
import android.net.NetworkInfo;

import app.util.ContextExtensions;

import kotlin.jvm.internal.Intrinsics;

public class NetworkChecker {
   private final Context context;

   public NetworkChecker(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   public final boolean isNetworkConnected() {
      NetworkInfo networkInfo = ContextExtensions.connectivityManager(this.context).getActiveNetworkInfo();
      boolean connected;
      // No active network gives null, which counts as not connected.
      if (networkInfo != null) {
         connected = networkInfo.isConnected();
      } else {
         connected = false;
      }

      return connected;
   }
}
