package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * Turns the check URL's answer into an Update.
 */
public interface UpdateParser {

    /**
     * @return the offered version, or null when the answer holds none
     */
    Update a(String response);
}
