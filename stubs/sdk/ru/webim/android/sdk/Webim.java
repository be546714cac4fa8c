// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: no network, the session keeps the visitor's messages in memory.
package ru.webim.android.sdk;

import android.content.Context;

public final class Webim {
    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    public enum PushSystem { FCM, NONE }

    public static final class SessionBuilder {
        public enum WebimLogVerbosityLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

        Context context;
        FatalErrorHandler errorHandler;
        String accountName;
        String location;
        PushSystem pushSystem = PushSystem.NONE;
        String pushToken;
        WebimLog logger;
        WebimLogVerbosityLevel verbosity = WebimLogVerbosityLevel.ERROR;
        String visitorFieldsJson;

        SessionBuilder() {
        }

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SessionBuilder setErrorHandler(FatalErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public SessionBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SessionBuilder setPushSystem(PushSystem pushSystem) {
            this.pushSystem = pushSystem;
            return this;
        }

        public SessionBuilder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public SessionBuilder setLogger(WebimLog logger, WebimLogVerbosityLevel verbosity) {
            this.logger = logger;
            this.verbosity = verbosity;
            return this;
        }

        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFieldsJson = visitorFieldsJson;
            return this;
        }

        /**
         * This stub's build checks none of the settings, so a session is built even without a
         * context, account name or location, while the Webim SDK throws IllegalArgumentException
         * for each of these.
         */
        public WebimSession build(WebimSession.SessionCallback callback) {
            return new WebimSession(this, callback);
        }
    }
}
