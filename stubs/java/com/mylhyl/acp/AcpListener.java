/*
 * Stand-in for Acp (com.mylhyl.acp), a runtime-permission helper that is not served: the answer to
 * one request. See Acp.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
