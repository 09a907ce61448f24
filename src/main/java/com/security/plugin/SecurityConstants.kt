/*
 * Holds string constants; GOLDFISH and RANCHU are matched against Build.HARDWARE by SecuritySdk.
 */
package com.security.plugin

object SecurityConstants {
    const val SDK: String = "sdk"
    const val GOLDFISH: String = "goldfish"
    const val RANCHU: String = "ranchu"

}
