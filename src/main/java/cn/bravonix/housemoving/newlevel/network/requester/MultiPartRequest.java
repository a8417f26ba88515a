/*
 * Builds a Volley request whose body is a multipart/form-data payload assembled in memory from two
 * maps: text parts keyed by part name, and file parts keyed by part name with a file path. Callers
 * fill the maps through the add methods before the request is sent. getBody then writes every form
 * part, then every file part, then the closing delimiter. The boundary is fixed once in the
 * constructor from the current time in seconds, and an optional upload listener receives byte
 * counts while file contents are copied. Subclasses supply parseNetworkResponse to turn the reply
 * into T, which deliverResponse hands to the success listener.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MultiPartRequest<T>
        extends Request<T> {

    /**
     * Text parts by part name; a repeated name replaces the earlier part, and HashMap gives no
     * defined order for writing them.
     */
    private Map<String, MultiPartParam> formParams = null;
    /**
     * File parts map a part name to a file path, which is resolved and checked only when the body
     * is written.
     */
    private Map<String, String> fileParams = null;

    private static final String DEFAULT_CHARSET = "utf-8";

    private Response.Listener<T> successListener;
    private boolean gzipEnabled;

    private String boundary;
    /**
     * Seconds since the epoch. The header advertises this number as the boundary, while the body
     * delimiters use boundary, which is the same number prefixed with two dashes, as multipart
     * syntax requires.
     */
    private int boundaryTime;

    public MultiPartRequest(int method, String url, Response.Listener<T> successListener,
                            Response.ErrorListener errListener) {
        super(method, url, errListener);
        this.successListener = successListener;
        formParams = new HashMap<String, MultiPartParam>();
        fileParams = new HashMap<String, String>();

        // Example: a clock of 5000999 ms gives boundaryTime 5000 and delimiter lines "--5000",
        // with "--5000--" closing the body.
        boundaryTime = (int) (System.currentTimeMillis() / 1000);
        boundary = "--" + boundaryTime;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no success listener the parsed response is silently dropped.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // A missing file, a directory or a stream failure surfaces as IOException from writeParts.
        // It is only printed, and Volley's default body from super.getBody is returned instead of
        // the partly filled buffer.
        try {
            writeParts(dos);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // Yields, for example, "multipart/form-data; charset=utf-8; boundary=5000"; this value
        // must stay equal to the body delimiter minus its leading dashes.
        return String.format("multipart/form-data; charset=%s; boundary=%s", getCharset(), getBoundaryTime());
    }

    public int getBoundaryTime() {
        return boundaryTime;
    }

    public String getBoundary() {
        return boundary;
    }

    public String getCharset() {
        return DEFAULT_CHARSET;
    }

    public int getContentLength() {
        // Delegates the size calculation to MultipartUtils, passing the same boundary and maps
        // that writeParts uses.
        int length = MultipartUtils.getContentLength(getBoundary(), getFormParams(), getFileParams());
        return length;
    }

    public Map<String, String> getFileParams() {
        return fileParams;
    }

    public Map<String, MultiPartParam> getFormParams() {
        return formParams;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    /**
     * Returns this so calls can be chained; the path is not checked until the body is built.
     */
    public MultiPartRequest<T> addFile(String param, String filePath) {
        fileParams.put(param, filePath);
        return this;
    }

    private FileUploadHttpCallbackListener uploadListener;

    /**
     * @param type content type of the part, e.g. text/html
     */
    public MultiPartRequest<T> addParam(String name, String type, String param) {
        // Replaces any part already stored under the same name.
        formParams.put(name, new MultiPartParam(type, param));
        return this;
    }

    public MultiPartRequest<T> addTextParam(String name, String param) {
        // Shorthand for addParam with content type text/plain.
        formParams.put(name, new MultiPartParam("text/plain", param));
        return this;
    }

    public void setGzipEnabled(boolean enabled) {
        this.gzipEnabled = enabled;
    }

    /**
     * Writes out a file part.
     *
     * @param key              the key to use in the multipart payload.
     * @param file             the file data to write.
     */
    private void writeFilePart(DataOutputStream dataOutputStream, String key, File file) throws IOException {
        // Part header: a delimiter line, a disposition naming the file's base name, content
        // headers, then a blank line before the raw bytes.
        dataOutputStream.writeBytes(getBoundary());
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"",
                key, file.getName()));
        dataOutputStream.writeBytes("\r\n");
        // TODO: Currently assuming binary. Not sure if we can improve this.
        dataOutputStream.writeBytes("Content-Type: application/octet-stream");
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes("Content-Transfer-Encoding: binary");
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes("\r\n");
        BufferedInputStream in = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            // Total used for progress reports, cast to int.
            int size = (int) file.length();
            in = new BufferedInputStream(fileInputStream);
            byte[] buf = new byte[1024];
            int len;
            int bytesWritten = 0;
            // Copies in 1024-byte chunks and reports the running total after each one; a 2500-byte
            // file reports 1024, 2048 and 2500 against a size of 2500. read returns -1 at end of
            // file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                dataOutputStream.write(buf, 0, len);
                bytesWritten += len;
                if (uploadListener != null) {
                    uploadListener.onProgress(bytesWritten, size);
                }
            }
        } finally {
            // Closing the buffered stream also closes the wrapped FileInputStream; a failure to
            // close is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // CRLF ends the file data so the next delimiter starts on its own line.
        dataOutputStream.writeBytes("\r\n");
    }

    /**
     * 组装form参数
     * <p>
     * Part of the multipart request.
     */
    private void writeParts(DataOutputStream dataOutputStream) throws IOException {
        // Form parts are always written before file parts. The first path that is missing or is a
        // directory aborts the whole body with IOException.
        Map<String, MultiPartParam> formParams = getFormParams();
        Map<String, String> fileParmas2 = getFileParams();
        Iterator<String> formIter = formParams.keySet().iterator();

        while (formIter.hasNext()) {
            String key = formIter.next();
            MultiPartParam multipartParam = formParams.get(key);
            writeFormPart(dataOutputStream, key, multipartParam);
        }
        Iterator<String> fileIter2 = fileParmas2.keySet().iterator();
        while (fileIter2.hasNext()) {
            String key = fileIter2.next();
            File file = new File(fileParmas2.get(key));
            if (!file.exists()) {
                throw new IOException(String.format("File not found: %s", file.getAbsolutePath()));
            }
            if (file.isDirectory()) {
                throw new IOException(String.format("File is a directory: %s", file.getAbsolutePath()));
            }
            writeFilePart(dataOutputStream, key, file);
        }
        // Closing delimiter: the boundary followed by two dashes, written after the last part.
        dataOutputStream.writeBytes(getBoundary() + "--");
        dataOutputStream.writeBytes("\r\n");
    }

    /**
     * 并组装form参数
     */
    private void writeFormPart(DataOutputStream dataOutputStream, String parameterName,
                               MultiPartParam paramsValue) throws IOException {
        dataOutputStream.writeBytes(getBoundary());
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"", parameterName));
        dataOutputStream.writeBytes("\r\n");
        // Header text goes through writeBytes, one byte per char, while the value below is encoded
        // with getCharset.
        dataOutputStream.writeBytes("Content-Type: " + paramsValue.contentType);
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.write(paramsValue.value.getBytes(getCharset()));
        dataOutputStream.writeBytes("\r\n");
    }

    /**
     * Must be set before the body is built; progress is reported on whichever thread calls
     * getBody.
     */
    public void setUploadListener(FileUploadHttpCallbackListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
