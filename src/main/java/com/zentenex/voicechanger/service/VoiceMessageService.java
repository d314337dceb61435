/*
 * Runs a set of floating overlay windows for recording and replaying saved voice clips: a small
 * button, a large panel listing saved items, a record view, and a close target at the bottom of
 * the screen. onCreate builds them only when overlays are allowed. It adds the close view first,
 * because every drag handler is handed it, then registers event-bus observers that reload the list
 * from the database when items are added, deleted or renamed. The one player field is shared by
 * list clicks, the playback callbacks and onDestroy, and releasePlayer stops it, frees it and sets
 * it to null. Static accessors expose the fields to the helper callbacks that handle dragging,
 * permissions and recording.
 */
package com.zentenex.voicechanger.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.permission.Rationale;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.AudioPlayer;
import com.zentenex.voicechanger.AudioRouter;
import com.zentenex.voicechanger.AppComponent;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.LargeOverlayDragCallback;
import com.zentenex.voicechanger.SmallOverlayDragCallback;
import com.zentenex.voicechanger.RecordOverlayDragCallback;
import com.zentenex.voicechanger.VoiceProcessingThread;
import com.zentenex.voicechanger.ServiceComponent;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.OverlayPermissionRequest;
import com.zentenex.voicechanger.OverlayRequest;
import com.zentenex.voicechanger.VoiceMessagePlayer;
import com.zentenex.voicechanger.PanelRecordPermissionCallback;
import com.zentenex.voicechanger.adapter.RecyclerOverlayAdapter;
import com.zentenex.voicechanger.OverlayGrantedAction;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.OverlayDeniedAction;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.PlaybackStateListener;
import com.zentenex.voicechanger.PlaybackEndListener;
import com.zentenex.voicechanger.PlaybackErrorListener;
import com.zentenex.voicechanger.ui.dialog.VoiceMessageGuideDialog;
import com.zentenex.voicechanger.ui.view.OverlayRecordView;
import com.zentenex.voicechanger.FloatingWindowDragger;
import com.un4seen.bass.BASS;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Acts as the error, prepared and finished listener for AudioPlayer; each callback keeps the
 * adapter's playing highlight and the router's playing flag in step with the player field.
 */
