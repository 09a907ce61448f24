package com.valdenix.payment

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UpiPaymentActivity : AppCompatActivity() {
    private var rcvUpiApps: RecyclerView? = null
    private var noDataText: TextView? = null
    private var adapter: UpiAppAdapter? = null
    /**
     * Matched in onActivityResult so only results from the launched payment app are handled here.
     */
    private val REQUEST_CODE = 123
    private var orderAmountTv: TextView? = null
    private var orderIdTv: TextView? = null
    private var merchantNameTv: TextView? = null
    private var closeButton: ImageView? = null
    private var merchantName: String? = ""
    private var orderId: String = ""
    private var amount: String? = ""
    private var currencyCode: String? = ""
    private var upiAppList : MutableList<UpiApp> = mutableListOf()
    private var amountWithSymbol = ""
    private var paymentUrl = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        window.decorView.apply {
            // Immersive sticky mode keeps both bars hidden; a swipe shows them only briefly before
            // they hide again.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        setContentView(R.layout.activity_upi_payment)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            statusBarColor = ContextCompat.getColor(this@UpiPaymentActivity, R.color.status_bar_color)
            navigationBarColor =ContextCompat.getColor(this@UpiPaymentActivity, R.color.status_bar_color)
        }

        intent?.let {
            // A missing extra keeps the empty default, so the URL block below is skipped and the
            // merchant and amount texts stay blank.
            paymentUrl = it.getStringExtra(Constants.PAYMENT_URL) ?: paymentUrl
        }
        intent?.let {
            orderId = it.getStringExtra(Constants.ORDER_ID) ?: orderId
        }
        rcvUpiApps = findViewById(R.id.rcvUpiApps)
        noDataText = findViewById(R.id.noDataText)
        orderAmountTv = findViewById(R.id.orderAmount)
        orderIdTv = findViewById(R.id.orderId)
        merchantNameTv = findViewById(R.id.merchantName)
        closeButton = findViewById(R.id.closeBTN)

        if (paymentUrl.isNotEmpty()) {
            val url = Uri.parse(paymentUrl)
            // getQueryParameter returns null when pn is absent, and the merchant TextView then
            // shows nothing.
            merchantName = url.getQueryParameter("pn")
            // A missing am keeps the previous empty amount, giving a header such as "Amount : ₹ "
            // with no number.
            amount = url.getQueryParameter("am") ?: amount
            currencyCode = url.getQueryParameter("cu")
            // With am=10.00, cu=INR or a missing or empty cu gives "Amount : ₹ 10.00", while
            // cu=USD gives "Amount : USD 10.00".
            amountWithSymbol = if(currencyCode == "INR") "Amount : ₹ $amount" else if(currencyCode.isNullOrEmpty()) "Amount : ₹ $amount" else "Amount : $currencyCode $amount"

        }
        merchantNameTv?.text = merchantName
        orderIdTv?.text = "Order ID : $orderId"
        orderAmountTv?.text = amountWithSymbol
        closeButton?.setOnClickListener {
            finish()
        }

        // Get all UPI apps
        val apps = getUPIApps()
        // queryIntentActivities returns activities, not packages, so an app with two matching
        // activities appears twice in the list.
        upiAppList = apps.map { app ->
            val packageName = app.activityInfo.packageName
            UpiApp(packageName = packageName, resolveInfo = app)
        }.toMutableList()
        // Exactly one of the grid and the empty-state text is visible.
        rcvUpiApps?.visibility = if (upiAppList.isNotEmpty()) View.VISIBLE else View.GONE
        noDataText?.visibility = if (upiAppList.isEmpty()) View.VISIBLE else View.GONE

        // Set up the adapter
        setAdapter()

    }

    private fun setAdapter(){
        adapter = UpiAppAdapter(this) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
            intent.data = Uri.parse(paymentUrl)
            // Targeting the chosen package sends the link straight to that app instead of showing
            // a chooser.
            intent.setPackage(it.packageName)
            startActivityForResult(intent, REQUEST_CODE)
        }

        rcvUpiApps?.layoutManager = GridLayoutManager(this, 3)
        rcvUpiApps?.adapter = adapter

        adapter?.setData(upiAppList)
    }

    private fun getUPIApps(): List<ResolveInfo> {
        // Create an intent to query UPI payment apps
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        return packageManager.queryIntentActivities(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for this request finishes the activity, including a cancel with null data,
        // which shows no toast.
        if(requestCode == REQUEST_CODE){
            Log.d("result", data.toString())
            data?.getStringExtra("Status")?.let { Log.d("result", it) }
            data?.getStringExtra("Status")?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show()
            }
            finish()
        }

    }
}
