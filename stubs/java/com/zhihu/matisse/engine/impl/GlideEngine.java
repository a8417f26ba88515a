/*
 * Stand-in for Matisse (com.zhihu.matisse), an image-picker library that is not served; see
 * Matisse. The image loader of the library's own picker grid; the stand-in hands picking to the
 * system picker, which draws its own thumbnails, so this engine has nothing to load.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
