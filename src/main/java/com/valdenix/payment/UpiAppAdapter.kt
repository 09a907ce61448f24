/*
 * Shows a RecyclerView list of apps, each row with the label and icon loaded from its ResolveInfo.
 * Tapping a row passes that UpiApp to the constructor callback. The adapter keeps its own list,
 * which setData replaces as a whole.
 */
package com.valdenix.payment

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class UpiAppAdapter(
    private var context: Context,
    private var onUpiAppSelected: (UpiApp) -> Unit
) : RecyclerView.Adapter<UpiAppAdapter.ViewHolder>() {

    /**
     * Owned by the adapter. setData copies elements in, so later changes to the caller's list do
     * not affect the rows.
     */
    private var upiAppList = ArrayList<UpiApp>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val upiAppName: TextView = view.findViewById(R.id.upiAppName)
        val upiAppIcon: ImageView = view.findViewById(R.id.upiAppIcon)
        val itemUpi: ConstraintLayout = view.findViewById(R.id.itemUpi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_upi_app, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return upiAppList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val upiApp: UpiApp = upiAppList[position]
        val pm: PackageManager = context.packageManager
        // The label and icon are loaded from the PackageManager on every bind rather than cached.
        holder.upiAppName.text = upiApp.resolveInfo.loadLabel(pm)
        holder.upiAppIcon.setImageDrawable(upiApp.resolveInfo.loadIcon(pm))
        // The listener captures the UpiApp bound at this position. Rebinding the holder replaces
        // it, so recycled rows never report a stale app.
        holder.itemUpi.setOnClickListener {
            onUpiAppSelected(upiApp)
        }
    }

    fun setData(list: List<UpiApp>) {
        // The diff must be computed before the clear. The callback is given the live upiAppList,
        // and clearing first would leave it comparing an empty list.
        val diff = DiffUtil.calculateDiff(UpiAppDiffUtilCallback(upiAppList, list))
        upiAppList.clear()
        upiAppList.addAll(list)
        notifyDataSetChanged()
        diff.dispatchUpdatesTo(this)
    }
}
