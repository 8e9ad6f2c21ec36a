/*
 * Shows a checkbox that turns a custom date on or off and a date picker for that date, and stores
 * both in Prefs. init copies the stored values into the views and then wires listeners, so that
 * ticking the box or picking a day writes back at once. display passes an empty arguments bundle,
 * so the base class treats this dialog as not full screen.
 */
package com.gardadex.fashion.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Calendar;

/**
 * Hidden settings: a custom activation date, read by ConfigurationManager.getActivationDate()
 * when hidden settings are enabled. Each change is saved at once.
 */
public class HiddenSettingsDialog extends ImmersiveDialogFragment {

    private static final String DIALOG_TAG = HiddenSettingsDialog.class.getSimpleName();

    /**
     * Preference keys: a boolean for whether the custom date is on, and the chosen date as epoch
     * milliseconds.
     */
    private static final String PREFS_CUSTOM_DATE = "prefs_hidden_custom_date";
    private static final String PREFS_ACTIVATION_DATE = "prefs_hidden_activation_date";

    @BindView(R.id.hidden_settings_custom_date)
    CheckBox mCustomDate;

    @BindView(R.id.hidden_settings_date)
    DatePicker mDate;

    public static void display(FragmentManager fm) {
        HiddenSettingsDialog dialog = new HiddenSettingsDialog();
        dialog.setArguments(new Bundle());
        dialog.setCancelable(true);
        dialog.show(fm, DIALOG_TAG);
    }

    @OnClick(R.id.hidden_settings_close)
    void onClose() {
        onBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hidden_settings;
    }

    @Override
    protected void init(View view) {
        boolean customDate = Prefs.getBoolean(PREFS_CUSTOM_DATE, false);
        Calendar calendar = Calendar.getInstance();
        // With no date saved yet, the picker opens on today.
        calendar.setTimeInMillis(Prefs.getLong(PREFS_ACTIVATION_DATE, System.currentTimeMillis()));

        mCustomDate.setChecked(customDate);
        // The picker is disabled while the box is clear, so a date change from the user can only
        // arrive while the custom date is on.
        mDate.setEnabled(customDate);
        mCustomDate.setOnCheckedChangeListener((button, checked) -> {
            Prefs.putBoolean(PREFS_CUSTOM_DATE, checked);
            mDate.setEnabled(checked);
            // Ticking the box saves the day the picker shows, so the stored date matches the
            // screen even if the picker is never touched.
            if (checked) {
                saveDate(mDate.getYear(), mDate.getMonth(), mDate.getDayOfMonth());
            }
        });

        mDate.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (picker, year, month, day) -> saveDate(year, month, day));
    }

    private void saveDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Both Calendar and DatePicker count months from 0, so the month passes through unchanged.
        // Only the day is set, so the stored instant keeps the current time of day from
        // getInstance.
        calendar.set(year, month, day);
        Prefs.putLong(PREFS_ACTIVATION_DATE, calendar.getTimeInMillis());
    }
}
