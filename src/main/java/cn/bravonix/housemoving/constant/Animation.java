/*
 * Holds two fixed, ordered int arrays of 63 entries each, for a frame-by-frame animation. One
 * array is built from generated drawable references and the other from integer literals. Nothing
 * here plays the frames; callers step an index through one array and use the value at each
 * position. The fields are final, but the arrays are not, so any caller can overwrite elements.
 */
package cn.bravonix.housemoving.constant;

import cn.bravonix.housemoving.R;

public class Animation {

    /**
     * The order is not numeric, so index i is not frame i. It starts with frame 00000, then 00011
     * to 00055 in steps of 11, then 00060 to 00062, then every remaining frame in ascending order.
     * For example, index 1 holds anima_00011 and index 9 holds anima_00001.
     */
    public static final int[] animFrameIds = new int[]{
            R.drawable.anima_00000, R.drawable.anima_00011, R.drawable.anima_00022, R.drawable.anima_00033, R.drawable.anima_00044,
            R.drawable.anima_00055, R.drawable.anima_00060, R.drawable.anima_00061, R.drawable.anima_00062, R.drawable.anima_00001, R.drawable.anima_00002,
            R.drawable.anima_00003, R.drawable.anima_00004, R.drawable.anima_00005, R.drawable.anima_00006, R.drawable.anima_00007, R.drawable.anima_00008,
            R.drawable.anima_00009, R.drawable.anima_00010, R.drawable.anima_00012, R.drawable.anima_00013, R.drawable.anima_00014, R.drawable.anima_00015,
            R.drawable.anima_00016, R.drawable.anima_00017, R.drawable.anima_00018, R.drawable.anima_00019, R.drawable.anima_00020, R.drawable.anima_00021,
            R.drawable.anima_00023, R.drawable.anima_00024, R.drawable.anima_00025, R.drawable.anima_00026, R.drawable.anima_00027, R.drawable.anima_00028,
            R.drawable.anima_00029, R.drawable.anima_00030, R.drawable.anima_00031, R.drawable.anima_00032, R.drawable.anima_00034, R.drawable.anima_00035,
            R.drawable.anima_00036, R.drawable.anima_00037, R.drawable.anima_00038, R.drawable.anima_00039, R.drawable.anima_00040, R.drawable.anima_00041,
            R.drawable.anima_00042, R.drawable.anima_00043, R.drawable.anima_00045, R.drawable.anima_00046, R.drawable.anima_00047, R.drawable.anima_00048,
            R.drawable.anima_00049, R.drawable.anima_00050, R.drawable.anima_00051, R.drawable.anima_00052, R.drawable.anima_00053, R.drawable.anima_00054,
            R.drawable.anima_00056, R.drawable.anima_00057, R.drawable.anima_00058, R.drawable.anima_00059};


    /**
     * This array has the same 63 entries as animFrameIds, and the literals step through the same
     * non-numeric order. They are fixed in source, so they stay as written when the generated R
     * values change after resources are added or renamed.
     */
    public static final int[] animFrameIdsAlt = new int[]{
            2131231491, 2131231502, 2131231513, 2131231524, 2131231535,
            2131231546, 2131231551, 2131231552, 2131231553, 2131231492, 2131231493,
            2131231494, 2131231495, 2131231496, 2131231497, 2131231498, 2131231499,
            2131231500, 2131231501, 2131231503, 2131231504, 2131231505, 2131231506,
            2131231507, 2131231508, 2131231509, 2131231510, 2131231511, 2131231512,
            2131231514, 2131231515, 2131231516, 2131231517, 2131231518, 2131231519,
            2131231520, 2131231521, 2131231522, 2131231523, 2131231525, 2131231526,
            2131231527, 2131231528, 2131231529, 2131231530, 2131231531, 2131231532,
            2131231533, 2131231534, 2131231536, 2131231537, 2131231538, 2131231539,
            2131231540, 2131231541, 2131231542, 2131231543, 2131231544, 2131231545,
            2131231547, 2131231548, 2131231549, 2131231550};


}
