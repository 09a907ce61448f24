package com.valdenix.payment

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the adapter's current list with the new one: the same app where the package is the same,
 * the same contents where the UpiApps are equal.
 */
class UpiAppDiffUtilCallback(
    private val oldList: List<UpiApp>,
    private val newList: List<UpiApp>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].packageName == newList[newItemPosition].packageName

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
