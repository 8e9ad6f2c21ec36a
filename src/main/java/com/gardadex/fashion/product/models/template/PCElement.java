/*
 * Holds one product listing entry whose text fields start as empty strings and whose image list
 * starts empty. getFirstImageTag reads the tag of the first image, and clone fills this entry from
 * another one.
 */
package com.gardadex.fashion.product.models.template;

import com.gardadex.fashion.product.models.variant.PCImage;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCElement
{
	public String code = "";
	public String name = "";
	public String nameEn = "";
	public String type = "";
	public String detail = "";

	public List<PCImage> images = new ArrayList<>();

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}

	public String getNameEn()
	{
		return nameEn;
	}

	public String getType()
	{
		return type;
	}

	public String getDetail()
	{
		return detail;
	}

	public List<PCImage> getImages()
	{
		return images;
	}

	/**
	 * Copies the strings by reference and appends element's images to this list without replacing
	 * it. element and both image lists must be non-null, and the PCImage objects end up shared
	 * between the two entries.
	 */
	void clone(PCElement element)
	{
		code = element.code;
		name = element.name;
		nameEn = element.nameEn;
		type = element.type;
		detail = element.detail;

		images.addAll(element.getImages());
	}

	public String getFirstImageTag()
	{
		// An empty image list yields "" rather than null. The images field itself must not be null
		// here.
		if (images.size() > 0)
			return images.get(0).getImageTag();
		return "";
	}
}
