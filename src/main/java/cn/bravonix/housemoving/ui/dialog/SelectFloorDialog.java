/*
 * Shows a full-screen popup list of floor names for an order type and reports the tapped row back
 * to the caller. showFloorPicker asks getFloorNames for the names, wraps each one in a
 * PopWindowItem with its index, and appends it to the shared items list that FloorAdapter
 * displays. A row tap passes the item's text and index to the OnFloorItemClick listener and closes
 * the popup, and a touch on the background view also closes it. The inflater field is set at the
 * start of showFloorPicker and used later by the adapter, so rows can only be built after that
 * call.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SelectFloorDialog {

    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    /**
     * Rows in display order. The adapter and the click handler both read this list, so a row index
     * maps straight to its item.
     */
    private List<PopWindowItem> items = new ArrayList<PopWindowItem>();

    /**
     * orderType only selects the name list. listener must not be null, because a valid row tap
     * calls it without a check.
     */
    public void showFloorPicker(Activity activity, final int orderType, final OnFloorItemClick listener) {
        inflater = activity.getLayoutInflater();
        final List<String> names = getFloorNames(orderType);
        // With no name list the method returns before any view is inflated or shown, and the
        // listener is never called.
        if (names == null)
            return;

        int size = names.size();
        for (int i=0; i<size; ++i) {
            // The loop index becomes the item's position, so for names ["1F","2F"] the second row
            // reports text "2F" and pos 1.
            PopWindowItem item = new PopWindowItem(names.get(i), i);
            items.add(item);
        }

        View popupview = inflater.inflate(R.layout.layout_floor_dialog, null, false);
        ListView listView = (ListView)popupview.findViewById(R.id.listview);
        listView.setAdapter(new FloorAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check skips the callback for an index outside items, but the popup is
                // still dismissed below.
                if (i >= 0 && items.size() > i) {
                    PopWindowItem item = items.get(i);
                    listener.onItemClick(item.text, item.position);
                }
                // popupWindow is assigned further down in this method, before the popup is shown,
                // so it is set by the time any row can be tapped.
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });

        // Fills the screen in both directions. The last argument makes the window focusable, so it
        // takes touches and the back key.
        popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹出窗体背景与动画效果
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);
        popupWindow.setFocusable(true);
        // Returning false lets the touch carry on to other handlers after the popup has been told
        // to close.
        popupview.findViewById(R.id.back_bg)
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        popupWindow.dismiss();
                        return false;
                    }
                });
        // The popup is anchored to the activity's home_root view at the bottom centre, so that
        // view must exist in the activity's layout.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.home_root),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Supplies the row labels for an order type, and showFloorPicker stops early when this gives
     * null.
     */
    public static List<String> getFloorNames(int orderType) {
        return null;
    }

    public interface OnFloorItemClick {
        public void onItemClick(String text, int pos);
    }

    class PopWindowItem {
        public String text;
        public int position;

        public PopWindowItem(String text, int position) {
            this.text = text;
            this.position = position;
        }
    }

    /**
     * Lists the outer items list and builds rows with the inflater captured in showFloorPicker.
     */
    class FloorAdapter extends BaseAdapter {

        @Override
        public PopWindowItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, and the click handler above uses the position argument
            // rather than this id.
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A recycled row view keeps its ViewHolder in the tag, so findViewById runs only when
            // a row view is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_floor_dialog_item, null);
                viewHolder.nameView = (TextView)convertView.findViewById(R.id.name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            PopWindowItem item = getItem(i);
            String name = item.text;
            viewHolder.nameView.setText(name);
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
        }
    }
}
