/*
 * Stand-in for the Umeng common SDK's OAID callback (com.umeng.commonsdk.listener), not on the
 * build's classpath; see UMConfigure.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
