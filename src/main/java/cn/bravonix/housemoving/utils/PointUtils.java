/*
 * Decides which restriction area a place falls in and keeps the current city's areas in local
 * storage. syncLimitPoints fetches a city's list on an IO thread and writes it through
 * StorageLimeitPoint on the main thread. getVlan takes such a list as a parameter and tests the
 * place first against each area's polygon, then falls back to a district-name match. contains is
 * the point-in-polygon test both steps rely on.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.storage.StorageLimeitPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The city's traffic-restriction areas (限行圈, Setting/vlanV2). An address inside one of them
 * carries that area's id as its vlan; 0 means unrestricted. Vlans change the bookable times and
 * the price.
 */
public class PointUtils {

    /**
     * The id of the restriction area the place lies in, 0 when none. When several areas contain
     * the place (nested rings), the innermost ring (smallest areatype) wins. An area without a
     * polygon covers its whole district, matched by the district name its name starts with.
     */
    public static int getVlan(Context context, Double lat, Double lng, String district, List<LimitPointBean> limitPoints) {
        // A null or empty list makes every place unrestricted.
        if (limitPoints == null || limitPoints.isEmpty()) {
            return 0;
        }
        LimitPointBean found = null;
        // Without both coordinates the polygon pass is skipped and only the district fallback can
        // match.
        if (lat != null && lng != null) {
            for (LimitPointBean point : limitPoints) {
                // Polygon points are longitude first, so lng is passed as x and lat as y. On equal
                // areatype the earlier area in the list is kept, since only a strictly smaller
                // areatype replaces found.
                if (contains(point.getPologory(), lng, lat)
                        && (found == null || point.getAreatype() < found.getAreatype())) {
                    found = point;
                }
            }
        }
        // The district pass runs only when no polygon matched, so a polygon hit always beats a
        // whole-district area. Here the first matching area in list order wins, whatever its
        // areatype.
        if (found == null && !TextUtils.isEmpty(district)) {
            for (LimitPointBean point : limitPoints) {
                // Uses the same threshold as contains: an area whose polygon has fewer than three
                // points counts as having none.
                boolean noPolygon = point.getPologory() == null || point.getPologory().size() < 3;
                if (noPolygon && point.getDistrict() != null && point.getDistrict().startsWith(district)) {
                    found = point;
                    break;
                }
            }
        }
        return found == null ? 0 : found.getId();
    }

    /**
     * Ray casting: whether (x, y) = (longitude, latitude) lies inside the polygon, whose points are
     * [longitude, latitude] pairs. Polygons with fewer than three points contain nothing.
     */
    static boolean contains(List<List<Double>> polygon, double x, double y) {
        if (polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        int n = polygon.size();
        // j trails i by one and starts at the last point, so each edge (j, i) is visited once,
        // including the closing edge from the last point back to the first.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            List<Double> pi = polygon.get(i);
            List<Double> pj = polygon.get(j);
            // A malformed point is skipped, which drops both edges touching it.
            if (pi == null || pj == null || pi.size() < 2 || pj.size() < 2) {
                continue;
            }
            double xi = pi.get(0), yi = pi.get(1);
            double xj = pj.get(0), yj = pj.get(1);
            // An edge counts when it straddles the horizontal line through y and crosses it to the
            // right of x; each such crossing flips inside. The straddle test guarantees yi != yj,
            // so the division is never by zero. For example, with the square
            // (0,0),(2,0),(2,2),(0,2) and the point (1,1), only the edges at x=2 and x=0 straddle
            // y=1. Only the crossing at 2 lies right of 1, so there is one flip and inside ends
            // true.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Replaces the stored restriction areas with those of city. The old city's areas are dropped
     * at once, so they never apply to the new city; a failed request leaves none.
     */
    public static void syncLimitPoints(Context context, String city) {
        final StorageLimeitPoint storage = new StorageLimeitPoint();
        // Storage is cleared before the request, so callers reading it while the request is in
        // flight see no areas.
        storage.set(null);
        RequestParams params = new RequestParams();
        params.put("orderCity", city);
        BravoNixNetworkApi.createService(BravoNixService.class).getLimitPoints(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<LimitPointBean>>() {
                    @Override
                    public void onSuccess(List<LimitPointBean> limitPointBeans) {
                        // Runs on the main thread because of observeOn, and fills the storage
                        // cleared above.
                        storage.set(limitPointBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
