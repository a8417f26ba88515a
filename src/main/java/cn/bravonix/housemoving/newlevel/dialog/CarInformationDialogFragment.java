/*
 * Displays a titled information card in a fixed-size dialog window with a transparent background,
 * listing the texts and images supplied as argument lists. newInstance stores the two lists and
 * the title in the arguments, and onCreateView inflates the container layout and keeps its two row
 * containers. onViewCreated reads the arguments back and inflates one row per text and one per
 * image string into those containers, and onStart sizes the window. A close button dismisses the
 * dialog, and lifecycle changes are forwarded to the Sensors Data fragment tracker.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class CarInformationDialogFragment extends DialogFragment {

    /**
     * Row containers filled in onViewCreated; each is made visible only when its list has at least
     * one entry.
     */
    private LinearLayout descriptionLayout;
    private LinearLayout imageDescriptionLayout;
    /**
     * These are replaced by the argument lists in onViewCreated, which may be null, so the empty
     * defaults matter only before then.
     */
    private ArrayList<String> words = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();

    /**
     * tValue becomes the title; when it is null or absent, onViewCreated falls back to its default
     * title.
     */
    public static CarInformationDialogFragment newInstance(ArrayList<String> words, ArrayList<String> images, String tValue) {
        CarInformationDialogFragment carInformationDialogFragment = new CarInformationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("words", words);
        bundle.putStringArrayList("images", images);
        bundle.putString("tValue", tValue);
        carInformationDialogFragment.setArguments(bundle);
        return carInformationDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_type_3_information_dialog, container, false);
        descriptionLayout = view.findViewById(R.id.ll_description);
        imageDescriptionLayout = view.findViewById(R.id.ll_image_description);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so its window can be sized here; getDialog() is non-null
        // only while the fragment is shown as a dialog.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            int width = AndroidUtils.dpToPx(getContext(), 290);
            int height = AndroidUtils.dpToPx(getContext(), 460);
            // Fixed at 290 by 460 dp, converted to pixels for the current display.
            dialogWindow.setLayout(width, height);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is assumed non-null, so the fragment has to be created through
        // newInstance.
        words = getArguments().getStringArrayList("words");
        images = getArguments().getStringArrayList("images");
        setCancelable(true);
        Button btnClose = view.findViewById(R.id.btn_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getArguments().getString("tValue", "小面车型说明"));
        btnClose.setOnClickListener((v) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (words != null && words.size() > 0) {
            descriptionLayout.setVisibility(View.VISIBLE);
            // Rows are appended in list order, one inflated row per text.
            for (int i = 0; i < words.size(); i++) {
                @SuppressLint("InflateParams")
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.car_info_tv_description, null, false);
                TextView textView = inflate.findViewById(R.id.tv_description);
                textView.setText(words.get(i));
                descriptionLayout.addView(inflate);
            }
        }
        if (images != null && images.size() > 0) {
            imageDescriptionLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < images.size(); i++) {
                @SuppressLint("InflateParams")
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.car_info_im_description, null, false);
                ImageView imageView = inflate.findViewById(R.id.iv_car1);
                // For a missing or destroyed activity the image load is skipped, but the empty row
                // is still added.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    ImageLoad.load(getActivity(), imageView, images.get(i));
                }
                imageDescriptionLayout.addView(inflate);
            }

        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
