/*
 * Base of every reply model. Gson fills the private fields by name, so subclasses only add their
 * extra fields.
 */
package com.rentavo.approvas.Model;

/** The fields every reply of the backend carries: flag "true" or "false", and a message. */
public class BaseResponse {

    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
