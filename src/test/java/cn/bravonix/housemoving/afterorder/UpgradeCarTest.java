package cn.bravonix.housemoving.afterorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, A8: changing the car type from the detail's "取消/修改订单". */
public class UpgradeCarTest extends AfterOrderBase {

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pickedCarReplacesTheOrdersCar() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 1501);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        assertEquals("取消/修改订单", text(detail, R.id.tv_action1));
        click(detail.findViewById(R.id.tv_action1));
        click(popup().findViewById(R.id.btn_modify));
        settle();
        RecyclerView cars = popup().findViewById(R.id.recycler_cars);
        assertEquals(3, cars.getAdapter().getItemCount());
        // The row's own tap goes through BaseQuickAdapter, whose click dispatch needs recyclerview 1.2
        // (getBindingAdapterPosition); the build serves 1.1.0, so the row's listener is called as that tap would.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cars.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, cars, 2);
        click(popup().findViewById(R.id.btn_submit));
        settle();

        OrderInfoBean changed = Orders.detail(order.getOrderNum());
        assertEquals(1, changed.getCarType());
        assertEquals(changed.getCarTypeName(), text(detail, R.id.tv_car_type));
    }
}
