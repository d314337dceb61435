/*
 * Drives the home screen under Robolectric by clicking its real views, then checks which activity
 * each tap would start, which dialog or toast appears, and which analytics events were logged.
 * setUp builds a fresh, visible MainActivity for every test after resetting the click debounce, so
 * each test starts from the same state. Every tap goes through click, which then runs settle so
 * drawer slides and posted work finish before anything is asserted. Started activities are only
 * queued, not launched, and nextStarted pops them one at a time, so each assertion takes the next
 * intent in the queue.
 */
package com.zentenex.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.zentenex.voicechanger.ui.activity.LocalAudioActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SettingActivity;
import com.zentenex.voicechanger.ui.dialog.PermissionDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tiles, drawer and promo icon, tapped as the user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before the activity is built so the click debounce starts from the same state in
        // every test.
        VoiceMessageOverlayTest.resetClickDebounce();
        // setup runs create, start and resume, and visible attaches the window so the views are
        // laid out and can take clicks.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Waits after each tap so the caller asserts only after the tap's work has run.
     */
    private void click(View view) {
        view.performClick();
        settle();
    }

    private void settle() {
        // Robolectric draws no frames: the drawer's slide moves on as a frame's draw would move it.
        for (int i = 0; i < 60; i++) {
            // DrawerLayout.computeScroll advances its settling slide by one step, and the 16 ms
            // idle after it runs what a frame would post; 60 rounds cover about 960 ms of
            // simulated time.
            main.mDrawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The events recordEvent handed to the analytics stand-in, without the version suffix. */
    private static List<String> events() {
        // Only the last underscore is cut, so underscores inside the event itself survive: a
        // message "main_page voice_recording_" plus a suffix yields "main_page voice_recording".
        return ShadowLog.getLogsForTag("EventAgent").stream()
                .map(log -> log.msg.substring(0, log.msg.lastIndexOf('_'))).collect(Collectors.toList());
    }

    private String nextStarted() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Null when the tap started nothing, which the permission test relies on with assertNull.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirPagesWithStorageGranted() {
        // With storage already granted no permission dialog comes up, so each tile goes straight
        // to its page.
        shadowOf(app).grantPermissions(Permissions.STORAGE);
        click(main.findViewById(R.id.view_bg_open_audio));
        assertEquals(LocalAudioActivity.class.getName(), nextStarted());
        click(main.findViewById(R.id.view_bg_my_saving));
        assertEquals(SavingActivity.class.getName(), nextStarted());
        click(main.findViewById(R.id.view_bg_voice_record));
        assertEquals(RecordActivity.class.getName(), nextStarted());
        // Of the three tiles only the record tile logs an event, and only once.
        assertEquals(List.of("main_page voice_recording"), events());
    }

    /** Answers the system request that the dialog's accept leads to, granting or refusing storage. */
    private void acceptDialogAndAnswer(boolean grant) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must already be showing here, put up by the caller's tap on a tile.
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_accept));
        assertFalse(dialog.isShowing());
        // Accepting starts a bridge activity rather than asking directly; building it from that
        // intent is what makes it issue the system request.
        Intent bridge = shadowOf(main).getNextStartedActivity();
        Activity request = Robolectric.buildActivity(PermissionRequestActivity.class, bridge).setup().get();
        // Started activities are queued for the whole app, so the request's intent shows up
        // through main's shadow.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(Permissions.STORAGE, shadowOf(request).getLastRequestedPermission().requestedPermissions);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) {
            // Granted on the shadow app before the result arrives, so a later permission check by
            // the app sees the grant.
            shadowOf(app).grantPermissions(Permissions.STORAGE);
        }
        request.onRequestPermissionsResult(1, Permissions.STORAGE, new int[]{result, result});
        // The bridge finishes once it has the answer, whether the answer was a grant or a refusal.
        assertTrue(request.isFinishing());
    }

    @Test
    public void withoutStorageTheDialogAsksAndOnlyAGrantOpensThePage() {
        // Without a grant the saved-files tile opens the permission dialog instead of its page.
        click(main.findViewById(R.id.view_bg_my_saving));
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        String name = "\"" + app.getString(R.string.dialog_permission_name_storage) + "\"";
        // The message embeds the permission's display name wrapped in double quotes.
        assertEquals(app.getString(R.string.dialog_permission_msg_storage, name), msg.getText().toString());
        Spanned text = (Spanned) msg.getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // Exactly the quoted name, quotes included, carries the bold span.
        assertEquals(name, text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        assertNull(nextStarted());

        // A refusal closes the request and opens nothing.
        acceptDialogAndAnswer(false);
        assertNull(nextStarted());

        // The pending tile is remembered across the dialog: after a grant, the page of the tile
        // that asked is the one that opens.
        click(main.findViewById(R.id.view_bg_open_audio));
        acceptDialogAndAnswer(true);
        assertEquals(LocalAudioActivity.class.getName(), nextStarted());
    }

    /** Opens the drawer with the menu icon and taps the item with that title. */
    private void tapDrawerItem(int title) {
        // The menu icon opens the drawer from the start edge, and the drawer must be open before
        // an item can be found.
        click(main.findViewById(R.id.iv_menu));
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        ArrayList<View> found = new ArrayList<>();
        main.mNavigation.findViewsWithText(found, app.getString(title), View.FIND_VIEWS_WITH_TEXT);
        // The click goes to the matched text view's parent, the item's row, rather than to the
        // text itself.
        click((View) found.get(0).getParent());
        // Tapping an item closes the drawer, so every call starts and ends with it closed.
        assertFalse(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndBackClosesTheDrawerFirst() {
        tapDrawerItem(R.string.main_nav_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted());

        tapDrawerItem(R.string.main_nav_feedback);
        // Feedback opens a SENDTO mail intent with a fixed subject and a body that ends in a
        // feedback prompt.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("ExampleSoft: Voice Changer & Editor Pro,version:1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("_35\r\nMy Feedback:"));

        tapDrawerItem(R.string.main_nav_more_app);
        // More apps opens a store search for the publisher.
        assertEquals("market://search?q=pub:Sample Publisher", shadowOf(main).getNextStartedActivity().getDataString());

        tapDrawerItem(R.string.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a plain-text send in a chooser, and its text carries a store details link
        // built from the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        tapDrawerItem(R.string.main_nav_policy);
        CommonDialog policy = (CommonDialog) ShadowDialog.getLatestDialog();
        TextView close = policy.getActionButton(ButtonType.POSITIVE);
        // The policy WebView is the first child of the layout that also holds the close button.
        WebView web = (WebView) ((ViewGroup) close.getParent()).getChildAt(0);
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        policy.onBackPressed();
        // Back is ignored while the policy dialog shows; only its close button dismisses it, and
        // that also destroys the WebView.
        assertTrue(policy.isShowing());
        click(close);
        assertFalse(policy.isShowing());
        assertTrue(shadowOf(web).wasDestroyCalled());

        // Without an email or store app, each says so in a toast.
        shadowOf(app).checkActivities(true);
        tapDrawerItem(R.string.main_nav_feedback);
        assertEquals(app.getString(R.string.usoul_string_email_not_install), ShadowToast.getTextOfLatestToast());
        tapDrawerItem(R.string.main_nav_more_app);
        assertEquals(app.getString(R.string.install_google_play), ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.iv_menu));
        // With the drawer open, the first back only closes it and the activity stays.
        main.onBackPressed();
        settle();
        assertFalse(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Each drawer tap logs one event in tap order, the two failing taps included; closing the
        // policy and pressing back log nothing.
        assertEquals(List.of("drawer setting", "drawer feedback", "drawer more_apps", "drawer share",
                "drawer privacy_policy", "drawer feedback", "drawer more_apps"), events());
    }

    @Test
    public void promoIconHidesForGoodAndOpensTheStorePageWhenTheAppIsAbsent() {
        assertEquals(View.VISIBLE, main.mIvPromoteAd.getVisibility());
        // One tap hides the icon, INVISIBLE so it keeps its layout space, and opens the store page
        // of the promoted app.
        click(main.mIvPromoteAd);
        assertEquals(View.INVISIBLE, main.mIvPromoteAd.getVisibility());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.volumebooster", store.getDataString());
        assertEquals(List.of("main_page ad_icon"), events());

        // A new activity starts with the icon already hidden, so the choice outlives the instance
        // that made it.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, later.mIvPromoteAd.getVisibility());
    }
}
