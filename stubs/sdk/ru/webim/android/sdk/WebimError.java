// Stand-in of the Webim SDK (ru.webim.android.sdk) for this build: an error of a given type with its text.
package ru.webim.android.sdk;

public final class WebimError<T extends Enum<T>> {
    private final T errorType;
    private final String errorString;

    WebimError(T errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public T getErrorType() {
        return errorType;
    }

    public String getErrorString() {
        return errorString;
    }

    @Override
    public String toString() {
        return errorType + ": " + errorString;
    }
}
