// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: receives the session's log lines.
package ru.webim.android.sdk;

public interface WebimLog {
    void log(String message);
}
