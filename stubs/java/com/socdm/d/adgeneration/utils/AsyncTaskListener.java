// Stand-in for the AdGeneration SDK's background-request listener.
package com.socdm.d.adgeneration.utils;

public interface AsyncTaskListener {
    void onSuccess(Object result);

    void onError(Exception e);
}
