// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
package com.cashfree.pg.core.api.exception;

public class CFInvalidArgumentException extends CFException {
    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
