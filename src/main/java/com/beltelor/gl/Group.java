package com.beltelor.gl;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Meshes drawn together, in the order they were added: later meshes are drawn over earlier ones.
 */
public class Group {
    private final List<Mesh> mChildren = new ArrayList<Mesh>();

    public void add(Mesh mesh) {
        mChildren.add(mesh);
    }

    public void draw(GL10 gl) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).draw(gl);
        }
    }
}
