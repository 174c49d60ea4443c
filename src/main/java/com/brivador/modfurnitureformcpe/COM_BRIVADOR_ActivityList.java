/*
 * Presents four image buttons, each opening COM_BRIVADOR_DetailsActivity with its own pair of
 * asset names passed as intent extras. Before wiring the clicks, onCreate resizes every button
 * through SetUILinear, which scales reference dimensions to the current display. A back image
 * returns to the screen that started this one.
 */
package com.brivador.modfurnitureformcpe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class COM_BRIVADOR_ActivityList extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_list);
        // The fullscreen flag is applied after the layout is inflated, and it hides the status bar
        // for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView btnDanxupe, btnElectrics, btnMine, btnPocket;
        btnDanxupe = findViewById(R.id.btn1);
        btnElectrics = findViewById(R.id.btn2);
        btnMine = findViewById(R.id.btn3);
        btnPocket = findViewById(R.id.btn4);

        // All four buttons share the same 1014x259 reference size, so they come out identical on
        // any display.
        SetUILinear(this, btnDanxupe, 1014, 259);
        SetUILinear(this, btnElectrics, 1014, 259);
        SetUILinear(this, btnMine, 1014, 259);
        SetUILinear(this, btnPocket, 1014, 259);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and returns to the previous one in the back stack.
                onBackPressed();
            }
        });

        btnDanxupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "file1" names the HTML page shown on the details screen and "file2" the asset it
                // later copies. Both keys must match what COM_BRIVADOR_DetailsActivity reads.
                Intent i = new Intent(COM_BRIVADOR_ActivityList.this, COM_BRIVADOR_DetailsActivity.class);
                i.putExtra("file1", "DanxupeFurniture.html");
                i.putExtra("file2", "DanxupeFurniture.apk.zip");
                startActivity(i);
            }
        });

        // This listener uses the same extras keys as the first button, and only the asset names
        // differ. Adding an entry means adding a view with its own id and another listener like
        // this one.
        btnElectrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(COM_BRIVADOR_ActivityList.this, COM_BRIVADOR_DetailsActivity.class);
                i.putExtra("file1", "ElectricsFurniture.html");
                i.putExtra("file2", "ElectricsFurniture.zip");
                startActivity(i);
            }
        });

        btnMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(COM_BRIVADOR_ActivityList.this, COM_BRIVADOR_DetailsActivity.class);
                i.putExtra("file1", "MineFurniture.html");
                i.putExtra("file2", "MineFurniture.zip");
                startActivity(i);
            }
        });

        btnPocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(COM_BRIVADOR_ActivityList.this, COM_BRIVADOR_DetailsActivity.class);
                i.putExtra("file1", "PocketFurniture.html");
                i.putExtra("file2", "PocketFurniture.zip");
                startActivity(i);
            }
        });


    }

    // Sizes the view relative to a 1080x1920 reference screen.
    public static void SetUILinear(Context activity, View view, int width, int height) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // This replaces any layout params from the XML, so margins or weight set there are lost.
        // Integer division truncates: on a 720x1280 display each button becomes 720*1014/1080 =
        // 676 by 1280*259/1920 = 172 pixels (172.67 rounded down).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((deviceWidth * width) / 1080), ((deviceHeight * height) / 1920));
        view.setLayoutParams(params);
    }

}
