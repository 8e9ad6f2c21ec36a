/*
 * Keeps three wishlists (looks, accessories and eyewear) in memory and mirrors them as Gson JSON
 * strings in Prefs. initialize() must be called once Prefs is ready and before any get(), which
 * throws until then. The constructor loads all three lists from Prefs. Each toggle removes an item
 * with the same code or appends it, reports an add or remove event to StatsManager, then rewrites
 * all three stored lists. updateWishlist also rewrites all three.
 */
package com.gardadex.fashion.managers.data;

import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WishlistManager {

    /**
     * Prefs keys for the three JSON lists; renaming one makes the next load start that list empty,
     * since the old key is no longer read.
     */
    private static final String PREFS_WISHLIST_LOOKS = "prefs_wishlist_looks";
    private static final String PREFS_WISHLIST_EYEWEAR = "prefs_wishlist_eyewear";
    private static final String PREFS_WISHLIST_ACCESSORIES = "prefs_wishlist_accessories";


    private static WishlistManager mInstance;

    /**
     * Each call builds a new instance and reloads all three lists from Prefs.
     */
    public static void initialize()
    {
        mInstance = new WishlistManager();
    }

    public static WishlistManager get()
    {
        if(mInstance == null)
        {
            throw new RuntimeException("You have to initialize WishlistManager directly in the Application onCreate() and after Prefs initialization");
        }
        return mInstance;
    }

    private ArrayList<Look> mListedLooks;
    private ArrayList<Product> mListedAccessories;
    private ArrayList<Product> mListedEyewear;

    private WishlistManager()
    {
        readFromPrefs();
    }

    /**
     * A missing or empty stored string starts that list empty; anything else is parsed by Gson as
     * a list of the matching type.
     */
    private void readFromPrefs()
    {
        Gson gson = new Gson();

        String savedLooks = Prefs.getString(PREFS_WISHLIST_LOOKS, "");
        if(savedLooks == null || savedLooks.isEmpty())   {
            mListedLooks = new ArrayList<>();
        }
        else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Look
            // objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<Look>>(){}.getType();
            mListedLooks = gson.fromJson(savedLooks, listType);
        }

        String savedAccessories = Prefs.getString(PREFS_WISHLIST_ACCESSORIES, "");
        if(savedAccessories == null || savedAccessories.isEmpty())   {
            mListedAccessories = new ArrayList<>();
        }
        else {
            Type listType = new TypeToken<ArrayList<Product>>(){}.getType();
            mListedAccessories = gson.fromJson(savedAccessories, listType);
        }

        String savedEyewear = Prefs.getString(PREFS_WISHLIST_EYEWEAR, "");
        if(savedEyewear == null || savedEyewear.isEmpty())   {
            mListedEyewear = new ArrayList<>();
        }
        else {
            Type listType = new TypeToken<ArrayList<Product>>(){}.getType();
            mListedEyewear = gson.fromJson(savedEyewear, listType);
        }
    }

    /**
     * All three lists are written on every save, whichever one changed.
     */
    private void saveToPrefs()
    {
        Gson gson = new Gson();

        String savedLooks = gson.toJson(mListedLooks);
        String savedAccessories = gson.toJson(mListedAccessories);
        String savedEyewear = gson.toJson(mListedEyewear);

        Prefs.putString(PREFS_WISHLIST_LOOKS, savedLooks);
        Prefs.putString(PREFS_WISHLIST_ACCESSORIES, savedAccessories);
        Prefs.putString(PREFS_WISHLIST_EYEWEAR, savedEyewear);
    }

    public int getItemSavedCount()
    {
        // Counts a null list as empty; updateWishlist can store null, since it assigns its
        // arguments without checks.
        int count = 0;
        if(mListedLooks != null)
            count += mListedLooks.size();
        if(mListedAccessories != null)
            count += mListedAccessories.size();
        if(mListedEyewear != null)
            count += mListedEyewear.size();
        return count;
    }

    public boolean hasItems() {
        return hasLooksListed() || hasAccessoriesListed() || hasEyewearListed();
    }

    public boolean hasProducts() {
        return hasAccessoriesListed() || hasEyewearListed();
    }

    /**
     * True only when exactly one of the three categories has items. With all three empty it is
     * false, and with two filled it is false too.
     */
    public boolean isUniqueCategoryListed()
    {
        boolean looks = hasLooksListed();
        boolean accessories = hasAccessoriesListed();
        boolean eyewear = hasEyewearListed();

        return ((looks && !accessories && !eyewear)
                || (!looks && accessories && !eyewear)
                || (!looks && !accessories && eyewear));
    }

    public void updateWishlist(ArrayList<Look> listedLooks, ArrayList<Product> listedAccessories, ArrayList<Product> listedEyewear)
    {
        // The given lists are stored as they are, not copied, so later toggles change the caller's
        // lists too.
        mListedLooks = listedLooks;
        mListedAccessories = listedAccessories;
        mListedEyewear = listedEyewear;
        saveToPrefs();
    }

    //  ---------------------------------------------------------------------------
    //	Tracking
    //  ---------------------------------------------------------------------------
    private void sendEvent(boolean isAdded, String source, String type)
    {
        // The boolean picks the event name sent to StatsManager.
        String event = isAdded ? "add to wishlist" : "remove from wishlist";
        StatsManager.sendEvent(event, source, type);
    }

    //  ---------------------------------------------------------------------------
    //	Looks Logic
    //  ---------------------------------------------------------------------------

    public boolean hasLooksListed()
    {
        return mListedLooks != null && !mListedLooks.isEmpty();
    }

    /**
     * Returns the live list, so changes made through it are not written to Prefs until the next
     * toggle or update.
     */
    public ArrayList<Look> getListedLooks()
    {
        return mListedLooks;
    }

    /**
     * Linear search by code that returns the first match, or null when no listed look has that
     * code.
     */
    public Look getLook(String code)
    {
        for(Look look : mListedLooks)
        {
            if(look.getCode().equals(code))
            {
                return look;
            }
        }
        return null;
    }

    public boolean isLookListed(String code)
    {
        return getLook(code) != null;
    }

    /**
     * Removes the look whose code matches, or appends it when none does, and returns true only for
     * an add. For example, toggling a look already listed removes it and returns false. The look
     * object itself is stored, whereas products go through copyForList().
     */
    public boolean toggleLook(Look look, String source)
    {
        String code = look.getCode();

        boolean added = true;

        for(int i = 0 ; i < mListedLooks.size(); i++)
        {
            if(mListedLooks.get(i).getCode().equals(code))
            {
                added = false;
                mListedLooks.remove(i);
                break;
            }
        }

        if(added)
        {
            mListedLooks.add(look);
        }

        // The event is sent before saving, and the save runs for removals as well as adds.
        sendEvent(added, source, "look");
        saveToPrefs();

        return added;
    }


    //  ---------------------------------------------------------------------------
    //	Accessories Logic
    //  ---------------------------------------------------------------------------

    public boolean hasAccessoriesListed()
    {
        return mListedAccessories != null && !mListedAccessories.isEmpty();
    }

    public ArrayList<Product> getListedAccessories()
    {
        return mListedAccessories;
    }

    public Product getAccessory(String code)
    {
        for(Product product : mListedAccessories)
        {
            if(product.getCode().equals(code))
            {
                return product;
            }
        }
        return null;
    }

    public boolean isAccessoryListed(String code)
    {
        return getAccessory(code) != null;
    }

    /**
     * Same toggle as for looks, but an added product is stored as its copyForList() result rather
     * than the product passed in, so that result is what gets persisted.
     */
    public boolean toggleAccessory(Product product, String source)
    {
        String code = product.getCode();

        boolean added = true;

        for(int i = 0 ; i < mListedAccessories.size(); i++)
        {
            if(mListedAccessories.get(i).getCode().equals(code))
            {
                added = false;
                mListedAccessories.remove(i);
                break;
            }
        }

        if(added)
        {
            mListedAccessories.add(product.copyForList());
        }

        // Reported with the type "products", the same type eyewear uses.
        sendEvent(added, source, "products");
        saveToPrefs();

        return added;
    }


    //  ---------------------------------------------------------------------------
    //	Eyewear Logic
    //  ---------------------------------------------------------------------------

    public boolean hasEyewearListed()
    {
        return mListedEyewear != null && !mListedEyewear.isEmpty();
    }

    public ArrayList<Product> getListedEyewear()
    {
        return mListedEyewear;
    }

    public Product getEyewear(String code)
    {
        for(Product product : mListedEyewear)
        {
            if(product.getCode().equals(code))
            {
                return product;
            }
        }
        return null;
    }

    public boolean isEyewearListed(String code)
    {
        return getEyewear(code) != null;
    }

    /**
     * Mirrors toggleAccessory for the eyewear list, with the same copyForList() storage and
     * "products" event type.
     */
    public boolean toggleEyewear(Product product, String source)
    {
        String code = product.getCode();

        boolean added = true;

        for(int i = 0 ; i < mListedEyewear.size(); i++)
        {
            if(mListedEyewear.get(i).getCode().equals(code))
            {
                added = false;
                mListedEyewear.remove(i);
                break;
            }
        }

        if(added)
        {
            mListedEyewear.add(product.copyForList());
        }

        sendEvent(added, source, "products");
        saveToPrefs();

        return added;
    }

}
