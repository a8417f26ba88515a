/*
 * Drives the common-address screens against the local backend for a signed-in user who starts with
 * no saved addresses. The user adds one through AddAddressActivity and picks it. The pick is
 * refused while the stored city is 上海 and accepted in 北京 with result code 18. A fresh screen in
 * edit mode then deletes it, and the test checks both the list and the backend's
 * getCommonAddresses answer. The test must hand the add screen's result back by hand, because
 * Robolectric does not deliver it.
 */
package cn.bravonix.housemoving.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.activity.AddAddressActivity;
import cn.bravonix.housemoving.ui.activity.CommonAddressActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common (favourite) addresses: add, pick, delete. */
public class CommonAddressTest extends AccountFixture {

    /**
     * Builds a new row through the adapter, with no recycled view, and clicks one child of it, so
     * the row's listeners run without laying the list out; position must be below the adapter's
     * count.
     */
    private static void clickRow(ListView list, int position, int viewId) {
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    @Test
    public void anAddedAddressIsListedPickedInTheCurrentCityWithCode18AndDeleted() throws Exception {
        // The backend is reset before each test, so the user starts with an empty address list, as
        // the next assertion expects.
        loggedInAtHome();
        CommonAddressActivity addresses = Robolectric.buildActivity(CommonAddressActivity.class).setup().get();
        settle();
        ListView list = addresses.findViewById(R.id.listView);
        assertEquals(0, list.getAdapter().getCount());

        addresses.findViewById(R.id.common_address_btnAdd).performClick();
        // Peeked, not taken: next() consumes the started intent, and this request is needed later
        // so that receiveResult matches the screen's startActivityForResult call.
        Intent addIntent = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.edit_address_edit_address)).setText("国贸商城");
        // Runs the looper so that the results list under the typed address is filled before its
        // first row is read.
        settle();
        ListView found = add.findViewById(R.id.list_view);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        settle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not return the finished screen's result by itself; this hands RESULT_OK
        // with no data to the list screen, which then shows one address once the looper settles.
        shadowOf(addresses).receiveResult(addIntent, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, list.getAdapter().getCount());
        ConfigUtils.getInstance(addresses).putValue(ConfigEnum.CURRECT_CITY, "上海");
        // Without this the refusal toast could fall inside the app's pause between toasts and not
        // show, leaving an older toast as the latest.
        pastToastPause();
        clickRow(list, 0, R.id.poilist_address);
        assertEquals("该城市还未开通,敬请期待。", ShadowToast.getTextOfLatestToast());
        assertFalse(addresses.isFinishing());
        // The same row in the same screen is accepted once the stored city is back to 北京, which
        // finishes the screen with code 18 and the BRPoi extra.
        ConfigUtils.getInstance(addresses).putValue(ConfigEnum.CURRECT_CITY, "北京");
        clickRow(list, 0, R.id.poilist_address);
        assertTrue(addresses.isFinishing());
        assertEquals(18, shadowOf(addresses).getResultCode());
        BRPoi picked = shadowOf(addresses).getResultIntent().getParcelableExtra("BRPoi");
        assertEquals("国贸商城", picked.getDeliverAddress());
        // A tolerance of 0.1 accepts any latitude from 39.8 to 40.0, so small differences in the
        // picked result's coordinates don't fail the check.
        assertEquals(39.9, picked.getDeliverLat(), 0.1);

        // A new screen reads the list again, so the delete below works on the saved address rather
        // than on the earlier screen's rows.
        CommonAddressActivity again = Robolectric.buildActivity(CommonAddressActivity.class).setup().get();
        settle();
        ListView listAgain = again.findViewById(R.id.listView);
        // The right button switches the rows into edit mode, where the row's delete view is
        // clicked.
        again.findViewById(R.id.common_right_button).performClick();
        clickRow(listAgain, 0, R.id.list_item_delete);
        settle();
        assertEquals(0, listAgain.getAdapter().getCount());
        // Checks the deletion on the backend too, not only in the adapter.
        assertEquals(0, service().getCommonAddresses(new RequestParams()).to(BackendTest::first).getData().size());
    }
}
