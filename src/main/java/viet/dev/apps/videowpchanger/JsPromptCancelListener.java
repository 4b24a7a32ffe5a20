/*
 * A dialog click listener that cancels the held JavaScript prompt result, whichever button was
 * pressed, so the prompt closes with no value.
 */
package viet.dev.apps.videowpchanger;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnClickListener {
  public final JsPromptResult result;

  public JsPromptCancelListener(JsPromptResult result) {
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.cancel();
  }
}
