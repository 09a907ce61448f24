/*
 * Runs a payment through a HyperServiceHolder using the JSON in the sessionResponse extra. The
 * outcome goes either to DortaRixUtility or, when className is set, to a Unity object through
 * reflection on UnityPlayer.UnitySendMessage. onStart sets up state once: it reads the extras,
 * parses the session, creates the progress dialog and holder, and registers the event callback.
 * initiatePaymentsSDK then calls initiate with a payload built from the session's inner payload
 * object and, one second later, process with the whole session object. Events come back through
 * onEvent: hide_loader hides the dialog, and process_result reports success or failure and
 * finishes the activity. Back presses go to the holder first.
 */
package `in`.dortarix.devtools

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.pow

/**
 * Runs a HyperSDK payment from the sessionResponse extra. The outcome goes to the DortaRixUtility
 * listener, or to Unity when className is set.
 */
class CheckoutActivity : AppCompatActivity() {
    /**
     * Created in onStart; dismissed and cleared in onDestroy.
     */
    var dialog: ProgressDialog? = null
    /**
     * Stays null until the first onStart, so a non-null value marks the payment as already
     * started.
     */
    var hyperServicesHolder: HyperServiceHolder? = null
    lateinit var intentData: Intent
    var sessionObj = JSONObject()
    /**
     * Empty selects the DortaRixUtility path; non-empty selects the Unity path, with the two
     * method names below as the message targets.
     */
    var className = ""
    var successMethodName = ""
    var failureMethodName = ""
    var amountString: String? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide title and action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Returns true only if the whole string parses as a JSON object, so an empty string or a JSON
     * array gives false.
     */
    private fun String.isValidJSONObject() : Boolean {
        return try {
            JSONObject(this)
            true
        } catch (e : JSONException) {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // The payment starts once: a return from a payment app finds it running.
        if (hyperServicesHolder != null) return
        intentData = intent
        intentData.getStringExtra("className")?.let {
            className = it
        }
        intentData.getStringExtra("successMethodName")?.let {
            successMethodName = it
        }
        intentData.getStringExtra("failureMethodName")?.let {
            failureMethodName = it
        }

        // A missing or invalid sessionResponse leaves sessionObj as an empty object.
        sessionObj = if((intentData.getStringExtra("sessionResponse") ?: "").isValidJSONObject())
            JSONObject(intentData.getStringExtra("sessionResponse")) else JSONObject()

        dialog = ProgressDialog(this)
        dialog?.setMessage("Processing...")
        // A missing extra gives 0.0, and 19.999 becomes 20.0.
        amountString = round(intent.getDoubleExtra("amount", 0.0), 2).toString()


        hyperServicesHolder = HyperServiceHolder(this)
        hyperServicesHolder?.setCallback(createHyperPaymentsCallbackAdapter())

        // Initiate payment SDK
        initiatePaymentsSDK()
    }

    /**
     * Create the initiate payload required to initiate the HyperSDK
     *
     * @return JSONObject containing the requestId, service name, and payload for initiate
     */
    private fun createInitiatePayload(): JSONObject {
        val payload = JSONObject()
        val initiatePayload = JSONObject()

        try {
            // Required fields
            initiatePayload.put("action", "initiate")
            // getJSONObject throws when "payload" is absent or not an object. The catch below then
            // returns an empty payload, because requestId and service are only added after these
            // lines.
            initiatePayload.put("merchantId", sessionObj.getJSONObject("payload").optString("merchantId", ""))
            initiatePayload.put("clientId", sessionObj.getJSONObject("payload").optString("clientId", ""))
            initiatePayload.put("environment", sessionObj.getJSONObject("payload").optString("environment", ""))

            // Add initiate payload and service name to the main payload
            payload.put("requestId", sessionObj.optString("requestId", ""))
            payload.put("service", "in.dortarix.hyperpay") // Service name for initiate
            payload.put("payload", initiatePayload)


        } catch (e: Exception) {
            // Handle exceptions
            e.printStackTrace()
        }

        return payload;
    }

    /**
     * Initiates the Payments SDK with the required parameters from the session response.
     */
    private fun initiatePaymentsSDK() {
        // The !! relies on onStart assigning the holder before this call.
        if (!hyperServicesHolder!!.isInitiated) {
            if (!isFinishing) {
                dialog?.show();
            }

            hyperServicesHolder?.initiate(createInitiatePayload())
            // process is called on a fixed 1000 ms delay after initiate, posted to the looper of
            // the thread running onStart.
            Handler().postDelayed(
                {
                    try {
                        startPayments(sessionObj)
                    } catch (e: Exception) {
                        dialog?.dismiss()
                    }
                },
                1000
            )
        } else {
            // An already initiated holder processes at once, with no dialog shown.
            try {
                startPayments(sessionObj)
            } catch (e: Exception) {
                dialog?.dismiss()
                Log.d("TAG1212", "initiatePaymentsSDK: "+ e.message)
            }
        }
    }

    /**
     * Start the payment process with the required parameters from the response.
     */
    fun startPayments(sdk_payload: JSONObject) {
        // Receives the whole session object, including its requestId and inner payload.
        hyperServicesHolder?.process(sdk_payload)
    }


    private fun createHyperPaymentsCallbackAdapter(): HyperPaymentsCallbackAdapter {
        return object : HyperPaymentsCallbackAdapter() {
            override fun onEvent(jsonObject: JSONObject, responseHandler: DortarixResponseHandler?) {
                try {
                    Log.e("jsonObjectDORTARIX", jsonObject.toString())
                    // getString throws when the event key is absent, and the catch below only logs
                    // it. Events other than these two are ignored.
                    when (jsonObject.getString("event")) {
                        "hide_loader" -> dialog?.hide()
                        "process_result" -> {
                            // optBoolean defaults to false, so a result without an "error" key
                            // counts as success.
                            val isError = jsonObject.optBoolean("error")
                            // The status falls back to "" when the payload or its status is
                            // missing, and it is used only on the failure path.
                            val status = jsonObject.optJSONObject("payload")?.optString("status") ?: ""
                            if (!isError) {

                                if(className.isEmpty())
                                    DortaRixUtility.getPaymentInstance().mListener?.onPaymentSuccess(jsonObject.getString("requestId"))
                                else {
                                    val classUnityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                                    // The static method is invoked with a null receiver and three
                                    // strings: the Unity object name, the method name and the
                                    // requestId.
                                    val unitySendMessage = classUnityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                                    unitySendMessage.invoke(null, className, successMethodName, jsonObject.getString("requestId"))
                                }

                                dialog?.dismiss()
                                finish()
                            } else {
                                // Defaults to "" and reaches only the DortaRixUtility failure
                                // call. The Unity path receives just the requestId.
                                val errorMessage = jsonObject.optString("errorMessage", "")


                                if(className.isEmpty())
                                    DortaRixUtility.getPaymentInstance().onPaymentFailure(status,errorMessage,jsonObject.getString("requestId"))
                                else {
                                    val classUnityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                                    val unitySendMessage = classUnityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                                    unitySendMessage.invoke(null, className, failureMethodName, jsonObject.getString("requestId"))
                                }
                                dialog?.dismiss()
                                finish()

                            }

                        }
                    }
                } catch (e: Exception) {
                    Log.d("TAG1212", "onEvent: "+e.message)
                }
            }
        }
    }

    override fun onBackPressed() {
        // super runs only when the holder returns true, so a back press is dropped while the
        // holder is null.
        if (hyperServicesHolder?.handleBackPress() == true)
            super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        dialog?.dismiss()
        dialog = null
    }

    companion object{
        // Function to round a value to a specified number of decimal places
        fun round(value: Double, places: Int): Double {
            // A negative places value throws IllegalArgumentException.
            require(places >= 0)

            val factor = 10.0.pow(places).toLong()
            // For value 2.3456 and places 2, the factor is 100 and 234.56 rounds to 235, which
            // gives 2.35.
            return Math.round(value * factor) / factor.toDouble()
        }
    }

}
