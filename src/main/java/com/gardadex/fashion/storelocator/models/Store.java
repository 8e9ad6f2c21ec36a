/*
 * Data model of one store, with helpers that turn its fields into display text. Most helpers read
 * only the first entry of translations and return an empty string when the list is empty. Product
 * grouping depends on the divisions cached in FilterManager, so getDivisionNamesList and
 * getProductList leave products out until divisions are loaded. getStoreOpeningHours merges
 * consecutive days that share the same hours into ranges, using a DictionaryManager label as the
 * joining word.
 */
package com.gardadex.fashion.storelocator.models;

import android.text.TextUtils;

import com.gardadex.fashion.storelocator.managers.DictionaryManager;
import com.gardadex.fashion.storelocator.managers.FilterManager;

import java.util.ArrayList;
import java.util.List;

/*
 * This class represent a store and has a lot of helpers
 *
 */

public class Store {

    /**
     * Localized store fields; the helpers here read only name, address1, address2 and products of
     * the first translation.
     */
    public static class Translation {
        public String name;
        public String address1;
        public String address2;
        public String floor;
        public String mallhotel;
        public String openinghoursnotice;
        public String servicenotice;

        public String cityname;
        public String statename;

        public String division_id;
        public String division_name;

        public List<Product> products;

        public Translation() {
            name = "";
            address1 = "";
            address2 = "";
            floor = "";
            mallhotel = "";
            openinghoursnotice = "";
            servicenotice = "";

            cityname = "";
            statename = "";
            division_id = "";
            division_name = "";

            products = new ArrayList<Product>();
        }
    }

    /**
     * One day's entry. An empty opening string marks a closed day, which getStoreOpeningHours
     * leaves out of its output.
     */
    static class OpeningHours {
        public String day;
        public String opening;

        public OpeningHours() {
            day = "";
            opening = "";
        }
    }

    /**
     * Coordinates are kept as text and parsed only when getLatitude or getLongitude is called.
     */
    public String longitude;
    public String latitude;
    public String cityid;
    public String legacycountryname;
    public String cityname;
    public String stateid;
    public String statename;
    public String countryid;
    public String zipcode;
    public int ischanel;
    public String excludesearch;
    public String posstatus;
    public String externalid;
    public String effectiveenddate;
    public String effectivestartdate;
    public String ranking;
    public String postypeid;
    public String postypename;
    public String email;
    public String phone;
    public String fax;
    public String website;
    public String hasdisplaypicture;
    public String haschanelemployee;
    public String distance;
    public String id;
    public String main_division_id;

    public int index;

    public List<OpeningHours> openinghours;
    public List<Translation> translations;

    /**
     * On a newly built store, every string is empty and both lists are empty, so the helpers can
     * call equals and isEmpty on those fields without null checks.
     */
    public Store() {
        longitude = "";
        latitude = "";
        cityid = "";
        legacycountryname = "";
        cityname = "";
        stateid = "";
        statename = "";
        countryid = "";
        zipcode = "";
        ischanel = 0; // 0 = chanel store | 1 = not
        excludesearch = "";
        posstatus = "";
        externalid = "";
        effectiveenddate = "";
        effectivestartdate = "";
        ranking = "";
        postypeid = "";
        postypename = "";
        email = "";
        phone = "";
        fax = "";
        website = "";
        hasdisplaypicture = "";
        haschanelemployee = "";
        distance = "";
        id = "";
        main_division_id = "";

        openinghours = new ArrayList<OpeningHours>();
        translations = new ArrayList<Translation>();
    }

    public double getLatitude() {
        // Double.valueOf throws NumberFormatException for the empty default or any non-numeric
        // text, and NullPointerException for null.
        return Double.valueOf(latitude);
    }

    public double getLongitude() {
        return Double.valueOf(longitude);
    }

    public String getStoreName() {
        if (translations.isEmpty())
            return "";

        Translation trans = translations.get(0);
        return trans.name;
    }

    /**
     * Builds address1, then address2 only when it is not empty, then zip code and city from the
     * store fields, one per line; for example address1 A1, empty address2, zipcode Z and cityname
     * C give "A1\nZ C".
     */
    public String getStoreAdress() {
        if (translations.isEmpty())
            return "";

        Translation trans = translations.get(0);
        StringBuilder builder = new StringBuilder();
        builder.append(trans.address1);
        builder.append("\n");
        if (!trans.address2.equals("")) {
            builder.append(trans.address2);
            builder.append("\n");
        }
        builder.append(zipcode + " " + cityname);
        return builder.toString();
    }

