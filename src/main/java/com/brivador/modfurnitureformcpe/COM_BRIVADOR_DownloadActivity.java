/*
 * Copies the asset named by the "file1" extra into the Download folder of external storage as soon
 * as the screen is created, then shows whether the copy succeeded. The copy runs synchronously on
 * the main thread inside onCreate. copyAsset opens the asset and the destination file and hands
 * both streams to copyFile, which moves the bytes, and its boolean picks the message.
 */
package com.brivador.modfurnitureformcpe;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COM_BRIVADOR_DownloadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_brivador_download);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent i = getIntent();
        String file = i.getStringExtra("file1");

        // The file keeps its asset name: "MineFurniture.zip" goes to <external
        // storage>/Download/MineFurniture.zip. Any file already there is replaced, because
        // FileOutputStream truncates it.
        boolean copied = copyAsset(getAssets(), file, Environment.getExternalStorageDirectory().toString() + "/Download/"+file);

        TextView text = findViewById(R.id.text);
        SetUILinear(this, text, 1013, 613);
        text.setText(copied ? "File " + file + " Downloaded to Your Download folder \n\n Download Completed..!"
                : "File " + file + " could not be downloaded to Your Download folder");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns true only after the whole asset is written. Any exception, such as a missing asset
     * or an unwritable folder, is printed, closes whatever streams were opened and yields false.
     */
    private static boolean copyAsset(AssetManager assetManager, String path, String destpath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(path);
            // createNewFile returns false when the file already exists. That result is not
            // checked, and the stream below opens the file either way.
            new File(destpath).createNewFile();
            out = new FileOutputStream(destpath);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Closing is wrapped in its own try so an IOException while closing cannot escape
            // after the copy has already failed.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }


    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Writes only the bytes read, since a read may fill the buffer partly. For example, a
            // 2500-byte asset arrives as 1024, 1024 and 452 bytes before read returns -1.
            out.write(buffer, 0, read);
        }
    }

    // Sizes the view relative to a 1080x1920 reference screen.
    public static void SetUILinear(Context activity, View view, int width, int height) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((deviceWidth * width) / 1080), ((deviceHeight * height) / 1920));
        view.setLayoutParams(params);
    }
}
