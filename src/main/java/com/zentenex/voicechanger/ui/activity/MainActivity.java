/*
 * Runs the app's home screen, with a navigation drawer, four feature tiles, a promotional icon and
 * ads. `initData` wires everything up. It styles the drawer menu, handles its items and sets the
 * promo icon from a stored preference. It also loads a medium-rectangle banner, shows an
 * interstitial if one is ready and resets `AdManager.actionCounter`. The local-audio and my-saving
 * tiles first request storage permission and leave navigation to a callback. The record and
 * voice-message tiles defer their work through `AdManager.runAfterAd`. Drawer item choices and
 * tile taps are logged with `AppUtils.recordEvent`, and the back key closes an open drawer before
 * doing anything else.
 */
package com.zentenex.voicechanger.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.navigation.NavigationView;
import com.zentenex.voicechanger.ActivityHelper;
import com.zentenex.voicechanger.AdConfig;
import com.zentenex.voicechanger.AdManager;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioPermissionCallback;
import com.zentenex.voicechanger.BannerAdHelper;
import com.zentenex.voicechanger.ButtonType;
import com.zentenex.voicechanger.DialogDismissListener;
import com.zentenex.voicechanger.DialogShowListener;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DrawerToggleListener;
import com.zentenex.voicechanger.MarketLauncher;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SavingPermissionCallback;
import com.zentenex.voicechanger.service.VoiceMessageService;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * These fields are filled in by `MainActivity_ViewBinding`, which assigns them directly, so
     * they must not be private.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation)
    public NavigationView mNavigation;

    @BindView(R.id.iv_promote_ad)
    public ImageView mIvPromoteAd;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick(R.id.iv_menu)
    public void clickMenu() {
        toggleDrawer();
    }

    /**
     * Shared by the menu button and by `onBackPressed`; only the drawer at the start edge is
     * checked and moved.
     */
    public final void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void initData(Bundle bundle) {

        ActivityHelper.setup(this);

        mDrawerLayout.addDrawerListener(new DrawerToggleListener(this));

        // A null tint list stops the menu from recolouring its icons, so each icon keeps its own
        // drawable colours.
        mNavigation.setItemIconTintList(null);

        mNavigation.setItemTextAppearance(R.style.NavigationMenuStyle);
        // Item text is black in every state, since a single-colour `ColorStateList` has no
        // state-specific entries.
        mNavigation.setItemTextColor(ColorStateList.valueOf(Color.BLACK));

        // The drawer closes before any item is handled. Each known item sets `action` and breaks
        // to the shared `recordEvent` call. Unknown IDs return false early, so nothing is logged
        // for them. Returning false also means `NavigationView` does not mark the tapped item as
        // selected.
        mNavigation.setNavigationItemSelectedListener(item -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            String action = "";
            switch (item.getItemId()) {
                case R.id.nav_setting: {
                    startActivity(new Intent(this, SettingActivity.class));
                    action = "setting";
                    break;
                }
                case R.id.nav_feedback: {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
                    // A lookup failure is only printed; the version code for the subject is read
                    // from `info` afterwards.
                    PackageInfo info = null;
                    try {
                        info = getPackageManager().getPackageInfo(
                                getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(
                            Intent.EXTRA_SUBJECT, "ExampleSoft: "
                                    + "Voice Changer & Editor Pro" + ",version:" + info.versionCode);
                    // The body starts with the device model and SDK level, such as "X1_33" for
                    // model X1 on API 33, then CRLF and a prompt line.
                    intent.putExtra(
                            Intent.EXTRA_TEXT, Build.MODEL + "_" + Build.VERSION.SDK_INT
                                    + "\r\n" + "My Feedback:");
                    // If no app handles `mailto`, `startActivity` throws, a toast is shown
                    // instead, and the event is still logged.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.usoul_string_email_not_install, Toast.LENGTH_LONG).show();
                    }
                    action = "feedback";
                    break;
                }
                case R.id.nav_more_app: {
                    // The `market:` URI needs a store app. Without one,
                    // `ActivityNotFoundException` gives the install toast; other failures are only
                    // printed.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "market://search?q=pub:" + "Sample Publisher")));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(this, R.string.install_google_play, Toast.LENGTH_LONG).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    action = "more_apps";
                    break;
                }
                case R.id.nav_share: {
                    try {
                        // A plain-text share with the app name as subject and a store link built
                        // from this package's own name. The chooser lets the user pick the target
                        // app.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        String sAux = "Using Voice Changer & Editor Pro to create awesome audio!!" + "\n\n";
                        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    action = "share";
                    break;
                }
                case R.id.nav_policy: {
                    // Create a WebView
                    WebView view = new WebView(this);
                    // Build and show the alert dialog
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
                    // The `WebView` is given to the dialog as its content and also to the show and
                    // dismiss listeners, which receive the same instance.
                    builder.setCustomView(view, false);
                    builder.setPositiveText(R.string.usoul_string_close);
                    builder.setOnShowListener(new DialogShowListener(view));
                    builder.onDismissListener = new DialogDismissListener(view);
                    // With both flags false, the back key and outside taps do not close the
                    // dialog; only the Close button does.
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    CommonDialog alertDialog = builder.build();
                    // The button colour and window background can only be set on the built dialog,
                    // so they are applied after `build()` and before `show()`.
                    alertDialog.getActionButton(ButtonType.POSITIVE).setTextColor(Color.BLACK);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    alertDialog.show();
                    action = "privacy_policy";
                    break;
                }
                default:
                    return false;
            }
            AppUtils.recordEvent(this, "drawer", action);
            return false;
        });

        // `INVISIBLE` rather than `GONE` hides the icon but keeps its space, so the layout does
        // not shift once the preference is true.
        mIvPromoteAd.setVisibility(AppUtils.getBooleanPref(MyApp.instance, "PREF_CLICKED_PROMOTE_AD", false) ? View.INVISIBLE : View.VISIBLE);

        BannerAdHelper.showAd(this, R.id.layout_ad, AdConfig.mainRectangleAdId, AdSize.MEDIUM_RECTANGLE);
        // The interstitial is shown only if it exists and has loaded. The counter is reset to 0 on
        // both branches, so it counts from zero each time this screen initializes.
        if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
            AdManager.interstitialAd.show();
            AdManager.actionCounter = 0;
        } else {
            AdManager.actionCounter = 0;
        }

    }

    @OnClick(R.id.view_bg_open_audio)
    public void openLocalAudioPage() {
        // Both storage tiles make the same permission request. They differ only in the callback,
        // which receives this activity and handles what happens next.
        AppUtils.requestPermissions(this,
                R.drawable.logo_permission_storage,
                R.string.dialog_permission_msg_storage,
                R.string.dialog_permission_name_storage,
                new AudioPermissionCallback(this),
                Permissions.STORAGE);
    }

    @OnClick(R.id.view_bg_my_saving)
    public void openMySavingPage() {
        AppUtils.requestPermissions(this,
                R.drawable.logo_permission_storage,
                R.string.dialog_permission_msg_storage,
                R.string.dialog_permission_name_storage,
                new SavingPermissionCallback(this),
                Permissions.STORAGE);
    }

    @OnClick(R.id.view_bg_voice_record)
    public void openRecordPage() {
        // The navigation and the log call sit inside the callback, so they run only when
        // `AdManager` invokes it, not at tap time.
        AdManager.runAfterAd(() -> {
            startActivity(new Intent(this, RecordActivity.class));
            AppUtils.recordEvent(this, "main_page", "voice_recording");
        });
    }

    @OnClick(R.id.view_bg_voice_message)
    public void openVoiceMessagePage() {
        AdManager.runAfterAd(() -> {
            VoiceMessageService.launch(this);
            AppUtils.recordEvent(this, "main_page", "voice_message");
        });
    }

    @OnClick(R.id.iv_promote_ad)
    public void clickPromoteAd() {
        // The flag is written first and then read back with the same expression `initData` uses,
        // so the icon hides at once and stays hidden on later launches.
        AppUtils.putBooleanPref(MyApp.instance, "PREF_CLICKED_PROMOTE_AD", true);
        mIvPromoteAd.setVisibility(AppUtils.getBooleanPref(MyApp.instance, "PREF_CLICKED_PROMOTE_AD", false) ? View.INVISIBLE : View.VISIBLE);
        // Collects every installed package name. Flags 0 requests no extra package details.
        List<PackageInfo> pkgAppsList = getPackageManager().getInstalledPackages(0);
        List<String> installedPackages = new ArrayList<>();
        if (pkgAppsList != null) {
            for (int i = 0; i < pkgAppsList.size(); i++) {
                PackageInfo p = pkgAppsList.get(i);
                installedPackages.add(p.packageName);
            }
        }
        // The target package is opened directly when installed. If launching throws, or the
        // package is absent, the flag stays false and its store page is opened instead.
        boolean isCloseAppSuccess = false;
        if (installedPackages.contains("com.example.volumebooster")) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.volumebooster");
            try {
                startActivity(launchIntent);
                isCloseAppSuccess = true;
            } catch (Exception e) {
                isCloseAppSuccess = false;
            }
        }
        if (!isCloseAppSuccess) {
            MarketLauncher.openAppPage(this, "com.example.volumebooster");
        }
        AppUtils.recordEvent(this, "main_page", "ad_icon");
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; otherwise it goes to the dispatcher for normal
        // handling.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            toggleDrawer();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

}
