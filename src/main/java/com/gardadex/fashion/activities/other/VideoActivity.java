/*
 * Shows one video component of a collection page full screen. start() packs the component and the
 * page into the Intent through Parceler, and preInit unpacks them into mComponent and
 * mCollectionPage. init, the click handlers, getPoster and sendStats all read those two fields, so
 * the fields must be filled before any of them runs. init fills the title, the credits and the
 * optional share link, then loads the video by embed code with a poster and may autoplay it. init,
 * the play/pause click and onPause each end with refreshPlayPause, so the button icon follows the
 * player's state.
 */
package com.gardadex.fashion.activities.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.application.StatsConstant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSBaseComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSVideoComponent;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.views.font.FontTextView;
import com.ooyala.android.OoyalaPlayerLayout;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * Full-screen video of a collection component (a video component, or a push carrying a video):
 * the player, its title and credits, play/pause, share and close.
 */
public class VideoActivity extends BaseActivity implements TemplateScreen
{
    // *********************************************************************************************
    // CONSTS
    // *********************************************************************************************

    private static final String ARG_COMPONENT           = "arg_component";
    /**
     * Extra keys shared by start, which writes both models, and preInit, which reads them back, so
     * both sides must use the same names.
     */
    private static final String ARG_COLLECTION_PAGE     = "arg_collection_page";

    // *********************************************************************************************
    // STATIC METHODS
    // *********************************************************************************************

    public static void start(Context context, BSBaseComponent component, CollectionPage collectionPage)
    {
        // Parcels.wrap turns each model into a Parcelable wrapper so it can travel as an Intent
        // extra, and preInit reverses this with Parcels.unwrap.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(ARG_COMPONENT, Parcels.wrap(component));
        intent.putExtra(ARG_COLLECTION_PAGE, Parcels.wrap(collectionPage));
        BaseActivity.start(context, intent);
    }

    // *********************************************************************************************
    // VIEWS
    // *********************************************************************************************

    @BindView(R.id.video_player)        OoyalaPlayerLayout  mPlayerLayout;
    /**
     * The views in this block are filled by VideoActivity_ViewBinding and set back to null by its
     * unbind, so they can be used only between those two calls.
     */
    @BindView(R.id.video_title)         FontTextView        mTitle;
    @BindView(R.id.video_credits)       FontTextView        mCredits;
    @BindView(R.id.video_play_pause)    ImageView           mPlayPause;
    @BindView(R.id.video_share)         FontTextView        mShare;

    /**
     * Set only in preInit; the component's concrete class decides which poster getPoster finds.
     */
    private BSBaseComponent mComponent;
    private CollectionPage mCollectionPage;

    // *********************************************************************************************
    // CLICKS
    // *********************************************************************************************

    @OnClick(R.id.video_close)
    void onClose() { finish(); }

    /**
     * The action is chosen from the player's reported state rather than from the icon, so a click
     * pauses whenever isPlaying() is true, whatever icon is shown.
     */
    @OnClick(R.id.video_play_pause)
    void onPlayPause()
    {
        if (mPlayerLayout.isPlaying())
            mPlayerLayout.pause();
        else
            mPlayerLayout.play();
        // Redraws the button after the toggle: if isPlaying() now reports false, the button shows
        // the play icon again.
        refreshPlayPause();
    }

    @OnClick(R.id.video_share)
    void onShare()
    {
        // Subject and text are the same string: the resource text, a space, the dictionary alias,
        // then " - " and the component name, so with pieces A, B and C both read "A B - C".
        String shareTitle = getString(R.string.share_chanel) + " " + DictionaryManager.getLabel("fashion-alias");
        ShareUtils.share(this, shareTitle + " - " + mComponent.getDefaultName(), shareTitle + " - " + mComponent.getDefaultName(),
                mComponent.getShareLink(), StatsConstant.PAGE_TYPE_VIDEO);
    }

    // *********************************************************************************************
    // LIFECYCLE
    // *********************************************************************************************

