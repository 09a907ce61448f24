// Stand-in for the HyperSDK payment service (which can't be had here): called members only.
package in.dortarix.hypersdk.ui;

import org.json.JSONObject;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject jsonObject, DortarixResponseHandler responseHandler);
}
