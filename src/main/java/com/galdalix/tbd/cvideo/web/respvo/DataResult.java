/*
 * Response body with status, message and data. It starts as 200 and "success", and the tests read
 * these three keys from the JSON.
 */
package com.galdalix.tbd.cvideo.web.respvo;

import org.springframework.http.HttpStatus;

/**
 * Every answer's body: status 200 on success, an HTTP-like or business code on failure.
 */
public class DataResult {

    private int status = HttpStatus.OK.value();
    private String message = "success";
    private Object data;

    public DataResult() {
    }

    /**
     * Success with a payload; status and message keep their defaults.
     */
    public DataResult(Object data) {
        this.data = data;
    }

    /**
     * Failure answer, where data stays null. The tests see codes here such as 400, 1001, 4001 and
     * 200002.
     */
    public DataResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }
}
