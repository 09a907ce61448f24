// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFSession {
    public enum Environment { SANDBOX, PRODUCTION }

    private final String orderId;

    private CFSession(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {
        private String paymentSessionID;
        private String orderId;

        /** The stand-in answers alike in both environments. */
        public CFSessionBuilder setEnvironment(Environment environment) {
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /** A checkout can't start without a payment session id and an order id. */
        public CFSession build() throws CFInvalidArgumentException {
            if (paymentSessionID == null || paymentSessionID.isEmpty()) {
                throw new CFInvalidArgumentException("paymentSessionID is missing");
            }
            if (orderId == null || orderId.isEmpty()) {
                throw new CFInvalidArgumentException("orderId is missing");
            }
            return new CFSession(orderId);
        }
    }
}
