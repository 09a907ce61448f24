/*
 * Pairs a resolved activity with its package name and a mutable selection flag.
 */
package com.valdenix.payment

import android.content.pm.ResolveInfo

data class UpiApp(var isSelected: Boolean = false, var packageName: String, var resolveInfo: ResolveInfo)
