/*
 * Holds one page's data: name, type, three labels, SEO, tracking data, the hieNavigation flag, a
 * design string and a component list. It also serves as the base type tested by the is… methods.
 * The constructor gives every field an empty string, false or a new object, so title getters can
 * call into their labels on a freshly built page. The parcel wrapper creates pages through this
 * constructor and then overwrites the fields with what it reads.
 */
package com.gardadex.fashion.backstage.models.template;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSLabel;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Model for a page
 */
@Parcel
public class BSPage {
	public String name;
	public String type;
	public BSLabel pageTitle;
	public BSLabel subtitle;
	public BSLabel navigationTitle;
	public BSSeo seo;
	public boolean hieNavigation;
	public String designs;
	public Tracking trackingDataLayer;
	public List<BSComponent> components;

	public BSPage() {
		super();
		name = "";
		type = "";
		pageTitle = new BSLabel();
		subtitle = new BSLabel();
		navigationTitle = new BSLabel();
		seo = new BSSeo();
		hieNavigation = false;
		designs = "";
		trackingDataLayer = new Tracking();
		components = new ArrayList<BSComponent>();
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns the label's localised text, while getDefaultPageTitle returns the same label's
	 * default text.
	 */
	public String getPageTitle() {
		return pageTitle.getI18nLabel();
	}

	public String getDefaultPageTitle() {
		return pageTitle.getDefaultLabel();
	}

	public String getSubtitle() {
		return subtitle.getI18nLabel();
	}
	public String getDefaultSubtitle(){
		return subtitle.getDefaultLabel();
	}

	public String getNavigationTitle() {
		return navigationTitle.getI18nLabel();
	}

	public BSSeo getSeo() {
		return seo;
	}

	public boolean isHieNavigation() {
		return hieNavigation;
	}

	public String getDesigns() {
		return designs;
	}

	public Tracking getTrackingDataLayer() {
		return trackingDataLayer;
	}

	public List<BSComponent> getComponents() {
		return components;
	}

	/**
	 * Copies field references rather than contents, so afterwards both pages share the same label,
	 * SEO, tracking and component-list objects, and a change to one list is seen through both
	 * pages.
	 */
	public void clone(BSPage page) {
		this.type = page.type;
		this.pageTitle = page.pageTitle;
		this.subtitle = page.subtitle;
		this.navigationTitle = page.navigationTitle;
		this.seo = page.seo;
		this.hieNavigation = page.hieNavigation;
		this.trackingDataLayer = page.trackingDataLayer;
		this.components = page.components;
	}

	/**
	 * Each check is an instanceof test on the runtime class, so it is also true for any subclass
	 * of the named type.
	 */
	public boolean isHpCollection() {
		return this instanceof BSHpCollection;
	}

	public boolean isNavigation() {
		return this instanceof BSNavigation;
	}

	public boolean isHpFashion() {
		return this instanceof BSHpFashion;
	}

	public boolean isLookGrid() {
		return this instanceof BSLookGrid;
	}

	public boolean isLookSheet() {
		return this instanceof BSLookSheet;
	}

	public boolean isPLPrtw() {
		return this instanceof BSPLPrtw;
	}

	public boolean isPLPAccessories() {
		return this instanceof BSPLPAccessories;
	}

	public boolean isPDPrtw() {
		return this instanceof BSPDPrtw;
	}

	public boolean isPDPAccessories() {
		return this instanceof BSPDPAccessories;
	}
}
