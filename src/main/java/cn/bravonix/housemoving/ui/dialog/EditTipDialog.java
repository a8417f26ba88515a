/*
 * Fragment dialog for editing a tip amount. newInstance stores the previous text in the arguments.
 * onCreateDialog builds the view, prefills the field and keeps the confirm button enabled only
 * while the field is non-empty. onActivityCreated then focuses the field and asks for the soft
 * keyboard. Confirm rejects amounts above 500 with a toast; otherwise it hands the raw text to the
 * listener and closes.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.utils.CommonUtils;

public class EditTipDialog extends DialogFragment {
    private static final String KEY_OLD_TEXT = "keyOldText";
    private EditText editText;
    /**
     * Not stored in the arguments; when it is null, confirm just closes the dialog.
     */
    private OnEditTipListener listener;

    public static EditTipDialog newInstance(String oldText) {
        EditTipDialog fragment = new EditTipDialog();
        Bundle args = new Bundle();
        args.putString(KEY_OLD_TEXT, oldText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnEditTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateDialog has already assigned editText by this point in the DialogFragment
        // lifecycle; the check covers the case where it has not.
        if (editText != null) {
            editText.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_edit_tip, null);

        builder.setView(view);
        builder.setTitle("");

        final Button positive = (Button) view.findViewById(R.id.positive_btn_tv);
        editText = (EditText) view.findViewById(R.id.et_tip);
        // The watcher is added before setText so that prefilling also runs it; a null or empty old
        // text therefore starts with confirm disabled.
        editText.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                positive.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        editText.setText(getArguments().getString(KEY_OLD_TEXT));
        Editable text = editText.getText();
        // Puts the cursor after the prefilled text.
        Selection.setSelection(text, text.length());
        view.findViewById(R.id.negative_btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText1 = editText.getText().toString();
                double i = 0;
                try {
                    // Input that does not parse leaves i at 0, so it passes the limit below and
                    // the unparsed string still goes to the listener.
                    i = Double.parseDouble(editText1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The limit is inclusive: "500" is accepted, while "500.5" shows the toast and
                // keeps the dialog open.
                if(i > 500){
                    CommonUtils.showToast("小费金额不能超过500");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(editText1);
                }
                dismiss();
            }
        });
        return builder.create();
    }

    public interface OnEditTipListener {
        void onConfirm(String tip);
    }
}
