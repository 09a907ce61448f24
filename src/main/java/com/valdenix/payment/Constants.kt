/*
 * String keys, each equal to its own name.
 */
package com.valdenix.payment

object Constants {
     const val ORDER_ID = "ORDER_ID"
     const val PAYMENT_URL = "PAYMENT_URL"
}
