// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: the visitor's messages, kept in memory and sent nowhere; files over the account's size limit are refused.
package ru.webim.android.sdk;

import android.graphics.BitmapFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import ru.webim.android.sdk.Webim.SessionBuilder.WebimLogVerbosityLevel;

public final class MessageStream {
    public interface SendFileCallback {
        @Deprecated
        void onProgress(Message.Id id, long sentBytes);

        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError<SendFileError> error);

        enum SendFileError {
            FILE_IS_EMPTY, FILE_NAME_INCORRECT, FILE_NOT_FOUND, FILE_SIZE_EXCEEDED, FILE_SIZE_TOO_SMALL,
            FILE_TYPE_NOT_ALLOWED, MALICIOUS_FILE_DETECTED, MAX_FILES_COUNT_PER_CHAT_EXCEEDED,
            MAX_FILES_COUNT_PER_MESSAGE, UNAUTHORIZED, UNKNOWN, UPLOADED_FILE_NOT_FOUND, CONNECTION_TIMEOUT
        }
    }

    /** The largest file the service takes for this account, in bytes; a bigger one is refused once it is sent. */
    static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    final WebimSession session;
    /** Oldest first. */
    final List<Message> messages = new ArrayList<>();
    final List<MessageTracker> trackers = new ArrayList<>();
    private final Map<Message.Id, SendFileCallback> fileCallbacks = new HashMap<>();

    MessageStream(WebimSession session) {
        this.session = session;
    }

    /** There is no operator side to open the chat to, so this only logs. */
    public void startChat() {
        synchronized (session) {
            session.check();
            session.log(WebimLogVerbosityLevel.DEBUG, "chat started");
        }
    }

    public Message.Id sendMessage(String message) {
        synchronized (session) {
            return add(new Message.Id(), Message.Type.VISITOR, message, null);
        }
    }

    /** The file stays where it is: its message carries a file:// url to it. */
    public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
        synchronized (session) {
            session.check();
            Message.Id id = new Message.Id();
            SendFileCallback.SendFileError error = !file.isFile() || !file.canRead() ? SendFileCallback.SendFileError.FILE_NOT_FOUND
                    : file.length() == 0 ? SendFileCallback.SendFileError.FILE_IS_EMPTY
                    : name.isEmpty() ? SendFileCallback.SendFileError.FILE_NAME_INCORRECT : null;
            if (error != null) {
                session.log(WebimLogVerbosityLevel.ERROR, "file " + file + " not sent: " + error);
                if (callback != null) callback.onFailure(id, new WebimError<>(error, file.getPath()));
                return id;
            }
            String url = "file://" + file.getAbsolutePath();
            Message.ImageInfo imageInfo = null;
            if (mimeType != null && mimeType.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    imageInfo = new Message.ImageInfo(url, options.outWidth, options.outHeight);
                }
            }
            Message.FileInfo fileInfo = new Message.FileInfo(mimeType, name, imageInfo, file.length(), url);
            if (callback != null) fileCallbacks.put(id, callback);
            return add(id, Message.Type.FILE_FROM_VISITOR, name, new Message.Attachment(fileInfo));
        }
    }

    public MessageTracker newMessageTracker(MessageListener listener) {
        synchronized (session) {
            session.check();
            MessageTracker tracker = new MessageTracker(this, listener);
            trackers.add(tracker);
            return tracker;
        }
    }

    private Message.Id add(Message.Id id, Message.Type type, String text, Message.Attachment attachment) {
        session.check();
        Message message = new Message(id, type, text, System.currentTimeMillis(), Message.SendStatus.SENDING, attachment);
        messages.add(message);
        session.log(WebimLogVerbosityLevel.VERBOSE, "message " + id + " added");
        for (MessageTracker tracker : new ArrayList<>(trackers)) tracker.listener.messageAdded(null, message);
        // When the session is resumed, the new message turns SENT at once although nothing leaves
        // the device, unlike the SDK, which waits for the server. Otherwise it stays SENDING until
        // sendWaiting marks it.
        if (session.isResumed()) markSent(messages.size() - 1);
        return id;
    }

    void sendWaiting() {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getSendStatus() == Message.SendStatus.SENDING) markSent(i);
        }
    }

    private void markSent(int index) {
        Message from = messages.get(index);
        // The limit is fixed here at 10 MiB (10 × 1024 × 1024 = 10,485,760 bytes) and is checked
        // only at this point. An 11,000,000-byte file is added as SENDING, then changed to FAILED,
        // and its callback gets FILE_SIZE_EXCEEDED. In the SDK the limit belongs to the account
        // and the server applies it.
        boolean tooBig = from.getAttachment() != null && from.getAttachment().getFileInfo().getSize() > MAX_FILE_SIZE;
        Message to = from.withSendStatus(tooBig ? Message.SendStatus.FAILED : Message.SendStatus.SENT);
        messages.set(index, to);
        session.log(tooBig ? WebimLogVerbosityLevel.ERROR : WebimLogVerbosityLevel.VERBOSE, "message " + to.getClientSideId()
                + (tooBig ? " not sent: " + SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED : " sent"));
        for (MessageTracker tracker : new ArrayList<>(trackers)) tracker.listener.messageChanged(from, to);
        SendFileCallback callback = fileCallbacks.remove(to.getClientSideId());
        if (callback != null && tooBig) {
            callback.onFailure(to.getClientSideId(), new WebimError<>(SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED,
                    to.getText() + " is over " + MAX_FILE_SIZE + " bytes"));
        } else if (callback != null) callback.onSuccess(to.getClientSideId());
    }

    void clear() {
        messages.clear();
        for (MessageTracker tracker : new ArrayList<>(trackers)) tracker.listener.allMessagesRemoved();
    }

    /** Files still waiting fail, and the trackers stop. */
    void destroy() {
        for (Map.Entry<Message.Id, SendFileCallback> entry : new HashMap<>(fileCallbacks).entrySet()) {
            entry.getValue().onFailure(entry.getKey(), new WebimError<>(SendFileCallback.SendFileError.UNKNOWN, "session destroyed"));
        }
        fileCallbacks.clear();
        for (MessageTracker tracker : new ArrayList<>(trackers)) tracker.destroy();
    }
}
