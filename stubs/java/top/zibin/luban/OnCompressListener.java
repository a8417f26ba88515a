/*
 * Stand-in for Luban (top.zibin.luban), an image-compression helper that is not served; see Luban.
 * a(file) = onSuccess, called once per input with the compressed (or untouched) file.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void a(File file);

    void onError(Throwable e);
}
