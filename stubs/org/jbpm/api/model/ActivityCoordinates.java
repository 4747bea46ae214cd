/*
 * Stand-in for the workflow library's activity-box type, which cannot be had: the box of an
 * activity on the process diagram (the g="x,y,width,height" of the process definition).
 */
package org.jbpm.api.model;

import java.io.Serializable;

public class ActivityCoordinates implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ActivityCoordinates(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
