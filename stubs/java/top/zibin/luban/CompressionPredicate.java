/*
 * Stand-in for Luban (top.zibin.luban), an image-compression helper that is not served; see Luban.
 * a(path) = apply: whether the file at path is to be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean a(String path);
}