    /**
     * Keeps the names of products that belong to any of the four known divisions, in product
     * order, joined by ", "; products in no known division are dropped. For example P1 in fashion
     * and P2 in no division give "P1".
     */
    public String getDivisionNamesList() {
        if (translations.isEmpty())
            return "";

        Translation trans = translations.get(0);
        List<String> array = new ArrayList<>();
        for (Product product : trans.products) {
            if (FilterManager.get().isDivision(product.id, FilterManager.DIV_FASHION_ID)) {
                array.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_EYEWEAR_ID)) {
                array.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_WATCHES_JEWELERIE_ID)) {
                array.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_FRAGRANCE_BEAUTY_ID)) {
                array.add(product.name);
            }
        }

        return TextUtils.join(", ", array);
    }

    /**
     * Sorts product names into four division buckets, where the first matching division wins, then
     * writes each non-empty bucket as its division name, a newline and its products one per line.
     * For example fashion {A, B} and eyewear {C} give "F\nA\nB\n\nE\nC", where F and E are the
     * division names.
     */
    public String getProductList() {
        if (translations.isEmpty())
            return "";

        Translation trans = translations.get(0);
        List<String> fashionArray = new ArrayList<>();
        List<String> eyewearArray = new ArrayList<>();
        List<String> watchesArray = new ArrayList<>();
        List<String> fragranceArray = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (Product product : trans.products) {
            if (FilterManager.get().isDivision(product.id, FilterManager.DIV_FASHION_ID)) {
                fashionArray.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_EYEWEAR_ID)) {
                eyewearArray.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_WATCHES_JEWELERIE_ID)) {
                watchesArray.add(product.name);
            }
            else if (FilterManager.get().isDivision(product.id, FilterManager.DIV_FRAGRANCE_BEAUTY_ID)) {
                fragranceArray.add(product.name);
            }
        }

        if (!fashionArray.isEmpty()) {
            builder.append(FilterManager.get().getDivisionName(FilterManager.DIV_FASHION_ID));
            builder.append("\n");
            builder.append(TextUtils.join("\n", fashionArray));
        }

        if (!eyewearArray.isEmpty()) {
            // The blank-line separator is added only after an earlier block has been written, so
            // the text never starts with one.
            if (builder.length() > 0)
                builder.append("\n\n");

            builder.append(FilterManager.get().getDivisionName(FilterManager.DIV_EYEWEAR_ID));
            builder.append("\n");
            builder.append(TextUtils.join("\n", eyewearArray));
        }

        if (!watchesArray.isEmpty()) {
            if (builder.length() > 0)
                builder.append("\n\n");

            builder.append(FilterManager.get().getDivisionName(FilterManager.DIV_WATCHES_JEWELERIE_ID));
            builder.append("\n");
            builder.append(TextUtils.join("\n", watchesArray));
        }

        if (!fragranceArray.isEmpty()) {
            if (builder.length() > 0)
                builder.append("\n\n");

            builder.append(FilterManager.get().getDivisionName(FilterManager.DIV_FRAGRANCE_BEAUTY_ID));
            builder.append("\n");
            builder.append(TextUtils.join("\n", fragranceArray));
        }

        return builder.toString();
    }

    /**
     * ischanel defaults to 0 in the constructor, so a new Store returns true here.
     */
    public boolean isChanelStore() {
        return ischanel == 0;
    }

    /**
     * A null list means no filter and accepts the store. Otherwise the result is true when any
     * product id of the first translation equals any filter id, ignoring case; an empty filter
     * list or an empty translations list gives false.
     */
    public boolean isStoreContainFilter(List<String> productIds) {
        if (productIds == null) {
            return true;
        }

        if (translations.isEmpty())
            return false;

        Translation trans = translations.get(0);
        for (Product product : trans.products) {
            for (String filterId : productIds) {
                if (product.id.equalsIgnoreCase(filterId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the days once and writes a block whenever the hours change. Example: Mon 9-18, Tue
     * 9-18, Wed empty, Thu 10-17 gives "Mon X Tue : \n9-18\n\n" when Wed differs, skips Wed as
     * closed when Thu differs, and writes "Thu : \n10-17\n\n" on the final pass, where X is the
     * SL_CONJONCTION_TO label. Only adjacent days merge, and the text ends with "\n\n".
     */
    public String getStoreOpeningHours() {
        if (openinghours.isEmpty())
            return "";

        StringBuilder builder = new StringBuilder();
        OpeningHours cur;
        OpeningHours prev = null;
        int i = 0;
        int curIndex = 0;
        int beginIndex = 0;
        // i runs from 0 to size inclusive, and prev holds the entry at i - 1, so a change between
        // prev and cur closes the range from beginIndex to i - 1.
        while (i <= openinghours.size()) {
            cur = openinghours.get(curIndex);
            // When i equals size, the list is non-empty, so i is above 0 and prev was set before
            // prev.opening is read below.
            if ((prev != null && !prev.opening.equals(cur.opening)) || i == openinghours.size()) {
                // print and reset, closed days are skipped
                if (!prev.opening.equals("")) {
                    // diff is the number of days in the range; a range of more than one day prints
                    // its first and last day joined by the SL_CONJONCTION_TO label.
                    int diff = i - beginIndex;
                    if (diff > 1) {
                        OpeningHours startDay = openinghours.get(beginIndex);
                        builder.append(startDay.day);
                        builder.append(" ");
                        builder.append(DictionaryManager.getLabel(DictionaryManager.SL_CONJONCTION_TO));
                        builder.append(" ");
                        builder.append(prev.day);
                        builder.append(" : \n");
                        builder.append(prev.opening);
                        builder.append("\n\n");
                    } else {
                        builder.append(prev.day);
                        builder.append(" : \n");
                        builder.append(prev.opening);
                        builder.append("\n\n");
                    }
                }

                // The next range begins at the day whose hours broke the previous one, or past the
                // end on the final pass.
                beginIndex = i;
            }
            // stays on the last day for the final pass that flushes the last range
            if (curIndex < openinghours.size() - 1)
                curIndex += 1;
            i += 1;

            prev = cur;
        }
        return builder.toString();
    }
}
