/*
 * Shows a screen-wide popup pinned to the bottom of the screen that lets the listener pick either
 * a playback speed or a sleep-timer setting. Which of the two it shows depends on the type passed
 * to showDialog before the fragment is shown. onCreateDialog builds the matching layout and
 * preselects the radio for the value held by AudioGlobal.getInstance(). It then attaches a change
 * listener that sends an analytics broadcast, forwards the picked value to the registered callback
 * and dismisses. The callbacks are optional fields set by the host, and a type that matches
 * neither constant falls back to the plain DialogFragment dialog.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.DialogAudioOperationLayoutBinding;
import com.norvavio.excellentclass.databinding.DialogAudioTimeTerminalLayoutBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioSpeedSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioTimeSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.util.Utils;

public class AudioOperationDialog extends DialogFragment {

    /**
     * Values accepted by showDialog; any other int makes onCreateDialog skip both builders and use
     * super's dialog.
     */
    public static final int TYPE_SWITCH_SPEED = 1;
    public static final int TYPE_TIMER_TASK = 2;

    /**
     * Stays at the speed layout when show is called directly instead of showDialog; it is only
     * read in onCreateDialog.
     */
    private int mType = TYPE_SWITCH_SPEED;

    /**
     * Either callback may stay null; selectSpeed and selectTerminalTime check before calling.
     */
    private OnAudioSpeedSelectedCallback speedSelectedCallback;
    private OnAudioTimeSelectedCallback timeSelectedCallback;
    /**
     * Fragment arguments captured in onCreate and read only by uploadChick for its courseId,
     * chapterId, freelearn and buy parameters.
     */
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns super's view; the visible content comes from the Dialog built in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = null;
        // Example: showDialog(fm, tag, TYPE_TIMER_TASK) sets mType to 2, so the timer layout is
        // built here.
        if (mType == TYPE_SWITCH_SPEED){
            dialog = createSpeedDialog();
        }else if (mType == TYPE_TIMER_TASK){
            dialog = createTimerTaskDialog();
        }
        // Reached only when mType is neither constant, since both builders always return a Dialog.
        if (dialog == null){
            dialog = super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    private Dialog createTimerTaskDialog() {
        // The binding layout is inflated without a parent because the Dialog window hosts it
        // through setContentView.
        final Dialog dialog  = new Dialog(getContext(), R.style.BaseDialog);
        final DialogAudioTimeTerminalLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.dialog_audio_time_terminal_layout, null ,false);

        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom and stretches it to the full screen width in pixels
        // from Utils.getScreenMetrics.
        params.gravity = Gravity.BOTTOM;
        params.width = Utils.getScreenMetrics(getContext()).widthPixels;
        window.setAttributes(params);
        // Cancel only sends its event and closes; the stored alarm time is left as is and
        // timeSelectedCallback is not called.
        binding.terminalCancel.setOnClickListener(v -> {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF, "class#timing#cancel");
            dialog.dismiss();
                }
        );

        // -1: stop after the current audio, -2: timer off, otherwise minutes
        switch (AudioGlobal.getInstance().getAudioAlarmTime()){
            // A stored value outside these six cases, for example 45, leaves the group with
            // nothing checked.
            case -1:
                binding.audioTimerMenu.check(R.id.terminal_current_stop);
                break;
            case -2:
                binding.audioTimerMenu.check(R.id.terminal_stop);
                break;
            case 10:
                binding.audioTimerMenu.check(R.id.terminal_10_min_after);
                break;
            case 20:
                binding.audioTimerMenu.check(R.id.terminal_20_min_after);
                break;
            case 30:
                binding.audioTimerMenu.check(R.id.terminal_30_min_after);
                break;
            case 60:
                binding.audioTimerMenu.check(R.id.terminal_60_min_after);
                break;
        }

        // Attached after the preselection above, so restoring the stored alarm does not call back,
        // broadcast or dismiss.
        binding.audioTimerMenu.setOnCheckedChangeListener((group, checkedId) ->{
            switch (checkedId){
                // Each branch hands the minutes, or -1 and -2 for the two special stops, to
                // selectTerminalTime, and its event is broadcast after that helper has already
                // called dismiss.
                case R.id.terminal_10_min_after:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_10_min_after, 10);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#10");
                    break;
                case R.id.terminal_20_min_after:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_20_min_after, 20);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#20");
                    break;
                case R.id.terminal_30_min_after:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_30_min_after, 30);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#30");
                    break;
                case R.id.terminal_60_min_after:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_60_min_after, 60);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#60");
                    break;
                case R.id.terminal_current_stop:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_current_stop, -1);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#on_complete");
                    break;
                case R.id.terminal_stop:
                    selectTerminalTime(binding.audioTimerMenu, R.id.terminal_stop, -2);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF_OPTION, "class#timing#close_time");
                    break;
            }
        });
        return dialog;
    }

    private Dialog createSpeedDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        DialogAudioOperationLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_audio_operation_layout, null ,false);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Same bottom, full-width placement as the timer layout.
        params.gravity = Gravity.BOTTOM;
        params.width = Utils.getScreenMetrics(getContext()).widthPixels;
        window.setAttributes(params);

        // Built here but registered only after the stored speed has been restored below.
        RadioGroup.OnCheckedChangeListener speedListener = (group, checkedId) -> {
            switch (checkedId){
                case R.id.media_speed_75x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_75x, 0.75f);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#0.75");
                    break;
                case R.id.media_speed_100x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_100x, 1.0f);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1");
                    break;
                case R.id.media_speed_125x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_125x, 1.25f);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1.25");
                    break;
                case R.id.media_speed_150x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_150x, 1.5f);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1.5");
                    break;
                case R.id.media_speed_200x:
                    selectSpeed(binding.audioSpeedMenu, R.id.media_speed_200x, 2f);
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#2");
                    break;
            }
        };

        // Cancel stores -1f as the global speed, which matches no radio, so the next speed dialog
        // reaches clearCheck with nothing selected; speedSelectedCallback is not called.
        binding.mediaSpeedCancel.setOnClickListener((v)->{
                AudioGlobal.getInstance().setAudioSpeed(-1f);
                KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#cancel");
                dialog.dismiss();});

         float currentSpeed = AudioGlobal.getInstance().getAudioSpeed();

        // Exact float matches against five literals; any other stored speed, such as 1.1f or the
        // -1f written by cancel, falls through to clearCheck.
        if (currentSpeed == 0.75f){
            // The listener is attached after these checks, so restoring the stored choice does
            // not call back, send an event or dismiss.
            binding.audioSpeedMenu.check(R.id.media_speed_75x);
        }else if (currentSpeed == 1.0f){
            binding.audioSpeedMenu.check(R.id.media_speed_100x);
        }else if (currentSpeed == 1.25f){
            binding.audioSpeedMenu.check(R.id.media_speed_125x);
        }else if (currentSpeed == 1.5f){
            binding.audioSpeedMenu.check(R.id.media_speed_150x);
        }else if (currentSpeed == 2.0f){
            binding.audioSpeedMenu.check(R.id.media_speed_200x);
        }else {
            binding.audioSpeedMenu.clearCheck();
        }
        binding.audioSpeedMenu.setOnCheckedChangeListener(speedListener);

        return dialog;

    }

    /**
     * Builds a button_click event of type GENERAL from the given path and course type plus ids
     * from the arguments, and hands it to WpsApp.throwWokInDebug. memberstate is "no" when
     * Utils.getUserAccountMember returns null and "yes" otherwise, and member_type carries that
     * raw value. It relies on bundle, so it must run after onCreate.
     */
    protected void uploadChick(String s, String coursetype){
        String loginType = Utils.getUserAccountMember();
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path",s)
                .eventParam("courseId", bundle.getString("courseId"))
                .eventParam("chapterId", bundle.getString("chapterId"))
                .eventParam("memberstate",loginType==null?"no":"yes")
                .eventParam("member_type",loginType)
                .eventParam("coursetype", coursetype)
                .eventParam("freelearn", bundle.getString("freelearn"))
                .eventParam("buy", bundle.getString("buy"))
                .build();
        WpsApp.throwWokInDebug(getContext(),eventParcel);
    }


    /**
     * mType must be set before show, because onCreateDialog reads it when the fragment manager
     * creates the dialog.
     */
    public void showDialog(FragmentManager manager, String tag, int type){
        mType = type;
        show(manager, tag);
    }

    /**
     * Called from inside the change listener, where radioId is already checked, so check only
     * re-asserts it. The callback runs before dismiss, and the isShowing guard skips dismiss when
     * no dialog is up.
     */
    private void selectTerminalTime(RadioGroup group, @IdRes int radioId, int time){
        group.check(radioId);
        if (timeSelectedCallback != null){
            timeSelectedCallback.onTimeSelected(time);
        }
        if (getDialog() != null && getDialog().isShowing()){
            dismiss();
        }

    }

    /**
     * Same order as selectTerminalTime: mark the radio, report the speed if a callback is set,
     * then dismiss only while the dialog is showing.
     */
    private void selectSpeed(RadioGroup group, @IdRes int checkId, float speed){
        group.check(checkId);
        if (speedSelectedCallback != null){
            speedSelectedCallback.onSelectedSpeed(speed);
        }
        if (getDialog() != null && getDialog().isShowing()){
            dismiss();
        }
    }


    /**
     * Must be set before a selection is made; with null, picks still dismiss but report nothing to
     * the host.
     */
    public void setSpeedSelectedCallback(OnAudioSpeedSelectedCallback speedSelectedCallback) {
        this.speedSelectedCallback = speedSelectedCallback;
    }


    public void setTimeSelectedCallback(OnAudioTimeSelectedCallback timeSelectedCallback) {
        this.timeSelectedCallback = timeSelectedCallback;
    }

}
