/*
 * Treats a null list the same as an empty one, so callers need only one check.
 */
package cn.bravonix.housemoving.newlevel.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        } else return false;
    }
}
