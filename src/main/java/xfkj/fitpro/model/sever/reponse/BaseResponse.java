/*
 * A generic envelope in which T is each call's payload type; success tells whether data or error
 * is the field to read.
 */
package xfkj.fitpro.model.sever.reponse;

/**
 * The server's answer to every call: success with its data, or the server's error message.
 */
public class BaseResponse<T> {
    private boolean success;
    private T data;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
