// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: told of changes to the session's messages.
package ru.webim.android.sdk;

public interface MessageListener {
    /** before is the message the new one stands in front of, or null when it is the newest. */
    void messageAdded(Message before, Message message);

    void messageRemoved(Message message);

    void messageChanged(Message from, Message to);

    void allMessagesRemoved();
}
