/*
 * Defines the intent-extra key names and three mutable statics that record where a payment result
 * is sent; CashFreeUtility writes the token, order ID, production and UPI extras with these keys,
 * and PaymentCashfreeActivity reads them back with the same keys.
 */
package com.payment.cashfreeunityplugin;

class AppConstant {
    public static final String TAG = "CFPaymentService";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_FULL_NAME = "mFullName";
    public static final String KEY_ORDER_ID = "mOrderId";
    public static final String KEY_EMAIL = "mEmail";
    public static final String KEY_PHONE = "mPhone";
    public static final String KEY_AMOUNT_TO_PAY = "mAmountToPay";
    public static final String KEY_CURRENCY = "mCurrency";
    public static final String KEY_IS_CASHFREE = "isCashFree";
    public static final String KEY_IS_PHONE_PE = "isPhonePe";
    public static final String KEY_IS_G_PAY = "isGpay";
    public static final String KEY_IS_AMAZON_PAY = "isAmazonPay";
    public static final String KEY_IS_UPI_PAYMENT = "isUpiIntent";
    public static final String KEY_NOTE = "mNotes";
    public static final String KEY_TOKEN = "Token";
    public static final String KEY_PAYMENT_MODE = "paymentMode";
    public static final String KEY_PAYKUN_DATA = "paykunData";
    public static final String IS_PRODUCTION = "isProduction";
    public static final String IS_PAYMENT_VIA_UPI = "isPaymentViaUpi";
    /**
     * CLASS_NAME is process-wide state: the Unity overload sets it, the native overload resets it
     * to empty, and an empty value sends results to the PaymentListener instead of to Unity.
     */
    public static String CLASS_NAME="";
    public static String SUCCESS_METHOD_NAME="";
    public static String FAILURE_METHOD_NAME="";
}
