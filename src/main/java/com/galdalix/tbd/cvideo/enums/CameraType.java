/*
 * Integer constants for the two camera kinds, gun and ball.
 */
package com.galdalix.tbd.cvideo.enums;

public interface CameraType {
    public static final int TYPE_GUN = 1;
    public static final int TYPE_BALL = 2;
}
