/*
 * Drives a RecyclerView pager for campaign content built from a list of PCElement: setElements
 * turns each item element into a ProductItem and every other element into a CampaignItem, then
 * hands the list to update. Product items are shown by RelatedProductHolder through a
 * ProductPresenter with wishlist support, other items by ImageHolder, which loads a Cloudinary
 * image. Taps open a look sheet or a product sheet and log a stats event, and price changes
 * reported by a presenter are forwarded, with the holder's adapter position, to an optional
 * listener.
 */
package com.gardadex.fashion.pagers.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.looks.LookRtwSheetActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.PriceHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.WishlistableAdapter;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.campaign.CampaignItem;
import com.gardadex.fashion.lists.items.common.ProductItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.mappers.product.ProductMapper;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.cloudinary.Transformation;

import java.util.ArrayList;
import java.util.List;

public class CampaignPagerAdapter extends WishlistableAdapter<BaseItem> {

    /**
     * Optional; when null, price changes from RelatedProductHolder presenters are dropped.
     */
    private ProductPriceChangedListener mProductPriceChangedListener;

    public CampaignPagerAdapter(RecyclerView list) {
        super(list);
    }

    public void setProductPriceChangedListener(ProductPriceChangedListener listener) {
        mProductPriceChangedListener = listener;
    }

    public void setElements(List<PCElement> elements) {
        List<BaseItem> newList = new ArrayList<>();
        for (PCElement element : elements) {
            // A PCItemElement is mapped to a Product through ProductMapper; any other element,
            // including a PCLookProductGroupElement, is wrapped unchanged in a CampaignItem, and
            // element order is kept.
            if (element instanceof PCItemElement)
                newList.add(new ProductItem(ProductMapper.fromItem((PCItemElement) element)));
            else {
                newList.add(new CampaignItem(element));
            }
        }

        update(newList);
    }

    /**
     * Any view type other than TYPE_PRODUCT or TYPE_IMAGE returns null, so every item must report
     * one of these two types.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.TYPE_PRODUCT:
                return new RelatedProductHolder(parent);
            case ViewTypes.TYPE_IMAGE:
                return new ImageHolder(parent);
        }

        return null;
    }

    public class ImageHolder extends BaseHolder<CampaignItem> {
        @BindView(R.id.item_image_picture)
        ProgressImageView mImage;

        public ImageHolder(ViewGroup parent) {
            super(parent, R.layout.item_image);
            // The click is ignored while no item is bound, and only look product group elements
            // react: they log an "in the show" event and open the look sheet with a LookGrid built
            // from the element.
            itemView.setOnClickListener(v -> {
                if (mItem != null) {
                    PCElement element = mItem.getElement();

                    if (element instanceof PCLookProductGroupElement) {
                        sendEvent("in the show");
                        LookRtwSheetActivity.start(getContext(), LookGrid.from((PCLookProductGroupElement) element), ViewHelper.getPivotFromAdapter(itemView));
                    }
                }
            });
        }

        @Override
        public void display() {
            Transformation t = getTransformation();
            String url = ImageManager.generateCloudinaryUrl(mItem.getTag(), t, true);
            ImageManager.get().loadImage(mImage, url);
        }

        /**
         * Picks the in-the-show transformation, sized from the pager helper's ITEM_SIZE, for look
         * product group elements, and the generic pager transformation for every other element.
         */
        private Transformation getTransformation() {
            if (mItem.getElement() instanceof PCLookProductGroupElement) {
                return CloudinaryHelper.getInTheShowTransformation(SizeManager.getPagerHelper().ITEM_SIZE);
            } else {
                return CloudinaryHelper.getPagerTransformation();
            }
        }

        private void sendEvent(String action) {
            StatsManager.sendEvent("pdp acc", action, "visual");
        }
    }

    public class RelatedProductHolder extends WishlistablePresenterHolder<ProductItem, ProductPresenter> {
        @BindView(R.id.item_container)
        View mContainer;

        public RelatedProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_container);
            // The container is sized to the product pager width before the presenter is attached,
            // so each product card spans one pager page.
            int width = SizeManager.getProductPagerHelper().PAGER_WIDTH;
            ViewHelper.setWidth(mContainer, width);
            mPresenter = new ProductPresenter(itemView);
            // Tapping a product logs a "related products" event labelled with the product code and
            // opens that product's sheet.
            mPresenter.setOnClickListener(p -> {
                Product product = mItem.getProduct();
                StatsManager.sendEvent("pdp acc", "related products", product.getCode());
                ProductSheetActivity.start(getContext(), ProductGrid.from(product), ViewHelper.getPivotFromAdapter(itemView));
            });
            mPresenter.setupWishlist(WishlistItemView.ItemLocation.DETAIL, "related products");
            // Each price state change is forwarded with the holder's current adapter position, so
            // the listener can tell which item changed; nothing is sent when no listener is set.
            mPresenter.setProductPriceListener(state -> {
                if (mProductPriceChangedListener != null)
                    mProductPriceChangedListener.onProductPriceChanged(state, getAdapterPosition());
            });

            mPresenter.setCtaDetails(false);
        }

        @Override
        public void display() {
            // A recycled holder keeps the presenter and listeners set up once in its constructor;
            // display only swaps the bound product.
            Product product = mItem.getProduct();
            mPresenter.bind(product);
        }
    }

    /**
     * Receives the new price state and the adapter position of the related product whose price
     * changed.
     */
    public interface ProductPriceChangedListener {
        void onProductPriceChanged(PriceHelper.PriceState state, int position);
    }
}
