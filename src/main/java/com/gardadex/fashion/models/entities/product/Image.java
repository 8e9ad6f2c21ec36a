/*
 * Holds an image's type and tag strings, both defaulting to empty, with chained setters and plain
 * getters.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class Image {
  String type = "";
  String tag = "";

  public Image type(String type) {
    this.type = type;
    return this;
  }

  public Image tag(String tag) {
    this.tag = tag;
    return this;
  }

  public String getType() {
    return type;
  }

  public String getTag() {
    return tag;
  }
}
