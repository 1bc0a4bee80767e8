/*
 * Sends screen states and user actions to Adobe Mobile Core analytics through one shared instance,
 * and remembers the last screen state. AnalyticsTracker turns each ScreenPage or AnalyticsAction
 * into a name and a data map before each tracking call. Fetching the current identities removes
 * every identity in the memberid namespace.
 */
package app.core;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.app.com.cbus.utils.ScreenPage;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.edge.identity.Identity;
import com.adobe.marketing.mobile.edge.identity.IdentityItem;
import com.adobe.marketing.mobile.edge.identity.IdentityMap;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsManager {
   public static final AnalyticsManager instance = new AnalyticsManager();
   /** The same instance, under the name Kotlin-style callers use. */
   public static final AnalyticsManager INSTANCE = instance;
   /**
    * Last state passed to updateState, and null until the first call; it is static, so both
    * instance fields read the same value.
    */
   private static ScreenPage currentState;

   private AnalyticsManager() {
   }

   /**
    * Removes each item under memberid, the same namespace UserIdentityManager adds the user key
    * under.
    */
   private static final void clearMemberIds(IdentityMap identityMap) {
      for (IdentityItem identity : identityMap.getIdentityItemsForNamespace("memberid")) {
         Identity.removeIdentity(identity, "memberid");
      }

   }

   public final ScreenPage getCurrentState() {
      return currentState;
   }

   public final void registerIdentityListener() {
      // Fetches the identity map once and hands it to clearMemberIds, so calling this removes
      // member IDs.
      Identity.getIdentities(identityMap -> clearMemberIds(identityMap));
   }

   public final void trackAction(AnalyticsAction action) {
      Intrinsics.checkNotNullParameter(action, "action");
      AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
      MobileCore.trackAction(tracker.getActionName(action), tracker.getActionData(action));
   }

   public final void updateState(ScreenPage state) {
      Intrinsics.checkNotNullParameter(state, "state");
      // Stored before tracking, so getCurrentState returns this page even if the tracking call
      // throws.
      currentState = state;
      AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
      MobileCore.trackState(tracker.getLegacyPageName(state), tracker.getContextData(state));
   }

   public final void logBreadcrumb(AnalyticsEvent breadcrumb) {
      Intrinsics.checkNotNullParameter(breadcrumb, "breadcrumb");
   }
}
