/*
 * Empty TextWatcher: all three callbacks are no-ops, so a subclass overrides only the one it uses.
 */
package cn.bravonix.housemoving.mode;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing; subclasses override the ones they need (usually
 * afterTextChanged).
 */
public abstract class SimpleTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
