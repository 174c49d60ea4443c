/*
 * Loads a bundled HTML page named by the "file1" extra into a WebView and shows a progress bar
 * until the page finishes. When the download image is tapped, it forwards the "file2" asset name
 * to COM_BRIVADOR_DownloadActivity. onCreate reads both extras into fields, then calls ui() to
 * configure the WebView and init() to start loading. init uses the views that ui assigns, so that
 * order must be kept.
 */
package com.brivador.modfurnitureformcpe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class COM_BRIVADOR_DetailsActivity extends AppCompatActivity {
    ImageView back, btnDownload;
    /**
     * Both fields are filled from the intent in onCreate. If an extra is absent the field is null,
     * and for file1 the loaded URL would then end in the text "null".
     */
    String file1, file2;
    private WebView webview;
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        back = findViewById(R.id.back);
        btnDownload = findViewById(R.id.download);


        // Only the download image is resized here, to a 573x256 reference size.
        SetUILinear(this, btnDownload, 573, 256);

        Intent i = getIntent();
        file1 = i.getStringExtra("file1");
        file2 = i.getStringExtra("file2");

        ui();
        init();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(COM_BRIVADOR_DetailsActivity.this, COM_BRIVADOR_DownloadActivity.class);
                // Sent under the key "file1" because COM_BRIVADOR_DownloadActivity reads only that
                // key.
                i.putExtra("file1", file2);
                startActivity(i);
            }
        });

    }


    private void ui() {
        progress_bar = findViewById(R.id.progress_bar);
        webview = findViewById(R.id.wv_privacy_policy);
        // A transparent background lets the layout behind the WebView show through the page.
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Bypasses the cache so the page is read from the asset on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);

        // API 19 and above render the WebView on a hardware layer, and older versions fall back to
        // a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void init() {
        webview.loadUrl("file:///android_asset/" + file1);
        webview.requestFocus();
        progress_bar.setVisibility(View.VISIBLE);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Hides the bar once the page has loaded; the bar was made visible just before
                    // the client was attached.
                    progress_bar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // Sizes the view relative to a 1080x1920 reference screen.
    public static void SetUILinear(Context activity, View view, int width, int height) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((deviceWidth * width) / 1080), ((deviceHeight * height) / 1920));
        view.setLayoutParams(params);
    }

}
