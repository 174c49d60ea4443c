/*
 * Shows the bundled privacy policy page from the assets folder in a WebView with JavaScript and
 * built-in zoom enabled, and closes when the back image is tapped.
 */
package com.brivador.modfurnitureformcpe;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class COM_BRIVADOR_PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_privacy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView webView = findViewById(R.id.webview);
        ImageView back = findViewById(R.id.back);
        WebSettings settings = webView.getSettings();
        // Built-in zoom lets the user pinch to zoom the policy text.
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);

        webView.loadUrl("file:///android_asset/privacy_policy.html");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the home screen that opened this page.
                onBackPressed();
                finish();
            }
        });
    }
}
