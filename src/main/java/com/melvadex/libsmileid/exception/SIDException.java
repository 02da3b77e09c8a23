/*
 * A checked exception that carries an integer error code, which defaults to 0, and a failed tag,
 * which defaults to an empty string, alongside the usual message; both can be set at construction
 * or afterwards.
 */
package com.melvadex.libsmileid.exception;

public class SIDException extends Exception {
    private int errorCode = 0;
    private int serverErroCode;
    private String failedTag = "";

    public SIDException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailedTag() {
        return failedTag;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFailedTag(String failedTag) {
        this.failedTag = failedTag;
    }

    public SIDException(final int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public SIDException(final int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

}