    @Override
    protected int getLayoutId() { return R.layout.activity_video; }

    /**
     * Runs before the layout is set, so init() finds both extras unwrapped.
     */
    @Override
    protected void preInit()
    {
        // Parcels.unwrap returns the model held by the wrapper, typed by the field it is assigned
        // to.
        mComponent = Parcels.unwrap(getIntent().getParcelableExtra(ARG_COMPONENT));
        mCollectionPage = Parcels.unwrap(getIntent().getParcelableExtra(ARG_COLLECTION_PAGE));
    }

    @Override
    protected void init()
    {
        mTitle.setText(mComponent.getDefaultName());
        mCredits.setText(DictionaryManager.getLabel(DictionaryManager.VIDEO_CREDITS));

        // The share link shows only for shareable components that carry a label.
        String shareLabel = mComponent.getShareLabel() != null ? mComponent.getShareLabel().getI18nLabel() : "";
        // A null share label became "" above, so TextUtils.isEmpty covers both a missing and an
        // empty label.
        if (mComponent.isShare() && !TextUtils.isEmpty(shareLabel))
        {
            mShare.setText(shareLabel);
            mShare.setVisibility(View.VISIBLE);
        }
        else
            mShare.setVisibility(View.GONE);

        // The embed code and the poster are given before the optional autoplay below, so play()
        // starts this component's video.
        mPlayerLayout.setEmbedCode(mComponent.getEmbedCode());
        mPlayerLayout.setPoster(getPoster());
        if (mComponent.getAutoplay())
            mPlayerLayout.play();
        // Sets the icon to match whether autoplay started playback.
        refreshPlayPause();
    }

    /**
     * Playback stops whenever the screen leaves the foreground, and the icon is reset so the
     * button offers play when the screen is shown again.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        mPlayerLayout.pause();
        refreshPlayPause();
    }

    /**
     * Builds one screen event from the page's tracking axis, the collection state and the
     * lowercased video name; for a haute couture collection and a video named "Look", the screen
     * name is "haute couture - video - look".
     */
    @Override
    public void sendStats()
    {
        Tracking tracking = mCollectionPage.getTracking();

        String category;
        if (mCollectionPage.getCollectionState().isHauteCouture())
            category = "haute couture";
        else
            category = "collections";

        // Lowercased with the device's default locale, so a name such as "Look 1" becomes "look 1"
        // in both the sub-category and the screen name.
        String videoLabel = mComponent.getDefaultName().toLowerCase(Locale.getDefault());

        StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(category)
                .subCategoryLevel1("video")
                .subCategoryLevel2(videoLabel)
                .screenName(category + " - video - " + videoLabel)
                .fshCollection(mCollectionPage.getCollectionCode(), true)
                .contentType("edito")
                .send();
    }

    // *********************************************************************************************
    // UTILS
    // *********************************************************************************************

    /**
     * The button offers the other state: play while paused, pause while playing.
     */
    private void refreshPlayPause()
    {
        // The content description is set together with the icon, so screen readers announce the
        // same action the picture shows.
        if (mPlayerLayout.isPlaying())
        {
            mPlayPause.setImageResource(R.drawable.picto_pause);
            mPlayPause.setContentDescription(DictionaryManager.getLabel(DictionaryManager.ACCESSIBILITY_PAUSE));
        }
        else
        {
            mPlayPause.setImageResource(R.drawable.picto_play);
            mPlayPause.setContentDescription(DictionaryManager.getLabel(DictionaryManager.ACCESSIBILITY_PLAY));
        }
    }

    /**
     * Poster image of the video; only the two video component kinds carry one.
     */
    private String getPoster()
    {
        // Any other component class gets an empty poster string, which init still passes to
        // setPoster.
        if (mComponent instanceof BSVideoComponent)
            return ((BSVideoComponent) mComponent).getOoyalaPoster();
        if (mComponent instanceof BSPushComponent)
            return ((BSPushComponent) mComponent).getOoyalaPoster();
        return "";
    }
}
