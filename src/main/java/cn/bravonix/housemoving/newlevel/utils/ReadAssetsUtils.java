/*
 * Loads an asset file fully into a byte buffer and decodes it in one step; the stream is always
 * closed, even after a failed read.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files shipped in assets/.
 */
public class ReadAssetsUtils {

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Decoding once at the end keeps intact a multi-byte UTF-8 character that straddles
            // two 4096-byte reads.
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A failed close is only logged; the result already chosen is still returned.
                    e.printStackTrace();
                }
            }
        }
    }
}
