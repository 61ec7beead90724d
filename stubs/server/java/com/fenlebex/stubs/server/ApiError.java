/*
 * Stands in for the payments backend (stubs/server): an error answer of the backend replacement.
 */
package com.fenlebex.stubs.server;

/** An answer outside 2xx: its HTTP status and message. */
public final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
