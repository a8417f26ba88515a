/*
 * Lets the user pick how a receipt is returned, as an int choice: 1 for the paper row, 2 for the
 * photo row and 0 for none. The constructor inflates the layout, preselects the row that matches
 * the passed type and wires every click. selectedType is the state shared by the two row handlers,
 * the next-step button and the close icon. Next step refuses a 0 choice with a toast, otherwise it
 * reports the choice and closes; the close icon reports 0 and closes; showDialog builds and shows
 * one in a single call.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.CommonUtils;

public class DialogReceipt extends Dialog
{
    private OnDialogClick listener;
    private TextView paperText, photoText, desText, desTwoText;
    private Button nextStepButton;
    private ImageView closeView;
    /**
     * Current choice, starting as the constructor's type. A value other than 1 or 2 leaves both
     * rows unselected, and next step still reports any nonzero value unchanged, e.g. 3 is passed
     * on as 3.
     */
    private int selectedType;
    private LinearLayout paperLayout, photoLayout;

    public interface OnDialogClick
    {
        void onTypeSelected(int type);
    }

    public DialogReceipt(Context context, OnDialogClick listener, int type)
    {
        super(context, R.style.payment_selected_dialog_theme);
        // Non-cancelable, so touching outside never closes it; the close icon, next step and the
        // back-key handler are the ways out.
        setCancelable(false);
        selectedType = type;
        this.listener = listener;
        setContentView(R.layout.dialog_receipt);
        paperText = (TextView) findViewById(R.id.paper);
        photoText = (TextView) findViewById(R.id.photo);
        desText = (TextView) findViewById(R.id.des);
        desTwoText = (TextView) findViewById(R.id.des2);
        nextStepButton = (Button) findViewById(R.id.next_step);
        closeView = (ImageView) findViewById(R.id.close);
        photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
        paperLayout = (LinearLayout) findViewById(R.id.paper_layout);
        if (type == 1)
            paperText.setSelected(true);
        else if (type == 2)
            photoText.setSelected(true);

        nextStepButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a listener, next step does nothing, not even the empty-choice toast.
                if (null != listener)
                {
                    if (selectedType == 0){
                        CommonUtils.showToast("您必须选择一个回单方式");
                    } else {
                        listener.onTypeSelected(selectedType);
                        dismiss();
                    }
                }
            }
        });
        paperLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the row that is already chosen does nothing; switching rows flips the
                // selected state of both text views so only the new row looks chosen.
                if (selectedType != 1)
                {
                    selectedType = 1;
                    paperText.setSelected(true);
                    photoText.setSelected(false);
                }
            }
        });
        photoLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedType != 2)
                {
                    selectedType = 2;
                    photoText.setSelected(true);
                    paperText.setSelected(false);
                }

            }
        });
        closeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Resetting to 0 before reporting means the caller sees 0 when the user closes
                // without confirming, even if a row was chosen.
                selectedType = 0;

                if (null != listener)
                    listener.onTypeSelected(selectedType);

                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Because the dialog is non-cancelable, the framework's back handling does not close it,
        // so the explicit dismiss does. Unlike the close icon, this path never calls the listener.
        super.onBackPressed();
        dismiss();
    }

    public static void showDialog(Context context, OnDialogClick listener, int selectedType)
    {
        new DialogReceipt(context, listener, selectedType).show();
    }
}
