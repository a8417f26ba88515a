/*
 * Maps the app's car type to the value the service pages receive, passing positive types through
 * unchanged.
 */
package cn.bravonix.housemoving.utils;

/**
 * Car type as the service pages (h5) take it in their query.
 */
public class SelectPager {

    private SelectPager() {
    }

    /**
     * The pages know the app's car types as they are; a type below 1 means none is chosen yet and
     * is sent as 0, which the pages read as "all car types".
     */
    public static int convertCarType(int carType) {
        // Negative values and 0 both become 0.
        return carType > 0 ? carType : 0;
    }
}
