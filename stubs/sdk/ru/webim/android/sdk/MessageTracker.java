// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: pages back through the session's messages.
package ru.webim.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageTracker {
    public interface GetMessagesCallback {
        /** Oldest first. */
        void receive(List<Message> messages);
    }

    private final MessageStream stream;
    final MessageListener listener;
    /** Index in the stream of the oldest message handed out so far. */
    private int oldestGiven;
    private boolean destroyed;

    MessageTracker(MessageStream stream, MessageListener listener) {
        this.stream = stream;
        this.listener = listener;
        oldestGiven = stream.messages.size();
    }

    /** The newest limit messages; later getNextMessages calls go back from them. */
    public void getLastMessages(int limit, GetMessagesCallback callback) {
        synchronized (stream.session) {
            oldestGiven = stream.messages.size();
            givePage(limit, callback);
        }
    }

    /** Up to limit messages older than those given so far; none once the start is reached. */
    public void getNextMessages(int limit, GetMessagesCallback callback) {
        synchronized (stream.session) {
            givePage(limit, callback);
        }
    }

    /** A destroyed tracker tells of no more changes and gives empty pages. */
    public void destroy() {
        synchronized (stream.session) {
            destroyed = true;
            stream.trackers.remove(this);
        }
    }

    private void givePage(int limit, GetMessagesCallback callback) {
        if (destroyed) {
            callback.receive(Collections.emptyList());
            return;
        }
        int from = Math.max(0, oldestGiven - limit);
        List<Message> page = new ArrayList<>(stream.messages.subList(from, oldestGiven));
        oldestGiven = from;
        callback.receive(page);
    }
}
