/*
 * Computes the Content-Length of a multipart/form-data body before the body is written. It walks
 * the form parts, then the file parts, adding the length of every line plus its CRLF, and ends
 * with the closing boundary line. The header text here fixes the count, so it has to be the same
 * text the body carries.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sizes of multipart bodies as MultiPartRequest writes them. DataOutputStream.writeBytes writes one
 * byte per char, so each header line counts its chars; form values count their UTF-8 bytes.
 */
public class MultipartUtils {

    private static final String CRLF = "\r\n";

    /**
     * The byte length of the body with these form parts and files: every part is the boundary
     * line, its headers, a blank line, the content and a CRLF; the body ends with the closing
     * boundary line. A file that does not exist counts without content.
     */
    public static int getContentLength(String boundary, Map<String, MultiPartParam> formParams, Map<String, String> fileParams) {
        long length = 0;
        if (formParams != null) {
            for (Map.Entry<String, MultiPartParam> entry : formParams.entrySet()) {
                MultiPartParam param = entry.getValue();
                length += boundary.length() + CRLF.length();
                length += String.format("Content-Disposition: form-data; name=\"%s\"", entry.getKey()).length() + CRLF.length();
                length += ("Content-Type: " + param.contentType).length() + CRLF.length();
                length += CRLF.length();
                // Values count as UTF-8 bytes, not chars: a value of two Chinese characters adds 6
                // bytes, not 2, before its CRLF.
                length += String.valueOf(param.value).getBytes(StandardCharsets.UTF_8).length + CRLF.length();
            }
        }
        if (fileParams != null) {
            for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                File file = new File(entry.getValue());
                length += boundary.length() + CRLF.length();
                // The file name is counted by chars, like the other header lines.
                length += String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"",
                        entry.getKey(), file.getName()).length() + CRLF.length();
                length += "Content-Type: application/octet-stream".length() + CRLF.length();
                length += "Content-Transfer-Encoding: binary".length() + CRLF.length();
                length += CRLF.length();
                // isFile() is false for directories too, so they count like missing files: headers
                // and CRLF only.
                length += file.isFile() ? file.length() : 0;
                length += CRLF.length();
            }
        }
        // Closing line is the boundary followed by "--" and CRLF; a boundary of 10 chars adds 14.
        length += (boundary + "--").length() + CRLF.length();
        return (int) length;
    }
}
