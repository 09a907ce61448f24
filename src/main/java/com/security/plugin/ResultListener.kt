/*
 * Callback through which SecuritySdk reports each check's single boolean outcome.
 */
package com.security.plugin

interface ResultListener {
    fun onResponse(result : Boolean)
}
