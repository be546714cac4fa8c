// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: told of errors after which the session can't work.
package ru.webim.android.sdk;

public interface FatalErrorHandler {
    void onError(WebimError<FatalErrorType> error);

    enum FatalErrorType { ACCOUNT_BLOCKED, VISITOR_BANNED, INVALID_VISITOR_FIELDS, UNKNOWN }
}
