// Stand-in for the UPI payment SDK's top-level packages (not served): the result of one SDK request.
package network;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(int httpCode, String error);
}
