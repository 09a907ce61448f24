// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {
    private final String status;
    private final String message;
    private final String description;

    public CFErrorResponse(String status, String message, String description) {
        this.status = status;
        this.message = message;
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }
}
