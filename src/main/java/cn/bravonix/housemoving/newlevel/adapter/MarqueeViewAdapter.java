/*
 * Supplies marquee rows from a list of strings: d inflates one custom_marquee_item view and c
 * writes the string for a position into its title.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {
    private Context context;

    public MarqueeViewAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public void c(View convertView, View itemView, int position) {
        TextView tvTitle = itemView.findViewById(R.id.marquee_tv_title);
        // The string comes from a at the given position, so position must be a valid index of that
        // list.
        tvTitle.setText(a.get(position));


    }

    @Override
    public View d(XMarqueeView parent) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_marquee_item, null);
    }
}
