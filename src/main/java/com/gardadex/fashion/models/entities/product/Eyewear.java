/*
 * Describes eyewear with seven boolean flags and four strings, each set by a chained setter that
 * returns this and read by a plain getter. Defaults are false and the empty string, so an instance
 * built without setters has no null fields, although the setters store whatever they receive, null
 * included.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class Eyewear {
  /**
   * Each flag name serves as a field, a setter taking a boolean and a no-argument getter. Java
   * tells the methods apart by their parameters, so isMirror(true) writes and isMirror() reads.
   */
  boolean isUvProtected = false, isPrescriptionFriendly = false, isPolarized = false,
      isMirror = false, isMat = false, isGradian = false, isGlitter = false;

  /**
   * Eyewear$$Parcelable carries these four strings with writeString, which also takes null.
   */
  String particularity = "", manufacturerAid = "", eyeLensColor = "",
      protectionFilterCategory = "";

  public Eyewear isUvProtected(boolean isUvProtected) {
    this.isUvProtected = isUvProtected;
    return this;
  }

  public Eyewear protectionFilterCategory(String protectionFilterCategory) {
    this.protectionFilterCategory = protectionFilterCategory;
    return this;
  }

  public Eyewear isPrescriptionFriendly(boolean isPrescriptionFriendly) {
    this.isPrescriptionFriendly = isPrescriptionFriendly;
    return this;
  }

  public Eyewear particularity(String particularity) {
    this.particularity = particularity;
    return this;
  }

  public Eyewear manufacturerAid(String manufacturerAid) {
    this.manufacturerAid = manufacturerAid;
    return this;
  }

  public Eyewear eyeLensColor(String eyeLensColor) {
    this.eyeLensColor = eyeLensColor;
    return this;
  }

  public Eyewear isPolarized(boolean isPolarized) {
    this.isPolarized = isPolarized;
    return this;
  }

  public Eyewear isMirror(boolean isMirror) {
    this.isMirror = isMirror;
    return this;
  }

  public Eyewear isMat(boolean isMat) {
    this.isMat = isMat;
    return this;
  }

  public Eyewear isGradian(boolean isGradian) {
    this.isGradian = isGradian;
    return this;
  }

  public Eyewear isGlitter(boolean isGlitter) {
    this.isGlitter = isGlitter;
    return this;
  }

  /**
   * The no-argument forms from here on only return the stored value; they have no side effects.
   */
  public boolean isUvProtected() {
    return isUvProtected;
  }

  public String getProtectionFilterCategory() {
    return protectionFilterCategory;
  }

  public boolean isPrescriptionFriendly() {
    return isPrescriptionFriendly;
  }

  public String getParticularity() {
    return particularity;
  }

  public String getManufacturerAid() {
    return manufacturerAid;
  }

  public String getEyeLensColor() {
    return eyeLensColor;
  }

  public boolean isPolarized() {
    return isPolarized;
  }

  public boolean isMirror() {
    return isMirror;
  }

  public boolean isMat() {
    return isMat;
  }

  public boolean isGradian() {
    return isGradian;
  }

  public boolean isGlitter() {
    return isGlitter;
  }
}
