package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * How a found update is handled.
 */
public interface UpdateStrategy {

    /**
     * @return true to ask the user (CheckNotifier) before downloading; false downloads at once
     */
    boolean a();

    /**
     * @return true to hand the downloaded file to the installer
     */
    boolean b();

    /**
     * @return true to report download progress (DownloadCallback) for this update
     */
    boolean c(Update update);
}
