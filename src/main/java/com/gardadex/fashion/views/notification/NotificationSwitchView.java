/*
 * Shows one notification segment as a labelled switch that mirrors the local subscription state
 * kept by NotificationsManager and writes changes back to it. After inflation binds the label and
 * switch, setup must be called first: it stores the notification and an optional listener, builds
 * the internal change listener, then forces the switch to the stored state before attaching that
 * listener. Each later toggle notifies the caller, sends a stats event, saves the new state and
 * refreshes the accessibility description. onAllStateChanged greys the row and hides the switch
 * while subscribedAll is true.
 */
package com.gardadex.fashion.views.notification;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.network.Notification;
import com.gardadex.fashion.tools.MyLog;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.font.FontTextView;

public class NotificationSwitchView extends RelativeLayout {

    @BindView(R.id.notification_label)
    FontTextView mLabel;
    @BindView(R.id.notification_switch)
    SwitchCompat mSwitch;

    private Notification mNotification;
    private OnSwitchListener mOnSwitchListener;
    /**
     * Kept as a field so toggleInternalSwitchListener can attach or detach the same instance; it
     * stays null until setup runs.
     */
    private CompoundButton.OnCheckedChangeListener mInternalOnSwitchListener;

    // --> Constructors

    public NotificationSwitchView(Context context) {
        super(context);
        init();
    }

    public NotificationSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // <-- Constructors

    private void init() {
        // Inflates the row layout into this view and binds mLabel and mSwitch from it; every
        // constructor comes here, so both fields exist before setup is called.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_notification_switch, this, true));
    }

    public void setup(Notification notification, OnSwitchListener onSwitchListener) {
        mNotification = notification;
        mOnSwitchListener = onSwitchListener;

        // The label must be set before setSwitchDescription, which appends mLabel's current text.
        mLabel.setText(DictionaryManager.getLabel(mNotification.getKey()));
        setSwitchDescription();
        // Runs on every checked change once attached: the optional caller callback first, then
        // stats, then the local save, and the description last because it reads the switch's new
        // checked state.
        mInternalOnSwitchListener = (buttonView, isChecked) -> {
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitch(isChecked);
            }
            sendCheckEventAccount(isChecked);
            NotificationsManager.get().setSubscriptionLocal(mNotification.getSegment(), isChecked);
            setSwitchDescription();
        };

        // Reads the stored subscription for this segment so the switch starts in that state.
        boolean subscribed = NotificationsManager.get().isSubscribedLocal(notification.getSegment());
        onStateReady(subscribed);
    }

    /**
     * The listener is attached only after the state is forced, so on the first setup this
     * setChecked sends no stats event and rewrites nothing in storage.
     */
    private void onStateReady(boolean isSubscribed) {
        // force state
        mSwitch.setChecked(isSubscribed);
        toggleInternalSwitchListener(true);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * For subscribedAll true the row gets the greyB background, greyI label text and an INVISIBLE
     * switch, which still keeps its space; false restores a transparent background, black text and
     * a visible switch.
     */
    public void onAllStateChanged(boolean subscribedAll) {
        @ColorRes int color = subscribedAll ? R.color.greyI : R.color.black;
        int visibility = subscribedAll ? INVISIBLE : VISIBLE;
        setBackgroundResource(subscribedAll ? R.color.greyB : R.color.transparent);
        mLabel.setTextColor(Resources.getColor(color));
        mSwitch.setVisibility(visibility);
    }

    /**
     * Acts on the switch directly, so once setup has attached the listener, a call that changes
     * the state runs the full toggle path: callback, stats and save.
     */
    public void setChecked(boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }

    private void toggleInternalSwitchListener(boolean toggle) {
        mSwitch.setOnCheckedChangeListener(toggle ? mInternalOnSwitchListener : null);
    }

    /**
     * Maps the segment to a stats wording, e.g. turning ALL_RTW_HC_SHOW off sends
     * ("notifications_account", "off", "show"); any segment not listed reports "all".
     */
    private void sendCheckEventAccount(boolean isChecked) {
        String checked = isChecked ? "on" : "off";
        String wording;
        switch (mNotification.getSegment()) {
            case "ALL_RTW_BTQ" :
                wording = "in boutiques";
                break;
            case "ALL_CHANEL_NEWS" :
                wording = "chanel news";
                break;
            case "ALL_RTW_HC_SHOW" :
                wording = "show";
                break;
            default:
                wording = "all";
                break;
        }
        StatsManager.sendEvent("notifications_account", checked, wording);
    }

    private void setSwitchDescription() {
        // The key is the opposite of the current state: a checked switch is described with the
        // acc_switch_off label and an unchecked one with acc_switch_on, each followed by a space
        // and the row label.
        String label = DictionaryManager.getLabel(mSwitch.isChecked() ? "acc_switch_off" : "acc_switch_on") + " " + mLabel.getText();
        MyLog.d("setSwitchDescription: " + label);
        mSwitch.setContentDescription(label);
    }

    /**
     * Callback passed to setup; it receives the new checked state before stats and storage are
     * updated.
     */
    public interface OnSwitchListener {

        void onSwitch(boolean isChecked);
    }
}
