/*
 * Holds a product listing page: breadcrumbs, campaigns and elements, each starting as an empty
 * list, on top of the page fields inherited from PCBasePage.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCLister extends PCBasePage
{
	public List<PCBreadcrumbsItem> breadcrumbs = new ArrayList<>();
	public List<PCCampaign> campaigns = new ArrayList<>();
	public List<PCElement> elements = new ArrayList<>();

	public List<PCBreadcrumbsItem> getBreadcrumbs()
	{
		return breadcrumbs;
	}

	public List<PCCampaign> getCampaigns()
	{
		return campaigns;
	}

	public List<PCElement> getElements()
	{
		return elements;
	}
}
