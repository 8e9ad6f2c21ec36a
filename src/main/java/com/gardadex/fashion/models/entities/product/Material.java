/*
 * Groups a code, a name and a list of Product colors, all set through chained setters that return
 * this. Both strings default to empty and colors to an empty ArrayList. The setter stores the list
 * reference it is given and getColors returns that same list, so changes made through either
 * reference show in the Material.
 */
package com.gardadex.fashion.models.entities.product;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Material {
  String code = "", name = "";
  List<Product> colors = new ArrayList<>();

  public Material code(String code) {
    this.code = code;
    return this;
  }

  public Material name(String name) {
    this.name = name;
    return this;
  }

  public Material colors(List<Product> colors) {
    this.colors = colors;
    return this;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public List<Product> getColors() {
    return colors;
  }
}
