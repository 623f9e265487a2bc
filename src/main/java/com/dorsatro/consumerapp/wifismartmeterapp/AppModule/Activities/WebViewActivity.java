/*
 * Shows a web page in a WebView, with the address and action bar title taken from the launching
 * intent's "url" and "title" extras. onCreate finds the views, starts the load, then styles the
 * title with the app's medium typeface. A progress bar appears when a page starts and is hidden
 * once the chrome client reports full progress. The lifecycle callbacks log an event named by the
 * Privacy_Policy_Page_Activity string, passing true on resume and false on pause, stop and
 * destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class WebViewActivity extends BaseActivity {

    private String webViewURL;
    private String webViewActivityTitle;

    private ProgressBar pbWebView;

    private WebView webviewForPrivacyPolicy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);

        pbWebView = (ProgressBar) findViewById(R.id.pbWebView);
        webviewForPrivacyPolicy = (WebView) findViewById(R.id.webviewForPrivacyPolicy);

        webViewURL = getIntent().getStringExtra("url");
        webViewActivityTitle = getIntent().getStringExtra("title");

        // Called after both views are found, since renderWebPage attaches clients to
        // webviewForPrivacyPolicy and drives pbWebView.
        renderWebPage(webViewURL);


        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(webViewActivityTitle);
        // The TypefaceSpan constructor taking a Typeface exists only from API 28 (P); older
        // versions offer only the String constructor, so the typeface is passed through
        // String.valueOf there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mActionBar.setTitle(s);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // true marks the screen becoming visible; the false calls in pause, stop and destroy mean
        // leaving the screen logs up to three false events.
        UtilFunctions.EventLogging(WebViewActivity.this,this.getResources().getString(R.string.Privacy_Policy_Page_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(WebViewActivity.this,this.getResources().getString(R.string.Privacy_Policy_Page_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(WebViewActivity.this,this.getResources().getString(R.string.Privacy_Policy_Page_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(WebViewActivity.this,this.getResources().getString(R.string.Privacy_Policy_Page_Activity), null, false);
    }

    protected void renderWebPage(final String webViewURL) {

        webviewForPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown again for every page start, including links followed inside the view, so
                // each new load restarts the visible bar.
                pbWebView.setVisibility(View.VISIBLE);
                
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });

        webviewForPrivacyPolicy.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int progress) {

                pbWebView.setProgress(progress);

                // Hidden only at exactly 100; a load that never reaches 100 leaves the bar on
                // screen.
                if(progress == 100) {
                    pbWebView.setVisibility(View.GONE);
                }

            }
        });

        // Set before loadUrl so scripts run on the very first page load.
        webviewForPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        webviewForPrivacyPolicy.loadUrl(webViewURL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow turned on in onCreate, and it closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu selection falls through to the superclass.
        return true;
    }


}
