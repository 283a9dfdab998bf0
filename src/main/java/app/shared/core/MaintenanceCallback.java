/*
 * Has one method for each outcome of the maintenance check: open or under maintenance.
 */
package app.shared.core;

/**
 * Receives the result of the maintenance status request.
 */
public interface MaintenanceCallback {
    void onOpen();

    void onMaintenance();
}
