// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the chat input, built in code: a text field, a button that shows the extra actions and a send
// button. Sending hands a text message to the message handler that the ChatLayout sets. The
// stand-in sends text and the extra actions only (no voice, photo or file).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText textInput;
    private final Button moreButton;
    private final Button sendButton;
    private final LinearLayout actionPanel;
    private MessageHandler mMessageHandler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        textInput = new EditText(context);
        inputBar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setOnClickListener(v -> toggleActions());
        inputBar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendText());
        inputBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actionPanel = new LinearLayout(context);
        actionPanel.setOrientation(HORIZONTAL);
        actionPanel.setVisibility(GONE);
        addView(actionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void toggleActions() {
        actionPanel.setVisibility(actionPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mMessageHandler == null) {
            return;
        }
        mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        textInput.setText("");
    }

    public void setMessageHandler(MessageHandler handler) {
        this.mMessageHandler = handler;
    }

    public MessageHandler getmMessageHandler() {
        return mMessageHandler;
    }

    public void addAction(final InputMoreActionUnit action) {
        Button button = new Button(getContext());
        if (action.getTitleId() != 0) {
            button.setText(action.getTitleId());
        }
        if (action.getIconResId() != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        }
        button.setOnClickListener(v -> {
            actionPanel.setVisibility(GONE);
            if (action.getOnClickListener() != null) {
                action.getOnClickListener().onClick(v);
            }
        });
        actionPanel.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The stand-in offers no file sending, so there is no file action to hide or show.
     */
    public void disableSendFileAction(boolean disable) {
    }

    /**
     * Locks the input (disable) with the notice shown in place of the text, or unlocks it.
     */
    public void disableContact(boolean disable, String notice) {
        textInput.setEnabled(!disable);
        moreButton.setEnabled(!disable);
        sendButton.setEnabled(!disable);
        if (disable) {
            textInput.setText("");
            textInput.setHint(notice);
            actionPanel.setVisibility(GONE);
        } else {
            textInput.setHint(null);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
        textInput.clearFocus();
    }
}
