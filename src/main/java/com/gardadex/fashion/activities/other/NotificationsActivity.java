/*
 * Shows the notification settings screen. Labels come from the dictionary, and the subscriptions
 * container is filled with one "all" switch followed by one switch per notification in the
 * configuration. Changing the "all" switch is passed on to every other switch. Whenever another
 * switch changes, the "all" switch is checked once every other switch is checked. The locally
 * stored state for "ALL_CHANEL_APP" sets the starting all-state passed to the other switches, and
 * initContent relies on the bound view fields being set.
 */
package com.gardadex.fashion.activities.other;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.network.Notification;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.NavigationToolbar;
import com.gardadex.fashion.views.notification.NotificationSwitchView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseNavigationActivity implements TemplateScreen {

    /**
     * The single-top flag reuses an instance already at the top of the task instead of stacking a
     * second copy of this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseActivity.start(context, intent);
    }

    // -------------------------------------------------------------------------------------------//
    // LOCAL VARIABLES

    private List<NotificationSwitchView> mNotificationOtherViews;
    /**
     * Kept apart from the other switches so onOtherStateChanged can check it without searching the
     * container.
     */
    private NotificationSwitchView mNotificationAllView;

    // -------------------------------------------------------------------------------------------//
    // UI

    @BindView(R.id.notification_title)
    FontTextView mTitle;

    @BindView(R.id.notification_subscriptions_title)
    FontTextView mSubscriptionsTitle;

    @BindView(R.id.notification_subscriptions_container)
    LinearLayout mSubscriptionsContainer;

    @BindView(R.id.notification_newsletter_title)
    FontTextView mNewsletterTitle;

    @BindView(R.id.notification_newsletter_email)
    FontTextView mNewsletterEmail;

    // -------------------------------------------------------------------------------------------//
    // UI EVENTS

    @OnClick(R.id.notification_newsletter_email)
    void onEmailClicked() {
        // A tap on the newsletter email only shows this toast; nothing is subscribed or stored.
        DisplayUtils.toast("Go to newsletter");
    }

    // -------------------------------------------------------------------------------------------//
    // OVERRIDE

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_TRANSPARENT;
    }

    @Override
    protected void initContent() {
        // Both steps write into bound views, so they must run after binding; the switch list is
        // rebuilt on each call.
        setLabels();
        checkNotificationAllState();
    }

    @Override
    public void sendStats() {
        StatBundle.getWithCommonVariables()
                .category("notifications")
                .screenName("notifications")
                .subCategoryLevel1("page")
                .contentType("services")
                .send();
    }

    // -------------------------------------------------------------------------------------------//
    // LABELS

    private void setLabels() {
        this.mTitle.setText(DictionaryManager.getLabel("notifications-settings-title"));
        this.mSubscriptionsTitle.setText(DictionaryManager.getLabel("notifications-settings-subscriptions-title"));
        this.mNewsletterTitle.setText(DictionaryManager.getLabel("notifications-settings-newsletter-title"));
        this.mNewsletterEmail.setText(DictionaryManager.getLabel("notifications-settings-newsletter-placeholder"));
    }

    // -------------------------------------------------------------------------------------------//
    // NOTIFICATIONS

    private void checkNotificationAllState() {
        // The stored local flag for the all-channel key decides the starting all-state that every
        // other switch receives.
        boolean isSubscribedLocal = NotificationsManager.get().isSubscribedLocal("ALL_CHANEL_APP");
        buildNotificationsView(isSubscribedLocal);
    }

    /**
     * The container is emptied first so repeated calls do not stack duplicate switches. The list
     * is recreated so old switches stop receiving all-state changes. The "all" switch itself is
     * always given false, while the others get the stored value.
     */
    private void buildNotificationsView(boolean isSubscribedLocal) {
        // Clear
        mSubscriptionsContainer.removeAllViews();

        // Add "all"
        mNotificationAllView = addNotificationView(NotificationsManager.getNotificationAll(), this::onAllStateChanged, false);

        // Add others
        mNotificationOtherViews = new ArrayList<>();
        // Since addView appends, the switches appear in configuration order below the "all"
        // switch.
        for (Notification notification : ConfigurationManager.getConfiguration().getNotifications()) {
            NotificationSwitchView view = addNotificationView(notification, this::onOtherStateChanged, isSubscribedLocal);
            mNotificationOtherViews.add(view);
        }
    }

    /**
     * Configures the switch with its notification and listener, pushes the given all-state to it,
     * then appends it to the container and returns it so the caller can keep a reference.
     */
    private NotificationSwitchView addNotificationView(Notification notification, NotificationSwitchView.OnSwitchListener listener, boolean isNotificationAllLocalState) {
        NotificationSwitchView view = new NotificationSwitchView(this);
        view.setup(notification, listener);
        view.onAllStateChanged(isNotificationAllLocalState);
        mSubscriptionsContainer.addView(view);
        return view;
    }

    /**
     * Passes the "all" switch's new state to every other switch. With no configured notifications
     * the loop does nothing. It is synchronized on the activity, so it never overlaps
     * onOtherStateChanged.
     */
    private synchronized void onAllStateChanged(boolean isChecked) {
        for (NotificationSwitchView view : mNotificationOtherViews) {
            view.onAllStateChanged(isChecked);
        }
    }

    /**
     * Reads each other switch's current state rather than the passed value. With three switches
     * where two are checked, checking the third leaves none unchecked, so the "all" switch is set
     * to true. An empty list also leaves allChecked true.
     */
    private synchronized void onOtherStateChanged(boolean isChecked) {
        boolean allChecked = true;
        for (NotificationSwitchView view : mNotificationOtherViews) {
            if (!view.isChecked()) {
                allChecked = false;
                break;
            }
        }
        // Only ever checks the "all" switch; when some switch is unchecked, the "all" switch keeps
        // whatever state it had.
        if (allChecked)
            mNotificationAllView.setChecked(true);
    }
}
