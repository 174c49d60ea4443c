/*
 * Tests the path from the start screen's Start button to the pack list, then to a pack's details
 * page, then to the download screen. Each step's intent is recorded on the shadow and checked for
 * the target class before the next screen is built from it. The intent extras "file1" and "file2"
 * carry asset names along this path. The download tests prepare a Download folder in emulated
 * external storage. They then check the copied bytes, or that no file appears, together with the
 * message shown.
 */
package com.brivador.modfurnitureformcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The pack list, details and download jobs, from the start screen's Start button on. */
@RunWith(RobolectricTestRunner.class)
public class COM_BRIVADOR_PacksTest {

    /**
     * Checks the target class first, so a tap that leads to the wrong screen fails here rather
     * than when the screen is built.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns what the screen started, as Android would hand it on. */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads the whole bundled asset, and closes the stream even when reading fails.
     */
    private static byte[] asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp")
    public void startOpensTheListWhoseButtonsOpenTheirOwnPack() throws Exception {
        COM_BRIVADOR_MainActivity main = Robolectric.setupActivity(COM_BRIVADOR_MainActivity.class);
        COM_BRIVADOR_ActivityList list = open(COM_BRIVADOR_ActivityList.class, tap(main, R.id.start));

        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        // Row b holds the page and pack names expected from button b, so the two arrays must stay
        // in the same order.
        String[][] packs = {{"DanxupeFurniture.html", "DanxupeFurniture.apk.zip"},
                {"ElectricsFurniture.html", "ElectricsFurniture.zip"},
                {"MineFurniture.html", "MineFurniture.zip"},
                {"PocketFurniture.html", "PocketFurniture.zip"}};
        for (int b = 0; b < buttons.length; b++) {
            ImageView button = list.findViewById(buttons[b]);
            // These pixel sizes hold only under the 720 by 1280 qualifier on this test.
            assertEquals(676, button.getWidth());
            assertEquals(172, button.getHeight());
            assertNotNull(button.getDrawable());
            Intent pack = tap(list, buttons[b]);
            assertEquals(COM_BRIVADOR_DetailsActivity.class.getName(), pack.getComponent().getClassName());
            assertEquals(packs[b][0], pack.getStringExtra("file1"));
            assertEquals(packs[b][1], pack.getStringExtra("file2"));
            // Both names must resolve to non-empty bundled assets, not only appear in the intent.
            assertTrue(asset(list, packs[b][0]).length > 0);
            assertTrue(asset(list, packs[b][1]).length > 0);
        }

        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailsShowsThePageUntilLoadedAndHandsThePackToDownload() {
        COM_BRIVADOR_ActivityList list = Robolectric.setupActivity(COM_BRIVADOR_ActivityList.class);
        COM_BRIVADOR_DetailsActivity details = open(COM_BRIVADOR_DetailsActivity.class, tap(list, R.id.btn3));
        WebView page = details.findViewById(R.id.wv_privacy_policy);
        View progress = details.findViewById(R.id.progress_bar);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/MineFurniture.html", url);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Fires the page client's finished callback directly to stand for the load completing,
        // which must hide the progress bar.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, progress.getVisibility());

        Intent download = tap(details, R.id.download);
        assertEquals(COM_BRIVADOR_DownloadActivity.class.getName(), download.getComponent().getClassName());
        // Only the pack archive is passed on, under "file1"; the details page name does not go to
        // the download screen.
        assertEquals("MineFurniture.zip", download.getStringExtra("file1"));

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void downloadCopiesThePackOverAnEarlierCopy() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        File copy = new File(folder, "DanxupeFurniture.apk.zip");
        // Leaves a 4096-byte file of zeros under the pack's name, so that matching bytes
        // afterwards prove the earlier copy was replaced.
        Files.write(copy.toPath(), new byte[4096]);

        COM_BRIVADOR_ActivityList list = Robolectric.setupActivity(COM_BRIVADOR_ActivityList.class);
        Activity details = open(COM_BRIVADOR_DetailsActivity.class, tap(list, R.id.btn1));
        COM_BRIVADOR_DownloadActivity screen = open(COM_BRIVADOR_DownloadActivity.class, tap(details, R.id.download));

        // The whole copy must equal the bundled asset byte for byte.
        assertArrayEquals(asset(screen, "DanxupeFurniture.apk.zip"), Files.readAllBytes(copy.toPath()));
        TextView text = screen.findViewById(R.id.text);
        assertTrue(text.getText().toString()
                .startsWith("File DanxupeFurniture.apk.zip Downloaded to Your Download folder"));
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadOfAMissingAssetCopiesNothingAndSaysSo() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        // Goes straight to the download screen with a name that has no bundled asset, skipping the
        // list and details screens.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), COM_BRIVADOR_DownloadActivity.class)
                .putExtra("file1", "NoSuchPack.zip");

        COM_BRIVADOR_DownloadActivity screen = open(COM_BRIVADOR_DownloadActivity.class, missing);

        assertFalse(new File(folder, "NoSuchPack.zip").exists());
        TextView text = screen.findViewById(R.id.text);
        assertTrue(text.isShown());
        // A message is still shown, but it must not report completion.
        assertFalse(text.getText().toString().contains("Download Completed"));
    }
}
