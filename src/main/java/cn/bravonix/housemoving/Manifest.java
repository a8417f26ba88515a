/*
 * Publishes one custom Android permission name as a compile-time string constant.
 */
package cn.bravonix.housemoving;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.bravonix.housemoving.permission.JPUSH_MESSAGE";
    }
}