public class VoiceMessageService extends Service
        implements
        PlaybackErrorListener,
        PlaybackStateListener,
        PlaybackEndListener {

    /**
     * Preference key whose stored value stays true, the default, until clearFirstUseVoiceMessage
     * writes false.
     */
    private static final String KEY_PREF_FIRST_USE_VM_FEATURE =
            "FIRST_USE_VOICE_MESSAGE";

    /**
     * Fetched again in each prepare method; onDestroy sets it to null after removing the windows,
     * and its later checks rely on that.
     */
    public WindowManager windowManager;
    public View smallButtonView;
    public WindowManager.LayoutParams smallButtonParams;
    public View largeView;
    public WindowManager.LayoutParams largeParams;
    public OverlayRecordView recordView;
    public WindowManager.LayoutParams recordParams;
    public FrameLayout closeView;
    public WindowManager.LayoutParams closeParams;
    public RecyclerOverlayAdapter adapter;
    /**
     * Created when the field is initialised, so it posts to the looper of the thread that
     * constructs the service.
     */
    public Handler handler = new Handler();
    public AudioPlayer player;

    /**
     * Lives inside the large panel's layout, so it stays null until ButterKnife.bind runs in
     * prepareLargeOperateView.
     */
    @BindView(R.id.rv_saving_info)
    public RecyclerView mRvSavingInfo;

    /**
     * These observers are registered with observeForever, which ties them to no lifecycle, so they
     * are kept in fields for onDestroy to remove the same instances.
     */
    public Observer<SavingInfo> savingInfoObserver;
    public Observer<List> deleteObserver;
    public Observer<Pair> renameObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both checks must pass: the permission test reports what the system records, and
        // canShowOverlayDialog proves an overlay window can actually be added.
        if (hasOverlayPermissionForFloatingWindow(this) && canShowOverlayDialog()) {
            setupPlayer();
            prepareCloseView();
            prepareLargeOperateView();
            prepareSmallButtonView();
            prepareRecordView();
            initAddingSavedInfo();
            initDeletingSavedInfo();
            initRenamingSavedInfo();
        } else {
            // No views or observers are created on this path, so the null checks in onDestroy
            // cover the fields left unset.
            stopSelf();
        }
    }

    private boolean hasOverlayPermissionForFloatingWindow(Context context) {
        // Below API 23 the overlay permission is granted at install time, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkOverlayPermissionForSDK23(context);
        } else {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkOverlayPermissionForSDK23(Context context) {
        // Apps targeting API 23 or later use Settings.canDrawOverlays; an app with an older target
        // running on a newer system is checked through app-ops by reflection instead.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            return canDrawOverlays(context);
        } else {
            int uid = getApplicationInfo().uid;
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class<?> appOpsClass = AppOpsManager.class;
                Method checkOpNoThrowMethod;
                checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                // The constant is static, so the argument passed to get is ignored.
                Field opSystemAlertWindow = appOpsClass.getDeclaredField("OP_SYSTEM_ALERT_WINDOW");
                int value = (Integer) opSystemAlertWindow.get(Integer.class);
                int result = (Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, getApplicationContext().getPackageName());
                // MODE_FOREGROUND is counted as allowed as well as MODE_ALLOWED.
                return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_FOREGROUND;
            } catch (Throwable e) {
                // Any failure in the reflective lookup counts as allowed, which leaves
                // canShowOverlayDialog in onCreate as the deciding test.
                return true;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    // 试着显示一个悬浮类型的对话框，确认系统确实允许添加悬浮窗
    private boolean canShowOverlayDialog() {
        Dialog dialog = new Dialog(this, R.style.Permission_Theme);
        dialog.getWindow().setType(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE);
        // show throws when the system refuses the window type. The finally block dismisses the
        // dialog on success; after a failure isShowing is false and nothing needs removing.
        try {
            dialog.show();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns true until clearFirstUseVoiceMessage has run once, because true is the default for a
     * missing key.
     */
    public static boolean isFirstUseVoiceMessage() {
        return AppUtils.getBooleanPref(MyApp.instance, KEY_PREF_FIRST_USE_VM_FEATURE, true);
    }

    public static void clearFirstUseVoiceMessage() {
        AppUtils.putBooleanPref(MyApp.instance, KEY_PREF_FIRST_USE_VM_FEATURE, false);
    }

    /**
     * Synchronized on the service, sharing its lock with startWorker and releasePlayer; it
     * configures the static audio engine before any panel can start playback.
     */
    public final synchronized void setupPlayer() {
        AudioPlayer.init(this, AudioPlayer.SAMPLE_RATE);
        AudioPlayer.setVolume(1f); // 设置音量
    }

    private void prepareLargeOperateView() {
        largeView = View.inflate(this, R.layout.layout_overlay_large_operate, null);
        // Binds through VoiceMessageService_ViewBinding, which sets mRvSavingInfo and wires the
        // three buttons to onClick; this must precede the next lines, which use mRvSavingInfo.
        ButterKnife.bind(this, largeView);

        largeView.setVisibility(View.GONE);

        mRvSavingInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        // The list is read from the database once here; the observers registered later replace it
        // on each add, delete or rename event.
        adapter = new RecyclerOverlayAdapter(GreenDaoUtils.queryAllSavingInfos());
        adapter.bindToRecyclerView(mRvSavingInfo);

        // 设置列表项的点击监听器
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SavingInfo info = this.adapter.getItem(position);
            if (info == null) return;

            // The router's playing flag is cleared only when the channel is really playing; a
            // paused or stopped player is released without touching it.
            if (isPlaying()) {
                AudioRouter.Holder.INSTANCE.setPlaying(false);
            }

            releasePlayer();
            if (this.adapter.isCurrentFile(info)) {
                this.adapter.updatePlayingPath(null);
            } else {
                this.adapter.updatePlayingPath(info.getFilePath());
            }
        });

        // Play and pause buttons in the rows are handled by VoiceMessagePlayer, which is given
        // this service.
        adapter.setPlayPauseListener(new VoiceMessagePlayer(VoiceMessageService.this));

        largeParams = new WindowManager.LayoutParams();
        largeParams.type =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE;
        largeParams.format = PixelFormat.TRANSPARENT;
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets touches outside the window and key
        // input reach whatever app is underneath; the same flag set is used for all four overlays.
        largeParams.flags
                = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // With gravity left unset, x and y are offsets from the screen centre, so 0,0 opens the
        // panel in the middle.
        largeParams.x = 0;
        largeParams.y = 0;
        largeParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        largeParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        largeParams.windowAnimations = android.R.style.Animation_Translucent;

        // Each dragger receives closeView, which is why prepareCloseView runs before this method
        // in onCreate.
        largeView.setOnTouchListener(new FloatingWindowDragger(this, largeParams, largeView,
                closeView, new LargeOverlayDragCallback(this)));

        // addView can still fail here, for example if permission is withdrawn after the checks in
        // onCreate; the service then stops itself.
        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(largeView, largeParams);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @OnClick({R.id.iv_help, R.id.iv_record, R.id.iv_zoom_out})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_help:
                VoiceMessageGuideDialog.showGuide(this);
                AppUtils.recordEvent(this, "voice_message", "user_book");
                break;
            // Exactly one of the large panel, small button and record view is visible at a time;
            // this case, showLargePanel and showRecordView each switch between them. At start only
            // the small button is visible.
            case R.id.iv_zoom_out:
                largeView.setVisibility(View.GONE);
                smallButtonView.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.GONE);
                AppUtils.recordEvent(this, "voice_message", "minimize");
                break;
            case R.id.iv_record:
                // Recording is not started here; the outcome of the microphone request goes to
                // PanelRecordPermissionCallback, and the event below is logged whatever that
                // outcome is.
                AppUtils.requestPermissions(this,
                        R.drawable.logo_permission_micro,
                        R.string.dialog_permission_msg_micro,
                        R.string.dialog_permission_name_micro,
                        new PanelRecordPermissionCallback(this),
                        Manifest.permission.RECORD_AUDIO);
                AppUtils.recordEvent(this, "voice_message", "record");
                break;
        }
    }

    private void prepareSmallButtonView() {
        smallButtonView = View.inflate(this, R.layout.layout_overlay_small_button, null);

        smallButtonParams = new WindowManager.LayoutParams();
        smallButtonParams.type =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE;
        smallButtonParams.format = PixelFormat.TRANSPARENT;
        smallButtonParams.flags
                = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // The params were just created, so x is 0 and the sign is positive, and the view is not
        // laid out yet, so its width is 0. On a 1080-pixel-wide screen this gives x = 540,
        // measured from the centre.
        smallButtonParams.x = computeSmallButtonX();
        smallButtonParams.y = 0;
        smallButtonParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        smallButtonParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        smallButtonParams.windowAnimations = android.R.style.Animation_Translucent;

        smallButtonView.setOnTouchListener(new FloatingWindowDragger(this, smallButtonParams,
                smallButtonView, closeView, new SmallOverlayDragCallback(this)));

        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(smallButtonView, smallButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    private void prepareRecordView() {
        recordView = (OverlayRecordView) View.inflate(this, R.layout.layout_overlay_record, null);

        recordView.setVisibility(View.GONE);
        // When the record view reports back, the large panel is shown again.
        recordView.setOnRecordListener(this::showLargePanel);

        recordParams = new WindowManager.LayoutParams();
        recordParams.type =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE;
        recordParams.format = PixelFormat.TRANSPARENT;
        recordParams.flags
                = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // As with the small button, recordParams.x is still 0 here, so the record view starts on
        // the right-hand side.
        recordParams.x = computeRecordX();
        recordParams.y = 0;
        recordParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        recordParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        recordParams.windowAnimations = android.R.style.Animation_Translucent;

        recordView.setOnTouchListener(new FloatingWindowDragger(this, recordParams, recordView,
                closeView, new RecordOverlayDragCallback(this)));

        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(recordView, recordParams);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    public final int computeRecordX() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The sign of the current offset keeps the window on the side it was dragged to. With a
        // width of 1080, a view 200 wide and x = -300, the result is -1 * (880 / 2) = -440, the
        // left edge.
        int orientation = recordParams.x >= 0 ? 1 : -1;
        return orientation * ((dm.widthPixels - recordView.getWidth()) / 2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation changes widthPixels, so both edge-docked windows are moved to the matching edge
        // for the new width; the large panel keeps its own params and is only laid out again.
        smallButtonParams.x = computeSmallButtonX();
        windowManager.updateViewLayout(smallButtonView, smallButtonParams);

        recordParams.x = computeRecordX();
        windowManager.updateViewLayout(recordView, recordParams);

        windowManager.updateViewLayout(largeView, largeParams);
    }

    private void prepareCloseView() {
        closeView = (FrameLayout) View.inflate(this, R.layout.layout_overlay_close, null);
        closeView.setVisibility(View.GONE);

        closeParams = new WindowManager.LayoutParams();
        closeParams.type =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE;
        closeParams.format = PixelFormat.TRANSPARENT;
        closeParams.flags
                = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        closeParams.x = 0;
        closeParams.y = 0;
        closeParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        closeParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom centre and hidden until something makes it visible; it slides in
        // like a soft keyboard.
        closeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        closeParams.windowAnimations = android.R.style.Animation_InputMethod;

        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(closeView, closeParams);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    public final int computeSmallButtonX() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int orientation = smallButtonParams.x >= 0 ? 1 : -1;
        // Same rule as computeRecordX: a negative offset stays on the left, anything else goes to
        // the right edge, and a 0 width before layout puts it half a screen from the centre.
        return orientation * ((dm.widthPixels - smallButtonView.getWidth()) / 2);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    private void initAddingSavedInfo() {
        // The event's payload is ignored; the whole list is read again from the database.
        savingInfoObserver = info -> {
            if (adapter != null) {
                adapter.replaceData(GreenDaoUtils.queryAllSavingInfos());
            }
        };
        LiveEventBus.get("ADD_SAVING_INFO", SavingInfo.class)
                .observeForever(savingInfoObserver);
    }

    private void initDeletingSavedInfo() {
        deleteObserver = list -> {
            if (adapter != null) {
                adapter.replaceData(GreenDaoUtils.queryAllSavingInfos());
                // Each element is cast to SavingInfo, so the list must hold only SavingInfo. When
                // a deleted item is the one playing, playback stops and the highlight is cleared;
                // the loop ends there because there is only one current path.
                for (Object info : list) {
                    if (TextUtils.equals(((SavingInfo) info).getFilePath(),
                            adapter.getCurrentFilePath())) {
                        releasePlayer();
                        AudioRouter.Holder.INSTANCE.setPlaying(false);

                        adapter.updatePlayingPath(null);
                        break;
                    }
                }
            }
        };
        LiveEventBus.get("DELETE_SAVING_INFOS", List.class)
                .observeForever(deleteObserver);
    }

    private void initRenamingSavedInfo() {
        // Both halves of the pair are cast to SavingInfo. If the old path is the one playing, the
        // adapter's current path moves to the new path so the highlight stays on the renamed item.
        renameObserver = pair -> {
            if (adapter != null) {
                SavingInfo oldInfo = (SavingInfo) pair.first;
                SavingInfo newInfo = (SavingInfo) pair.second;

                adapter.replaceData(GreenDaoUtils.queryAllSavingInfos());

                if (TextUtils.equals(oldInfo.getFilePath(), adapter.getCurrentFilePath())) {
                    adapter.setCurrentFilePath(newInfo.getFilePath());
                }
            }
        };
        LiveEventBus.get("RENAME_SAVING_INFO", Pair.class)
                .observeForever(renameObserver);
    }

    /**
     * The created request must be an OverlayPermissionRequest, or the cast throws. Both actions share
     * one ServiceComponent, and all handlers are set before start().
     */
    public static void launch(Context context) {
        ServiceComponent component = new ServiceComponent(context);
        AppComponent appComponent = PermissionUtils.with(context);
        OverlayRequest overlayRequest = AppComponent.OverlayRequestFactory.create(appComponent.source);
        // The rationale forwards the request context, data and executor to
        // AppUtils.requestOverlayPermission, which decides how to ask the user.
        Rationale<Void> rationale = (requestContext, data, executor) ->
                AppUtils.requestOverlayPermission(context, requestContext, data, executor);
        OverlayPermissionRequest config = (OverlayPermissionRequest) overlayRequest;
        config.rationale = rationale;
        config.onGranted = new OverlayGrantedAction(component);
        config.onDenied = new OverlayDeniedAction(component);
        config.start();
    }

    public static void stopVoiceService(Context context) {
        context.stopService(new Intent(context, VoiceMessageService.class));
    }

    public static void showRecordView(VoiceMessageService service) {
        service.largeView.setVisibility(View.GONE);
        service.smallButtonView.setVisibility(View.GONE);
        service.recordView.setVisibility(View.VISIBLE);
        // Posting puts startRecording on the view's message queue, so it runs after this
        // visibility switch instead of during it.
        service.recordView.post(() -> service.beginRecording());
    }

    /**
     * These static accessors give the helper callbacks access to the service's fields and private
     * steps; they add no logic of their own.
     */
    public static AudioPlayer getPlayer(VoiceMessageService service) {
        return service.player;
    }

    /**
     * Replaces the field without releasing any player already stored there and returns the
     * argument that was passed in.
     */
    public static AudioPlayer setPlayer(VoiceMessageService service, AudioPlayer player) {
        service.player = player;
        return player;
    }

    public static void launchWorker(VoiceMessageService service) {
        // Every call starts a new worker thread.
        service.startWorker();
    }

    public static OverlayRecordView getRecordView(VoiceMessageService service) {
        return service.recordView;
    }

    public static WindowManager.LayoutParams getRecordParams(VoiceMessageService service) {
        return service.recordParams;
    }

    public static int getRecordX(VoiceMessageService service) {
        return service.computeRecordX();
    }

    public static void stopPlayer(VoiceMessageService service) {
        service.releasePlayer();
    }

    public static RecyclerOverlayAdapter getAdapter(VoiceMessageService service) {
        return service.adapter;
    }

    public static Handler getHandler(VoiceMessageService service) {
        return service.handler;
    }

    public static WindowManager.LayoutParams getSmallButtonParams(VoiceMessageService service) {
        return service.smallButtonParams;
    }

    public static View getSmallButtonView(VoiceMessageService service) {
        return service.smallButtonView;
    }

    public static WindowManager getWindowManager(VoiceMessageService service) {
        return service.windowManager;
    }

    public static void openLargePanel(VoiceMessageService service) {
        service.showLargePanel();
    }

    public static WindowManager.LayoutParams getLargeParams(VoiceMessageService service) {
        return service.largeParams;
    }

    public static View getLargeView(VoiceMessageService service) {
        return service.largeView;
    }

    public static int getSmallButtonX(VoiceMessageService service) {
        return service.computeSmallButtonX();
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and the router flag cleared before the windows are removed.
        releasePlayer();
        AudioRouter.Holder.INSTANCE.setPlaying(false);

        super.onDestroy();

        // recordView is null when onCreate stopped before creating the views.
        if (recordView != null) {
            recordView.stopRecording(false);
        }

        if (windowManager != null) {
            // Immediate removal, so no overlay window outlives the service. A view whose addView
            // failed has no parent and is not removed, which would throw.
            if (largeView.getParent() != null) windowManager.removeViewImmediate(largeView);
            if (smallButtonView.getParent() != null) windowManager.removeViewImmediate(smallButtonView);
            if (recordView.getParent() != null) windowManager.removeViewImmediate(recordView);
            if (closeView.getParent() != null) windowManager.removeViewImmediate(closeView);

            // With windowManager set to null, a repeated onDestroy skips the removals.
            windowManager = null;
        }

        // Each observer field is null if onCreate never registered it, so only registered
        // observers are removed.
        if (savingInfoObserver != null) {
            LiveEventBus.get("ADD_SAVING_INFO", SavingInfo.class)
                    .removeObserver(savingInfoObserver);
        }
        if (deleteObserver != null) {
            LiveEventBus.get("DELETE_SAVING_INFOS", List.class)
                    .removeObserver(deleteObserver);
        }
        if (renameObserver != null) {
            LiveEventBus.get("RENAME_SAVING_INFO", Pair.class)
                    .removeObserver(renameObserver);
        }
    }

    public void beginRecording() {
        recordView.startRecording();
    }

    public final synchronized void startWorker() {
        // The thread receives this service and starts at once.
        VoiceProcessingThread worker = new VoiceProcessingThread(this);
        worker.start();
    }

    public final void showLargePanel() {
        largeView.setVisibility(View.VISIBLE);
        smallButtonView.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
    }

    /**
     * Calling it again does nothing, because the field is null after the first call; it shares the
     * service's lock with setupPlayer and startWorker.
     */
    public final synchronized void releasePlayer() {
        if (player != null) {
            player.stop();  // 停止播放
            player.release();  // 释放占用的资源
            player = null;
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            // Only the playing state counts, so paused or stalled channels report false;
            // checkError runs after the BASS call to report any error code it left.
            boolean isPlaying = BASS.BASS_ChannelIsActive(player.channel) == BASS.BASS_ACTIVE_PLAYING;
            AudioPlayer.checkError("isPlaying");
            return isPlaying;
        }
        return false;
    }

    @Override
    public void onPlayerError(AudioPlayer audioPlayer, int error) {
        releasePlayer();

        AudioRouter.Holder.INSTANCE.setPlaying(false);

        // Clearing the playing path removes the highlight from the item that failed.
        adapter.updatePlayingPath(null);

        Toast.makeText(getApplicationContext(), R.string.toast_play_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPlayerFinished(AudioPlayer audioPlayer) {
        // Same clean-up as after an error, without the toast.
        releasePlayer();

        AudioRouter.Holder.INSTANCE.setPlaying(false);

        adapter.updatePlayingPath(null);
    }

    @Override
    public void onPlayerPrepared(AudioPlayer audioPlayer) {
        // The null check skips play when the player was released between the prepare call and this
        // callback, for example because another item was tapped.
        if (player != null) {
            AudioRouter.Holder.INSTANCE.setPlaying(true);
            player.play();
        }
    }
}
