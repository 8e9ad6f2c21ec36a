package com.gardadex.fashion.pagers.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cloudinary.Transformation;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.fashion.helpers.gesture.OpenFullscreenGesture;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.common.ProgressImageView;

import java.util.List;

/**
 * Horizontal pager of images, one full-width page per image tag (a Cloudinary id, or a full URL
 * used as is). Each page view carries its image URL as tag and the transition name
 * ZoomImageActivity matches; a double tap or a pinch on it reports the touch point as fractions of
 * the page.
 */
public class ImagesPagerAdapter extends BaseRecyclerAdapter<String> {

    public interface OnImageClickListener {
        void onImageClicked(View view, int position, float xRatio, float yRatio);
    }

    private int mProductPosition;
    private OnImageClickListener mListener;
    private String mTitle;
    private Transformation mTransformation;
    private boolean mUseProductConfig;
    private int mPagerHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public ImagesPagerAdapter(int productPosition, PagerRecyclerView pager, List<String> imageTags, OnImageClickListener listener) {
        this(productPosition, pager, imageTags, listener, null);
    }

    public ImagesPagerAdapter(int productPosition, PagerRecyclerView pager, List<String> imageTags, OnImageClickListener listener, String title) {
        super(pager, imageTags);
        mProductPosition = productPosition;
        mListener = listener;
        mTitle = title;
    }

    public void setCloudinaryTransformation(Transformation transformation) {
        mTransformation = transformation;
    }

    public void setUseProductConfig(boolean useProductConfig) {
        mUseProductConfig = useProductConfig;
    }

    /**
     * Height of each page in px; pages fill the pager's height until this is set.
     */
    public void setPagerHeight(int height) {
        mPagerHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(parent);
    }

    public class ImageHolder extends BaseHolder<String> implements OpenFullscreenGesture.FullscreenGestureListener {

        private ProgressImageView mImage;

        ImageHolder(ViewGroup parent) {
            super(new ProgressImageView(parent.getContext()));
            mImage = (ProgressImageView) itemView;
            mImage.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPagerHeight));
            mImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Clickable so the page keeps the touch stream and the gesture sees second taps and
            // pinches; the pager still takes horizontal drags.
            mImage.setClickable(true);
            mImage.setOnTouchListener(new OpenFullscreenGesture(parent.getContext(), this));
            if (mTitle != null) {
                mImage.setContentDescription(mTitle);
            }
        }

        @Override
        public void display() {
            int position = getLayoutPosition();
            String url = ImageManager.generateCloudinaryUrl(mItem, mTransformation, mUseProductConfig);

            ViewGroup.LayoutParams params = mImage.getLayoutParams();
            if (params.height != mPagerHeight) {
                params.height = mPagerHeight;
                mImage.setLayoutParams(params);
            }
            // The zoom screen reads the URL back from the tag, and its image carries the same
            // transition name for the shared-element animation.
            mImage.setTag(url);
            ZoomImageActivity.setTransitionName(mImage, mProductPosition, position);

            ImageManager.get().loadImage(mImage, url);
        }

        @Override
        public void openFullscreen(float percentWidth, float percentHeight) {
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onImageClicked(mImage, position, percentWidth, percentHeight);
            }
        }
    }
}
