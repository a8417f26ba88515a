/*
 * Base for the found-update prompt: UpdateBuilder calls setUpdate with the new version, then
 * a(activity) on the activity in front, and treats a null return as the update being skipped.
 */
package org.garrotra.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * Tells the user that an update was found, usually with a dialog whose "update" action starts
 * the download (UpdateBuilder.g().b()).
 */
public abstract class CheckNotifier {

    /**
     * 找到的新版本, set before a(Activity) is called
     */
    protected Update b;

    /**
     * @return the dialog shown, or null when the user is not asked this time
     */
    public abstract Dialog a(Activity activity);

    /**
     * Replaces any earlier value, so a notifier reused across checks always holds the latest
     * update.
     */
    public void setUpdate(Update update) {
        this.b = update;
    }
}
