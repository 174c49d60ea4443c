/*
 * Asks the user to confirm leaving the app: yes ends every activity in the task's affinity, and no
 * returns to the screen that opened this one. Both images and the surrounding layout are scaled
 * from reference sizes before their listeners are set.
 */
package com.brivador.modfurnitureformcpe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class COM_BRIVADOR_ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout layoutExit = findViewById(R.id.layout_exit);
        ImageView yes = findViewById(R.id.img_yes);
        ImageView no = findViewById(R.id.img_no);

        SetUILinear(this, yes, 250, 120);
        SetUILinear(this, no, 250, 120);
        // The yes and no images share a 250x120 reference size, and the container is larger at
        // 1013x613.
        SetUILinear(this, layoutExit, 1013, 613);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity, which ends the app's screens.
                finishAffinity();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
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
