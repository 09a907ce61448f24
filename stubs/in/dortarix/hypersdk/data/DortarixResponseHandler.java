// Stand-in for the HyperSDK payment service (which can't be had here): called members only.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
