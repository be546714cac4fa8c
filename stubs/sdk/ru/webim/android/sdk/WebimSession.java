// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: a session with no server; messages wait as SENDING while it is paused.
package ru.webim.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;
import ru.webim.android.sdk.Webim.SessionBuilder.WebimLogVerbosityLevel;

public final class WebimSession {
    public interface SessionCallback {
        void onSuccess();

        void onFailure(WebimError<SessionError> sessionError);

        enum SessionError { INVALID_VISITOR_FIELDS }
    }

    private final Webim.SessionBuilder settings;
    private final SessionCallback callback;
    private final MessageStream stream = new MessageStream(this);
    private boolean started;
    private boolean failed;
    private boolean resumed;
    private boolean destroyed;

    WebimSession(Webim.SessionBuilder settings, SessionCallback callback) {
        this.settings = settings;
        this.callback = callback;
        log(WebimLogVerbosityLevel.DEBUG, "session built for account " + settings.accountName + ", location "
                + settings.location + ", push " + settings.pushSystem);
    }

    public synchronized MessageStream getStream() {
        check();
        return stream;
    }

    /** The first resume checks the visitor fields and reports to the callback; each resume sends what waits. */
    public synchronized void resume() {
        check();
        if (resumed || failed) return;
        // The callback is told at once on the calling thread, with no server contact in this stub,
        // while the Webim SDK reports only after its server answers.
        if (!started) {
            String error = visitorFieldsError();
            if (error != null) {
                failed = true;
                log(WebimLogVerbosityLevel.ERROR, error);
                callback.onFailure(new WebimError<>(SessionCallback.SessionError.INVALID_VISITOR_FIELDS, error));
                if (settings.errorHandler != null) {
                    settings.errorHandler.onError(new WebimError<>(FatalErrorHandler.FatalErrorType.INVALID_VISITOR_FIELDS, error));
                }
                return;
            }
            started = true;
            callback.onSuccess();
        }
        resumed = true;
        log(WebimLogVerbosityLevel.DEBUG, "session resumed");
        stream.sendWaiting();
    }

    public synchronized void pause() {
        check();
        resumed = false;
        log(WebimLogVerbosityLevel.DEBUG, "session paused");
    }

    public synchronized void destroy() {
        if (destroyed) return;
        destroyed = true;
        resumed = false;
        stream.destroy();
        log(WebimLogVerbosityLevel.DEBUG, "session destroyed");
    }

    /** Also drops the visitor's messages held by the session. */
    public synchronized void destroyWithClearVisitorData() {
        if (destroyed) return;
        stream.clear();
        destroy();
    }

    boolean isResumed() {
        return resumed;
    }

    /**
     * This stub checks only that the session is not destroyed, while the Webim SDK also throws
     * when a session method is called from a thread other than the one the session was built on.
     */
    void check() {
        if (destroyed) throw new IllegalStateException("Webim session is destroyed");
    }

    void log(WebimLogVerbosityLevel level, String message) {
        if (settings.logger != null && settings.verbosity != null && level.compareTo(settings.verbosity) >= 0) {
            settings.logger.log(message);
        }
    }

    private String visitorFieldsError() {
        if (settings.visitorFieldsJson == null) return null;
        try {
            new JSONObject(settings.visitorFieldsJson).getJSONObject("fields");
            return null;
        } catch (JSONException e) {
            return "visitor fields are not a JSON object with \"fields\": " + e.getMessage();
        }
    }
}
