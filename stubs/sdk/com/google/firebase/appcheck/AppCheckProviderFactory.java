// Stand-in of Firebase App Check (com.google.firebase.appcheck) for this build: the kind of factory FirebaseAppCheck keeps.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
