/*
 * Gson fills the single status string from the maintenance response.
 */
package app.shared.core.model;

/**
 * The server's maintenance status: "NO" when the service is open.
 */
public class MaintenanceStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
