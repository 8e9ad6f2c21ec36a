/*
 * Hosts the home page as a vertical container of push components built from the data
 * HomepageManager already holds. It tracks push clicks and turns them into links, and it sends
 * screen stats from the homepage tracking data. It also slides the container up or down when a
 * CollectionAnimEvent arrives. start avoids opening a second home screen when one is already
 * current. Each lifecycle step triggers one manager call: a push check on start, notification
 * settings sent on resume, and the content built in initContent.
 */
package com.gardadex.fashion.activities.other;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.events.collections.CollectionAnimEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.HomepageManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.network.designs.CropYSmall;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.AnimUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.push.PushComponentsContainer;
import com.gardadex.fashion.views.common.push.models.EndPagePush;
import com.gardadex.fashion.views.common.push.models.PushModel;
import com.gardadex.fashion.views.common.push.models.PushPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseNavigationActivity
        implements PushComponentsContainer.PushComponentsContainerListener, TemplateScreen
{
    // *********************************************************************************************
    // STATIC METHODS
    // *********************************************************************************************

    public static void start(Context context)
    {
        // Same as the two-argument start without clearing the task.
        start(context, false);
    }

    /**
     * Does nothing when App reports a HomeActivity as the current activity, so repeated calls do
     * not stack home screens.
     */
    public static void start(Context context, boolean withClearTask)
    {
        // check if the activity is already running
        if (App.getActivity() instanceof HomeActivity)
            return;

        // otherwise, start a new fresh activity
        Intent intent = new Intent(context, HomeActivity.class);

        // With withClearTask, NEW_TASK together with CLEAR_TASK wipes the existing task, so the
        // home screen becomes its only activity and Back leaves the app.
        if (withClearTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    // *********************************************************************************************
    // VIEWS
    // *********************************************************************************************

    @BindView(R.id.home_container)
    PushComponentsContainer mPushComponentsContainer;

    // *********************************************************************************************
    // LIFECYCLE
    // *********************************************************************************************

    @ColorRes
    @Override
    protected int getBackgroundColor() { return R.color.black; }

    @LayoutRes
    @Override
    protected int getContentLayoutId() { return R.layout.activity_home; }

    @Override
    protected boolean withGradientToolbar() { return true; }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Called on every onStart, not just the first one, so a pending push is checked again each
        // time the screen comes back into view.
        PushManager.get().checkPush();
    }

    @Override
    protected void initContent()
    {
        toggleAccengage(true);

        // The presenters come from data that must already be loaded in HomepageManager; this class
        // never fetches it itself.
        List<PushPresenter> pushComponents = buildPushComponentsModels(
                HomepageManager.get().getComponents(), HomepageManager.get().getCropYSmall());

        // The size helper, image transformation and listener are all set before setComponents
        // hands the presenters and end-page pushes to the container.
        mPushComponentsContainer.setPushSizeHelper(SizeManager.getPushHpHelper());
        mPushComponentsContainer.setImageTransformation(CloudinaryHelper.getHomepageTransformation());
        mPushComponentsContainer.setListener(this);
        mPushComponentsContainer.setComponents(pushComponents, NavigationManager.get().getEndPagePushes());

        // The container slides up after a delay taken from the homepage_list_apparition_delay
        // resource.
        AnimUtils.translateUp(mPushComponentsContainer, false, new AnimUtils.Parameters(
                Resources.getInteger(R.integer.homepage_list_apparition_delay)));
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on each resume, so the remote side gets the notification state again after the user
        // comes back, for example from system settings.
        NotificationsManager.get().sendToRemote(this);
    }

    // *********************************************************************************************
    // CALLBACKS
    // *********************************************************************************************

    @Override
    public void onPushClicked(final PushModel pushModel)
    {
        // send event
        if (pushModel instanceof EndPagePush)
            StatsManager.sendEvent("footer", "prefooter homepage", pushModel.getDefaultLabel());
        else
            StatsManager.sendEvent("division homepage", pushModel.getDefaultLabel());

        // launch push link
        handlePushLink(new PushLink()
                .link(pushModel.getLink())
                .linkType(pushModel.getLinkType())
                .linkTargetType(pushModel.getLinkTargetType())
                .openLinkOnly(false));
    }

    /**
     * Reads tracking from HomepageManager and dereferences it directly, so the homepage data must
     * be set before this is called.
     */
    @Override
    public void sendStats()
    {
        Tracking tracking = HomepageManager.get().getTracking();

        StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(tracking.getCategory())
                .screenName(tracking.getScreenName())
                .contentType(tracking.getContentType())
                .send();
    }

    /**
     * EventBus subscriber. mIsEnter picks the direction: true moves the container up, false moves
     * it back down.
     */
    @Subscribe
    public void onAnim(CollectionAnimEvent event)
    {
        if (event.mIsEnter)
            animateEnterCollection();
        else
            animateExitCollection();
    }

    // *********************************************************************************************
    // HELPERS
    // *********************************************************************************************

    private List<PushPresenter> buildPushComponentsModels(List<BSPushComponent> components, CropYSmall cropY)
    {
        // Builds one presenter per component, in the same order, and all of them share the single
        // CropYSmall value. An empty component list gives an empty list.
        List<PushPresenter> pushPresenters = new ArrayList<>();

        for (BSPushComponent component : components)
            pushPresenters.add(PushPresenter.get(component, cropY));

        return pushPresenters;
    }

    // TRANSITION COLLECTION
    public void animateEnterCollection()
    {
        // Posting defers the work to the view's message queue, so the offset is read when the
        // runnable runs, not when the event arrives.
        mPushComponentsContainer.post(() -> {
            final int translationY = getCurrentTranslation();

            // Moves up by the collapsed image offset of the current presenter. With an offset of
            // 300 px, enter shifts the container by -300 and exit by +300. The pair cancels out
            // only if the offset is the same at both calls.
            mPushComponentsContainer.animate()
                    .translationYBy(-translationY)
                    .setDuration(600L)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        });
    }

    public void animateExitCollection()
    {
        // Mirror of animateEnterCollection: same duration and interpolator, opposite direction.
        mPushComponentsContainer.post(() -> {
            final int translationY = getCurrentTranslation();

            mPushComponentsContainer.animate()
                    .translationYBy(+translationY)
                    .setDuration(600L)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        });
    }

    /**
     * Returns 0 when the container has no current presenter, so both animations then run without
     * moving anything.
     */
    private int getCurrentTranslation()
    {
        PushPresenter mainPushBanner = mPushComponentsContainer.getCurrentPushPresenter();
        if (mainPushBanner == null)
            return 0;

        return mainPushBanner.getCollapsedImageY();
    }
}
