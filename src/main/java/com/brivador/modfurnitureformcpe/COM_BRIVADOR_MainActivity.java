/*
 * Drives the home screen: it asks for storage permissions at startup, scales the logo, title,
 * buttons and panels to the display, and wires the buttons. The more button and the layoutmore
 * panel toggle each other's visibility. Share, rate, policy and close each hide the panel and show
 * the more button again. Start opens COM_BRIVADOR_ActivityList, back opens
 * COM_BRIVADOR_ExitActivity instead of leaving, and a denied permission makes
 * onRequestPermissionsResult finish the activity.
 */
package com.brivador.modfurnitureformcpe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class COM_BRIVADOR_MainActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together under request code 0, which is the code
     * onRequestPermissionsResult checks.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ImageView logo, title, start, more, shareapp, rateapp, close, policyapp;
    RelativeLayout layoutbtm;
    LinearLayout layout_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The request is asynchronous, so onCreate keeps setting up views while the permission
        // dialog is showing.
        checkPermissions();

        start = findViewById(R.id.start);
        title = findViewById(R.id.title);
        more = findViewById(R.id.more);
        logo = findViewById(R.id.logo);
        shareapp = findViewById(R.id.shareapp);
        rateapp = findViewById(R.id.rateapp);
        policyapp = findViewById(R.id.policyapp);
        close = findViewById(R.id.close);
        layoutbtm = findViewById(R.id.layoutbtm);
        layout_more = findViewById(R.id.layoutmore);

        SetUIRelative(this, logo, 1080, 1308, 0);
        // The title gets a top margin scaled from 1095 reference pixels: 1095 on a 1920-pixel-high
        // display, and 1280*1095/1920 = 730 on a 1280-pixel one.
        SetUIRelativeCentered(this, title, 965, 297,1095);

        SetUIRelative(this, start, 573, 258, 0);
        SetUIRelative(this, more, 90, 90, 0);
        SetUIRelative(this, shareapp, 70, 70, 0);
        SetUIRelative(this, rateapp, 70, 70, 0);
        SetUIRelative(this, policyapp, 70, 70, 0);

        SetUIRelative(this, close, 80, 80, 0);
        SetUIRelative(this, layoutbtm, 1080, 578, 0);
        SetUIRelative(this, layout_more, 520, 200, 0);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the panel hides the more button, and hiding the panel shows the button
                // again.
                if (layout_more.getVisibility() == View.VISIBLE) {
                    layout_more.setVisibility(View.GONE);
                    more.setVisibility(View.VISIBLE);
                } else {
                    layout_more.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                }
            }
        });

        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's store page through a VIEW intent built from getPackageName().
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                // Every panel action ends by closing the panel and restoring the more button, the
                // same as the close button below.
                layout_more.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }
        });

        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String body = "Hey I Have Download This Wonderful App.\n" + "Mod Furniture For MCPE\n" + "You can also Download it From Below link\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The chooser lets the user pick which app sends the plain text body.
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

                layout_more.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }

        });

        policyapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), COM_BRIVADOR_PrivacyActivity.class);
                startActivity(i);
                layout_more.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_more.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(COM_BRIVADOR_MainActivity.this, COM_BRIVADOR_ActivityList.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // This overrides the default, so back never finishes this screen directly; leaving goes
        // through the exit screen's confirmation.
        Intent i = new Intent(COM_BRIVADOR_MainActivity.this, COM_BRIVADOR_ExitActivity.class);
        startActivity(i);
    }

    private void checkPermissions() {
        // Runtime permission requests exist only above API 22 (LOLLIPOP_MR1). On older versions
        // the permissions come from install time and nothing is requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(storagePermissions, 0);
        }

    }


    // Closes the activity unless every requested permission was granted.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty result array means the request was interrupted, and it is treated the
                // same as a denial.
                if (grantResults.length > 0) {
                    boolean allGranted = true;
                    // Stops at the first denied permission, since one denial is enough to close
                    // the activity.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (!allGranted) {

                        finish();
                        return;
                    }

                } else {

                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }


    // Sizes the view and its top margin relative to a 1080x1920 reference screen.
    public static void SetUIRelative(Context activity, View view, int width, int height, int top) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((deviceWidth * width) / 1080), ((deviceHeight * height) / 1920));
        // The margin is scaled by display height only. Left, right and bottom margins are set to
        // zero, replacing any from the XML.
        params.setMargins(0, (deviceHeight * top/1920), 0, 0);
        view.setLayoutParams(params);
    }
    // Same as SetUIRelative, but also centers the view horizontally.
    public static void SetUIRelativeCentered(Context activity, View view, int width, int height, int top) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((deviceWidth * width) / 1080), ((deviceHeight * height) / 1920));
        params.setMargins(0, (deviceHeight * top/1920), 0, 0);
        // SetUIRelative builds params with no rules, so alignment rules from the XML are dropped.
        // This variant adds back only horizontal centering.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
    }


}
