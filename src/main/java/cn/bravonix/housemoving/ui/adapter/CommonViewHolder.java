/*
 * Generic holder for list rows. It inflates a row view or adopts an existing one, stores itself in
 * the view under the R.id.tag key, and caches child views by id in a SparseArray so repeated
 * lookups skip findViewById. get() is the entry point; each setter fetches its widget through
 * getView, which casts to the type the caller assigns.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private View itemView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(R.id.tag, this);
    }

    /**
     * There are three cases: with no convertView a new row is inflated; a convertView without a
     * holder tag is wrapped; otherwise the stored holder is reused together with its view cache.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null)  return new CommonViewHolder(context, parent, layoutId, position);
        if (convertView.getTag(R.id.tag) == null) return new CommonViewHolder(convertView);
        return (CommonViewHolder) convertView.getTag(R.id.tag);
    }

    private CommonViewHolder(View convertView) {
        itemView = convertView;
        itemView.setTag(R.id.tag, this);
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * 通过viewId获取控件
     */
    public  <T extends View> T getView(int viewId) {

        // The first lookup for an id stores the result, and later calls return the cached view.
        // The unchecked cast fails with a ClassCastException at the caller's assignment if the
        // type does not match.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setChecked2(int viewId, boolean checked) {
        CheckBox checkBox = getView(viewId);
        checkBox.setChecked(checked);

    }

    public void setImageResource2(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    public void setSpannableText(int viewId, Spannable text) {
        TextView textView = getView(viewId);

        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        }
        textView.setText(text);
    }

    /**
     * text为空时隐藏TextView
     */
    public void setTextOrHide(int viewId, String text) {
        TextView textView = getView(viewId);

        // null or "" leaves the text empty and hides the view; "abc" makes it visible and sets the
        // text.
        if (TextUtils.isEmpty(text)) text = "";
        textView.setVisibility(!TextUtils.isEmpty(text)?View.VISIBLE:View.GONE);
        textView.setText(text);
    }

    public void setTextColor2(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }
}
