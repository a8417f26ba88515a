/*
 * Stand-in for the Sophix hot-fix SDK's patch callback (com.taobao.sophix.listener), not served;
 * see SophixManager.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
