// Stand-in for Firebase Auth's internal API callback (success with a response, failure with a message).
package viet.dev.apps.videowpchanger;

public interface AuthCallback {
    void onSuccess(Object response);

    void onFailure(String errorMessage);
}
