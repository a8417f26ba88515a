package cn.bravonix.housemoving.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 待提醒补差价的订单 (orders whose extra charges the home page still has to ask about).
 */
public class StorageExtraChargeOrder extends Storage<List<StorageExtraChargeOrder.ExtraChargeOrder>> {

    private static final String KEY = "extra_charge_orders";

    @Override
    List<ExtraChargeOrder> read() {
        return readJson(KEY, new TypeToken<List<ExtraChargeOrder>>() {
        }.getType());
    }

    @Override
    void saveInfo(List<ExtraChargeOrder> value) {
        saveJson(KEY, value);
    }

    /**
     * @return the stored orders, or an empty list; the list may be changed and saved back
     */
    public List<ExtraChargeOrder> getOrders() {
        List<ExtraChargeOrder> orders = get();
        return orders == null ? new ArrayList<ExtraChargeOrder>() : orders;
    }

    public void saveOrders(List<ExtraChargeOrder> orders) {
        set(orders);
    }

    public static class ExtraChargeOrder {
        public String orderNum;

        public ExtraChargeOrder() {
        }

        public ExtraChargeOrder(String orderNum) {
            this.orderNum = orderNum;
        }
    }
}
