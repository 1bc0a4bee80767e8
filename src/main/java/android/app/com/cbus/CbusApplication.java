/*
 * Sets up the application process: it builds the dependency graph lazily and starts the Adobe
 * Mobile SDK in onCreate. onCreate hands the application to MobileCore and applies an app id, then
 * registers the SDK extensions, starts the core and requests the Experience Cloud ID. The callback
 * for that ID feeds the shared AnalyticsTracker. The activity lifecycle listener is registered
 * after the try block, so it is added even when extension registration throws
 * InvalidInitException.
 */
package android.app.com.cbus;

import android.app.Application;
import android.os.StrictMode;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Audience;
import com.adobe.marketing.mobile.Edge;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.Messaging;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobileServices;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;

import android.app.com.cbus.utils.AnalyticsTracker;

import app.di.AppComponent;
import app.di.AppComponentImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CbusApplication extends Application {
    /**
     * Holds the AppComponent, which is built by DependencyGraphInitializer on the first getValue
     * call, so nothing is built until getComponent is first called.
     */
    private final Lazy component;

    public CbusApplication() {
        component = LazyKt.lazy(new DependencyGraphInitializer());
    }

    /**
     * Receives the Experience Cloud ID. It stores the ID as the tracker's mid context value before
     * registering the visitor listener.
     */
    private static final void onIdentityChanged(String experienceCloudId) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        analyticsTracker.setContextMid(experienceCloudId);
        analyticsTracker.registerVisitorListener();
    }

    public final AppComponent getComponent() {
        return (AppComponent) this.component.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs a VM policy built with no detections or penalties, replacing any policy set
        // earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        MobileCore.setApplication(this);
        MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID");

        try {
            Messaging.registerExtension();
            Identity.registerExtension();
            Analytics.registerExtension();
            Edge.registerExtension();
            Lifecycle.registerExtension();
            com.adobe.marketing.mobile.edge.identity.Identity.registerExtension();
            Audience.registerExtension();
            MobileServices.registerExtension();
            Target.registerExtension();
            Signal.registerExtension();
            UserProfile.registerExtension();
            // Starts the core with no completion callback, after every extension above has been
            // registered.
            MobileCore.start(null);
            // The ID arrives through the callback rather than as a return value, so
            // onIdentityChanged may run after onCreate has returned.
            Identity.getExperienceCloudId(it -> onIdentityChanged(it));
        } catch (InvalidInitException e) {
            // Registration failures are ignored.
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    /**
     * Zero-arity Kotlin lambda that lazy invokes to build the component, with this application as
     * its context.
     */
    final class DependencyGraphInitializer extends Lambda<AppComponent> implements Function0<AppComponent> {
        DependencyGraphInitializer() {
            super(0);
        }

        @Override
        public final AppComponent invoke() {
            AppComponent.Factory factory = AppComponentImpl.builder();
            factory.setContext(CbusApplication.this);
            return factory.build();
        }
    }
}
