// Stand-in of Firebase App Check (com.google.firebase.appcheck) for this build: keeps the installed factory per FirebaseApp, nothing more.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAppCheck {
    private static final Map<FirebaseApp, FirebaseAppCheck> INSTANCES = new HashMap<>();

    private AppCheckProviderFactory providerFactory;

    private FirebaseAppCheck() {
    }

    /** Bound to the default FirebaseApp, which must be initialized first. */
    public static synchronized FirebaseAppCheck getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseAppCheck appCheck = INSTANCES.get(app);
        if (appCheck == null) {
            appCheck = new FirebaseAppCheck();
            INSTANCES.put(app, appCheck);
        }
        return appCheck;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }
}
