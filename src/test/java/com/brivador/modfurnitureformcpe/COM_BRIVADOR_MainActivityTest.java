/*
 * Tests the start screen under Robolectric, with each activity started by the framework and then
 * driven through clicks, permission answers and the back key. Most tests begin from a fresh start
 * screen made by the start helper. Intents recorded on the shadow activity show where each tap
 * leads. Those intents are then used to build the privacy and exit screens, so those screens see
 * the same extras the start screen sent.
 */
package com.brivador.modfurnitureformcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The start screen's jobs, run through the activities as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class COM_BRIVADOR_MainActivityTest {
    /**
     * Short names for the two result codes that the permission test passes back to the activity.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * setupActivity runs the whole launch sequence up to a visible, resumed screen, so the
     * permission request and the layout have both happened before it returns.
     */
    private COM_BRIVADOR_MainActivity start() {
        return Robolectric.setupActivity(COM_BRIVADOR_MainActivity.class);
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp")
    public void launchRequestsStorageAndLaysOutAgainstTheReferenceScreen() {
        COM_BRIVADOR_MainActivity activity = start();

        // Only the most recent request is kept; code 0 matters because the permission test shows
        // answers under any other code are ignored.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        View logo = activity.findViewById(R.id.logo);
        View title = activity.findViewById(R.id.title);
        ImageView start = activity.findViewById(R.id.start);
        assertEquals(720, logo.getWidth());
        // The expected sizes scale reference pixel values to this 720 by 1280 screen: heights by
        // 1280/1920 and widths by 720/1080. For example, 1308 * 1280 / 1920 = 872 and 573 * 720 /
        // 1080 = 382.
        assertEquals(1308 * 1280 / 1920, logo.getHeight());
        assertEquals(1095 * 1280 / 1920, title.getTop());
        // The title is centred horizontally; with integer division, a title 301 wide gives a left
        // edge of (720 - 301) / 2 = 209.
        assertEquals((720 - title.getWidth()) / 2, title.getLeft());
        assertEquals(573 * 720 / 1080, start.getWidth());
        assertTrue(start.isShown());
        assertNotNull(start.getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutmore).getVisibility());
    }

    @Test
    public void permissionAnswerKeepsTheScreenOnlyWhenAllAreGranted() {
        COM_BRIVADOR_MainActivity granted = start();
        // The same array the activity asked for is reused for every case, so only the results and
        // the request code change.
        String[] asked = granted.storagePermissions;
        granted.onRequestPermissionsResult(0, asked, new int[]{GRANTED, GRANTED});
        assertFalse(granted.isFinishing());

        COM_BRIVADOR_MainActivity refused = start();
        // One denial among two grants is enough to close the screen.
        refused.onRequestPermissionsResult(0, asked, new int[]{GRANTED, DENIED});
        assertTrue(refused.isFinishing());

        COM_BRIVADOR_MainActivity interrupted = start();
        // Empty arrays, as delivered when the request is interrupted, count as a refusal.
        interrupted.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());

        COM_BRIVADOR_MainActivity otherRequest = start();
        // Even two denials leave the screen open when the answer carries a request code other than
        // 0.
        otherRequest.onRequestPermissionsResult(1, asked, new int[]{DENIED, DENIED});
        assertFalse(otherRequest.isFinishing());
    }

    @Test
    public void moreShowsThePanelAndCloseHidesIt() {
        COM_BRIVADOR_MainActivity activity = start();
        View more = activity.findViewById(R.id.more);
        View panel = activity.findViewById(R.id.layoutmore);

        more.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        assertTrue(activity.findViewById(R.id.close).isShown());

        // Close must undo both changes that more made: the panel hides and the more button shows
        // again.
        activity.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    /** Opens the panel, taps one of its actions and checks that the panel closed again. */
    private Intent tapPanelAction(COM_BRIVADOR_MainActivity activity, int id) {
        activity.findViewById(R.id.more).performClick();
        activity.findViewById(id).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutmore).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more).getVisibility());
        // The next started intent is removed from the shadow's queue, so each call returns only
        // what this tap started, or null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        COM_BRIVADOR_MainActivity activity = start();
        Intent rate = tapPanelAction(activity, R.id.rateapp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brivador.modfurnitureformcpe",
                rate.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        COM_BRIVADOR_MainActivity activity = start();
        Intent chooser = tapPanelAction(activity, R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the ending is checked, so any lead-in text before the store link is allowed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.brivador.modfurnitureformcpe"));
    }

    @Test
    public void privacyShowsTheBundledPolicyPage() throws Exception {
        Intent open = tapPanelAction(start(), R.id.policyapp);
        assertEquals(COM_BRIVADOR_PrivacyActivity.class.getName(), open.getComponent().getClassName());

        COM_BRIVADOR_PrivacyActivity privacy =
                Robolectric.buildActivity(COM_BRIVADOR_PrivacyActivity.class, open).setup().get();
        WebView page = privacy.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the asset under the path after the asset prefix throws if the bundled page is
        // absent, which fails the test.
        privacy.getAssets().open(url.substring("file:///android_asset/".length())).close();

        privacy.findViewById(R.id.back).performClick();
        assertTrue(privacy.isFinishing());
    }

    /** Records whether the exit screen closed the whole task or only itself. */
    public static class RecordingExit extends COM_BRIVADOR_ExitActivity {
        /**
         * Set only through finishAffinity, so it stays false when the screen closes with a plain
         * finish.
         */
        boolean closedTask;

        @Override
        public void finishAffinity() {
            closedTask = true;
            // Calling the parent keeps the real behaviour, so the screen still closes after the
            // call is recorded.
            super.finishAffinity();
        }
    }

    @Test
    public void backAsksBeforeLeavingAndYesClosesTheApp() {
        COM_BRIVADOR_MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(COM_BRIVADOR_ExitActivity.class.getName(), exit.getComponent().getClassName());

        // Both exit screens below are built from the one recorded intent, each as a separate
        // instance.
        RecordingExit yes = Robolectric.buildActivity(RecordingExit.class, exit).setup().get();
        assertNotNull(((ImageView) yes.findViewById(R.id.img_yes)).getDrawable());
        yes.findViewById(R.id.img_yes).performClick();
        assertTrue(yes.closedTask);

        RecordingExit no = Robolectric.buildActivity(RecordingExit.class, exit).setup().get();
        no.findViewById(R.id.img_no).performClick();
        assertTrue(no.isFinishing());
        // No closes just the exit screen and never asks to close the task.
        assertFalse(no.closedTask);
    }
}
