/*
 * Saves the push token in default shared preferences and registers it and the user key with Adobe
 * Mobile Core. The user key is sent as an authenticated primary identity under memberid, the
 * namespace that AnalyticsManager clears.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState;
import com.adobe.marketing.mobile.edge.identity.Identity;
import com.adobe.marketing.mobile.edge.identity.IdentityItem;
import com.adobe.marketing.mobile.edge.identity.IdentityMap;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdentityManager {
   private final Context context;

   public UserIdentityManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   public final void saveAndIdentify(String userKey, String pushToken) {
      Intrinsics.checkNotNullParameter(userKey, "userKey");
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
      // Saved before the SDK calls, so the token persists even if they throw; apply writes to disk
      // asynchronously.
      editor.putString("push_token_key", pushToken).apply();

      try {
         MobileCore.setPushIdentifier(pushToken);
         IdentityMap identityMap = new IdentityMap();
         // The true flag marks this item as the primary identity in the namespace.
         identityMap.addItem(new IdentityItem(userKey, AuthenticatedState.AUTHENTICATED, true), "memberid");
         Identity.updateIdentities(identityMap);
      } catch (Exception e) {
         // identity sync failures are ignored
      }

   }
}
