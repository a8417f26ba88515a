/*
 * Hides or shows the soft keyboard through InputMethodManager; both methods do nothing when given
 * null or when the service is not available.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class InputMethodUnitls {

    private InputMethodUnitls() {
    }

    /**
     * Closes the keyboard of the window view is in; any view of that window will do.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the window the view is attached to, so the view must be
            // attached for this to reach the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses editText and opens the keyboard for it.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // A field that is not focusable would refuse requestFocus, so focus is made possible
        // first; showSoftInput expects the field to hold focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may still
            // leave it closed.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
