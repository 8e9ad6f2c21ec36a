/*
 * Product group element for a look, holding variant references and groups on top of the parent
 * element's data. Strings start empty and lists start as empty lists, though the parcel reader can
 * set a list to null.
 */
package com.gardadex.fashion.product.models.template;

import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCProductVariant;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCLookProductGroupElement extends PCElement {

    public String passageNumber = "";
    public List<PCProductVariant> references = new ArrayList<PCProductVariant>();
    public String secondid = "";
    public List<PCGroup> collections = new ArrayList<PCGroup>();

    public PCLookProductGroupElement(){ super(); }
    /**
     * Builds from an existing PCElement by passing it to the inherited clone.
     */
    public PCLookProductGroupElement(PCElement element){
        clone(element);
    }

    public String getPassageNumber() { return this.passageNumber; }
    public List<PCProductVariant> getReferences() { return this.references; }
    public String getSecondid() { return this.secondid; }
    public List<PCGroup> getCollections() { return this.collections; }

    // First collection, or an empty group when there is none
    public PCGroup getCollection(){
        // collections must be non-null here. The fallback group is new on each call and not
        // stored, so changes to it are lost.
        if(!collections.isEmpty()) return collections.get(0);
        return new PCGroup();
    }
    public String getCollectionName(){ return getCollection().getLabel(); }
}
