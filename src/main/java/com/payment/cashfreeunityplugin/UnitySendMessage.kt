/*
 * Looks up Unity's player class by reflection on each call and invokes its static UnitySendMessage
 * with the three strings, throwing if the class is absent.
 */
package com.payment.cashfreeunityplugin

object UnitySendMessage {

    // Method to call Unity's UnitySendMessage
    fun sendMessage(className: String, methodName : String, message : String) {
        Class.forName("com.unity3d.player.UnityPlayer").getMethod(
            "UnitySendMessage",
            String::class.java,
            String::class.java,
            String::class.java
        ).invoke(null, className, methodName, message)
    }
}
