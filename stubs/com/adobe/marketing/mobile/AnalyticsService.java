// Stand-in for the analytics service behind the analytics SDK stand-ins (com.adobe.marketing.mobile;
// not an SDK class). It keeps in memory what the app hands to the SDK, for a test or the start to
// read, and gives the app only what whoever drives it supplies (setExperienceCloudId,
// setUrlVariables); it invents nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import com.adobe.marketing.mobile.edge.identity.IdentityMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsService {
    /** A tracked state or action, or a lifecycle or push-tracking call, with the data given (or null). */
    public static final class Hit {
        public final String name;
        public final Map<String, String> data;

        Hit(String name, Map<String, String> data) {
            this.name = name;
            this.data = data == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(data));
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    /** Names of the registered extensions, in order. */
    public static final List<String> extensions = new CopyOnWriteArrayList<>();
    /** MobileCore.trackState calls: page name and context data. */
    public static final List<Hit> states = new CopyOnWriteArrayList<>();
    /** MobileCore.trackAction calls: action name and context data. */
    public static final List<Hit> actions = new CopyOnWriteArrayList<>();
    /** "lifecycleStart" (with its additional context data) and "lifecyclePause" calls. */
    public static final List<Hit> lifecycle = new CopyOnWriteArrayList<>();
    /** Messaging.addPushTrackingDetails calls: message id and message data. */
    public static final List<Hit> pushTracking = new CopyOnWriteArrayList<>();

    private static Application application;
    private static String appId;
    private static boolean started;
    private static String pushIdentifier;
    private static IdentityMap identities = new IdentityMap();
    private static String experienceCloudId;
    private static String urlVariables;
    private static final List<AdobeCallback<String>> waitingForId = new ArrayList<>();
    private static final List<AdobeCallback<String>> waitingForUrlVariables = new ArrayList<>();

    private AnalyticsService() {
    }

    public static synchronized Application application() {
        return application;
    }

    public static synchronized String appId() {
        return appId;
    }

    public static synchronized boolean started() {
        return started;
    }

    public static synchronized String pushIdentifier() {
        return pushIdentifier;
    }

    /** The identities the app sent (edge identity updateIdentities less removeIdentity). */
    public static synchronized IdentityMap identities() {
        return identities;
    }

    /** The driver's part: the visitor id the service gives this app; waiting callbacks get it now. */
    public static void setExperienceCloudId(String id) {
        List<AdobeCallback<String>> waiting;
        synchronized (AnalyticsService.class) {
            experienceCloudId = id;
            waiting = new ArrayList<>(waitingForId);
            waitingForId.clear();
        }
        for (AdobeCallback<String> callback : waiting) {
            callback.call(id);
        }
    }

    /** The driver's part: the visitor URL variables the service gives this app; waiting callbacks get them now. */
    public static void setUrlVariables(String variables) {
        List<AdobeCallback<String>> waiting;
        synchronized (AnalyticsService.class) {
            urlVariables = variables;
            waiting = new ArrayList<>(waitingForUrlVariables);
            waitingForUrlVariables.clear();
        }
        for (AdobeCallback<String> callback : waiting) {
            callback.call(variables);
        }
    }

    /** Forgets everything kept (between tests). */
    public static synchronized void reset() {
        extensions.clear();
        states.clear();
        actions.clear();
        lifecycle.clear();
        pushTracking.clear();
        application = null;
        appId = null;
        started = false;
        pushIdentifier = null;
        identities = new IdentityMap();
        experienceCloudId = null;
        urlVariables = null;
        waitingForId.clear();
        waitingForUrlVariables.clear();
    }

    static synchronized void setApplication(Application app) {
        application = app;
    }

    static synchronized void configure(String id) {
        appId = id;
    }

    static synchronized void start() {
        started = true;
    }

    static synchronized void setPushIdentifier(String identifier) {
        pushIdentifier = identifier;
    }

    static void whenExperienceCloudId(AdobeCallback<String> callback) {
        String id;
        synchronized (AnalyticsService.class) {
            if (experienceCloudId == null) {
                waitingForId.add(callback);
                return;
            }
            id = experienceCloudId;
        }
        callback.call(id);
    }

    static void whenUrlVariables(AdobeCallback<String> callback) {
        String variables;
        synchronized (AnalyticsService.class) {
            if (urlVariables == null) {
                waitingForUrlVariables.add(callback);
                return;
            }
            variables = urlVariables;
        }
        callback.call(variables);
    }
}
