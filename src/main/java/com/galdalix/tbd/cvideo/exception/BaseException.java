package com.galdalix.tbd.cvideo.exception;

/**
 * Carries a status code that GlobalExceptionHandler returns in the body.
 */
public class BaseException extends RuntimeException {

    private int status;

    public BaseException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
