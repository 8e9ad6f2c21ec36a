package com.gardadex.fashion.vto.models;

import com.gardadex.fashion.vto.fragments.VtoFragment;

/**
 * The files and settings of one pair of glasses, as handed to VtoFragment.loadGlasses.
 * A null cube face means the bundled faces of assets/ulsdata are used instead.
 */
public class Glasses
{
    // Cube faces of the lens reflection
    public String uri_posX;
    public String uri_negX;
    public String uri_posY;
    public String uri_negY;
    public String uri_posZ;
    public String uri_negZ;

    // PNG layers
    public String uri_frame;
    public String uri_lens;
    public String uri_leg_left;
    public String uri_leg_right;
    public String uri_shadow;

    public double scale = VtoFragment.GLASSES_SCALE_DEFAULT;
    public double transparency = VtoFragment.GLASSES_LENS_ALPHA_DEFAULT;
    public double temples;
    public double shadow;

    public Glasses()
    {
    }
}
