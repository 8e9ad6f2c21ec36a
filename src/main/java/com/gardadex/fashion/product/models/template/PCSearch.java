/*
 * Search result model that adds nothing to PCLister; all of its state is inherited.
 */
package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

@Parcel
public class PCSearch extends PCLister {}
