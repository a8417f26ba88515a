/*
 * Drawing constants: two partly transparent colours, with alpha 180 and 163 of 255, and a corner
 * radius of 5.
 */
package cn.bravonix.housemoving.utils;

import android.graphics.Color;

public class Const {

    public static final int COLOR_BLUE = Color.argb(180, 0x3f, 0x91, 0xfc);

    public static final int COLOR_LIGHT_BLUE = Color.argb(163, 0x76, 0xd4, 0xf3);

    public static final float CORNER_RADIUS = 5;
}
