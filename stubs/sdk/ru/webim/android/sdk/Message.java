// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: one chat message as the session holds it.
package ru.webim.android.sdk;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Message and its nested Id, Attachment, FileInfo and ImageInfo are final classes that only this
 * package builds here, unlike the Webim SDK, where they are interfaces.
 */
public final class Message {
    public enum Type { VISITOR, OPERATOR, FILE_FROM_VISITOR, FILE_FROM_OPERATOR, INFO }

    public enum SendStatus { SENDING, SENT, FAILED }

    private final Id clientSideId;
    private final Type type;
    private final String text;
    private final long time;
    private final SendStatus sendStatus;
    private final Attachment attachment;

    Message(Id clientSideId, Type type, String text, long time, SendStatus sendStatus, Attachment attachment) {
        this.clientSideId = clientSideId;
        this.type = type;
        this.text = text;
        this.time = time;
        this.sendStatus = sendStatus;
        this.attachment = attachment;
    }

    Message withSendStatus(SendStatus status) {
        return new Message(clientSideId, type, text, time, status, attachment);
    }

    public Id getClientSideId() {
        return clientSideId;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /** Milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    /** No operator reads in this stand-in. */
    public boolean isReadByOperator() {
        return false;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public static final class Id {
        private final String value;

        Id() {
            value = UUID.randomUUID().toString();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Id && ((Id) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static final class Attachment {
        private final FileInfo fileInfo;

        Attachment(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        /** The file is local, so it is always fully there. */
        public int getDownloadProgress() {
            return 100;
        }

        public String getErrorMessage() {
            return null;
        }

        public String getErrorType() {
            return null;
        }

        public FileInfo getFileInfo() {
            return fileInfo;
        }

        public List<FileInfo> getFilesInfo() {
            return Collections.singletonList(fileInfo);
        }
    }

    public static final class FileInfo {
        private final String contentType;
        private final String fileName;
        private final ImageInfo imageInfo;
        private final long size;
        private final String url;

        FileInfo(String contentType, String fileName, ImageInfo imageInfo, long size, String url) {
            this.contentType = contentType;
            this.fileName = fileName;
            this.imageInfo = imageInfo;
            this.size = size;
            this.url = url;
        }

        public String getContentType() {
            return contentType;
        }

        public String getFileName() {
            return fileName;
        }

        /** Null unless the file is an image whose size could be read. */
        public ImageInfo getImageInfo() {
            return imageInfo;
        }

        public long getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class ImageInfo {
        private final String thumbUrl;
        private final int width;
        private final int height;

        ImageInfo(String thumbUrl, int width, int height) {
            this.thumbUrl = thumbUrl;
            this.width = width;
            this.height = height;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
