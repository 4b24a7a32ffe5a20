/*
 * Logs the outcome of a URL request through LogUtils, naming the URL in both cases. onSuccess
 * casts the generic result to String and passes it to onSucceed, while onError logs the exception
 * message.
 */
package viet.dev.apps.videowpchanger;

import com.socdm.d.adgeneration.Measurement.VideoViewMeasurementManager;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.net.URL;

public class UrlRequestListener implements AsyncTaskListener {
  public final URL url;

  public UrlRequestListener(VideoViewMeasurementManager parent, URL url) {
    this.url = url;
  }

  public void onSucceed(String result) {
    LogUtils.d("request succeed. " + url.toString());
  }

  @Override
  public void onError(Exception e) {
    LogUtils.d("request failed.(" + e.getMessage() + ") " + url.toString());
  }

  @Override
  public void onSuccess(Object result) {
    onSucceed((String) result);
  }
}
