/*
 * Shows an empty-state placeholder with an image, a message and an optional action button from
 * common_empty_view. Only the content constructors inflate and fill the layout; the three standard
 * View constructors leave an empty RelativeLayout.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

public class EmptyView extends RelativeLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyView(Context context, int resId, int stringId, boolean up, String text, OnClickListener listener) {
        // Resolves the string resource, then delegates to the String constructor.
        this(context, resId, context.getResources().getString(stringId), up, text, listener);
    }

    public EmptyView(Context context, int resId, String content, boolean up, String text, OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_empty_view, this);
        TextView tv = (TextView) view.findViewById(R.id.common_empty_text);
        ImageView iv = (ImageView) view.findViewById(R.id.common_empty_Image);
        Button btn = (Button) view.findViewById(R.id.common_empty_button);
        tv.setText(content);
        iv.setImageResource(resId);

        // up selects a smaller top padding on the image, 260 rather than 300 raw pixels.
        if (up) {
            iv.setPadding(0, 260, 0, 0);
        } else {
            iv.setPadding(0, 300, 0, 0);
        }
        // The button is shown and labelled only when a listener is given; otherwise it keeps the
        // visibility the layout defines.
        if(listener != null){
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(listener);
        }

    }
}
