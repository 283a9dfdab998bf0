/*
 * Gson fills this from the like, share and view replies; message is free text sent alongside the
 * status.
 */
package app.shared.core.model;

/**
 * The server's answer to a post action: status "Success" when it was done.
 */
public class ActionResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
