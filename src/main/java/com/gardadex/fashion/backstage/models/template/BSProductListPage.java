/*
 * Extends BSPage with a BSProducts block, and its page-type checks are answered from that block's
 * productline and category name.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

/**
 * Extended model from BSPage for product list page.
 */
@Parcel
public class BSProductListPage extends BSPage {

	public BSProducts products;

	public BSProductListPage() {
		super();
		products = new BSProducts();
	}

	public BSProducts getProducts() {
		return products;
	}

	public void setProducts(BSProducts products) {
		this.products = products;
	}

	/**
	 * True when the products' category name equals this page's name, ignoring case, for example
	 * "Bags" and "bags".
	 */
	public boolean isAllCategory() {
		return products.getFredhopperCategoryName().equalsIgnoreCase(this.name);
	}

	/**
	 * Both checks use the prefix that getCode takes from productline, so "RTW_X" makes this true.
	 */
	public boolean isRtwPage() {
		return products.isRtw();
	}

	public boolean isHandbagPage() {
		return products.isHandbag();
	}

}
