/*
 * Shows a fixed privacy policy web page in a WebView, with the progress wheel visible from the
 * start of each page load until it finishes. The client returns true for every URL loading
 * request, so links tapped inside the page lead nowhere, and the back button only finishes the
 * activity.
 */
package viet.dev.apps.videowpchanger.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import viet.dev.apps.videowpchanger.R;
import viet.dev.apps.videowpchanger.views.ProgressWheel;

public class PrivacyPolicyActivity extends Activity {

    public class PolicyWebViewClient extends WebViewClient {

        public PolicyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PrivacyPolicyActivity.this.progressWheel != null) {
                PrivacyPolicyActivity.this.progressWheel.setVisibility(View.VISIBLE);
            }
        }

        // all navigation inside the page is blocked
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (PrivacyPolicyActivity.this.progressWheel != null) {
                PrivacyPolicyActivity.this.progressWheel.setVisibility(View.GONE);
            }
        }
    }

    public ProgressWheel progressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.btnBack).setOnClickListener(view -> onBackClicked(view));
        // The wheel is looked up before loadUrl, so the page callbacks can find it; the null
        // checks in the client guard against it being missing from the layout.
        this.progressWheel = findViewById(R.id.progress);

        WebView web = findViewById(R.id.wvContent);
        web.setWebViewClient(new PolicyWebViewClient());
        // Starting the load triggers onPageStarted, which makes the wheel visible.
        web.loadUrl("https://privacy-policy.example/");
    }

    private void onBackClicked(View view) {
        finish();
    }
}
