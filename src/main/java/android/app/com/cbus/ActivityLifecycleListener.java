/*
 * Passes activity lifecycle events to the shared AnalyticsTracker: each started activity goes to
 * its configure call and each stop asks it to flush, while the other five callbacks do nothing.
 * CbusApplication registers one instance for the whole process through this package-private
 * constructor.
 */
package android.app.com.cbus;

import android.app.Activity;
import android.app.Application;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        AnalyticsTracker.INSTANCE.configure(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AnalyticsTracker.INSTANCE.flush();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    ActivityLifecycleListener() {
    }
}
