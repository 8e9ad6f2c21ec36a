/*
 * Extends a listing entry with price data, variants, four PCGroup classifications and two display
 * flags, all starting as empty objects or false. It can be built from a plain PCElement, which
 * copies only the base fields. getEmblematicVariant scans the variants and returns the first
 * emblematic product variant, or the first product variant when none is emblematic.
 */
package com.gardadex.fashion.product.models.template;

import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCItemElement extends PCElement
{
	public PCPrice price = new PCPrice();
	public List<PCVariant> variants = new ArrayList<>();
	public PCGroup fabricGroup = new PCGroup();
	public PCGroup productLine = new PCGroup();
	public PCGroup shape = new PCGroup();
	public PCGroup category = new PCGroup();
	public boolean displayPrice = false;
	public boolean moreWebVariation = false;

	public PCItemElement()
	{
	}

	/**
	 * clone copies the base fields and appends element's images to the empty list set up by the
	 * field initializer. Price, groups, variants and flags keep their defaults.
	 */
	public PCItemElement(PCElement element)
	{
		clone(element);
	}

	public PCPrice getPrice()
	{
		return price;
	}

	public List<PCVariant> getVariants()
	{
		return variants;
	}

	public PCGroup getFabricGroup()
	{
		return fabricGroup;
	}

	public PCGroup getProductLine()
	{
		return productLine;
	}

	public PCGroup getShape()
	{
		return shape;
	}

	public PCGroup getCategory()
	{
		return category;
	}

	public boolean getDisplayPrice()
	{
		return displayPrice;
	}

	public boolean getMoreWebVariation()
	{
		return moreWebVariation;
	}

	// Falls back to the first product variant when none is emblematic
	public PCProductVariant getEmblematicVariant()
	{
		// Keeps the first product variant seen as a fallback, skipping variants of any other
		// class. variants must be non-null. For [plain variant A, product B not emblematic,
		// product C emblematic] it returns C. Without C it returns B, and with no product variants
		// it returns null.
		PCProductVariant replaceVariant = null;
		for (PCVariant variant : variants)
		{
			if (variant instanceof PCProductVariant)
			{
				PCProductVariant productVariant = (PCProductVariant) variant;
				if (productVariant.isEmblematic())
					return productVariant;
				if (replaceVariant == null)
					replaceVariant = productVariant;
			}
		}
		return replaceVariant;
	}
}
