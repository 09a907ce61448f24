// Stand-in for the HyperSDK payment service (which can't be had here): called members only.
// It takes no payment: process answers unpaid, with a process_result event that carries an error.
package in.dortarix.devtools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

public class HyperServiceHolder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HyperPaymentsCallbackAdapter callback;
    private boolean initiated;

    public HyperServiceHolder(Activity activity) {
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public boolean isInitiated() {
        return initiated;
    }

    public void initiate(JSONObject payload) {
        initiated = true;
    }

    public void process(JSONObject payload) {
        post(Map.of("event", "hide_loader"));
        post(Map.of("event", "process_result", "error", true,
                "errorMessage", "No payment was made: this checkout is a stand-in",
                "payload", Map.of("status", "AUTHORIZATION_FAILED"),
                "requestId", payload.optString("requestId")));
    }

    public boolean handleBackPress() {
        return true;
    }

    private void post(Map<String, Object> event) {
        handler.post(() -> callback.onEvent(new JSONObject(event), null));
    }
}
