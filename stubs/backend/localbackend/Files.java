/*
 * Local replacement for the app's backend, which can't be had here: the files it serves under
 * /files/ (splash and campaign images, small HTML pages, the banner video, the update package). All are generated.
 */
package localbackend;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Files {

    private Files() {
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** The file's bytes, or null when the backend has no such file. */
    static byte[] get(LocalBackend b, String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        if (name.startsWith("upload-")) {
            synchronized (b.state) {
                return b.state.uploads.get(name.substring("upload-".length()));
            }
        }
        if (name.endsWith(".png")) {
            return png(name.hashCode(), name.equals("splash.png") ? 360 : 120, name.equals("splash.png") ? 640 : 120);
        }
        if (name.endsWith(".mp4")) {
            // Only the file type box of an MP4 (brand isom): enough for a player that plays nothing.
            return new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        }
        if (name.endsWith(".html")) {
            String title = name.substring(0, name.length() - 5);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>本页由本地后台生成。</p></body></html>";
            return html.getBytes(StandardCharsets.UTF_8);
        }
        if (name.startsWith("app-") && name.endsWith(".apk")) {
            int code;
            try {
                code = Integer.parseInt(name.substring(4, name.length() - 4));
            } catch (NumberFormatException e) {
                return null;
            }
            synchronized (b.state) {
                if (code != b.state.latestVersionCode) {
                    return null;
                }
            }
            return updatePackage(code);
        }
        return null;
    }

    /**
     * Stand-in for the image upload host (Qiniu's form upload): a multipart POST with token, key
     * and file. The file is kept and served as /files/upload-KEY; the answer is {"hash", "key"}.
     */
    static String upload(LocalBackend b, String contentType, byte[] body) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) {
            return null;
        }
        String boundary = contentType.substring(bi + 9).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String token = null;
        String key = null;
        byte[] file = null;
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            switch (m.group(1)) {
                case "token":
                    token = value.trim();
                    break;
                case "key":
                    key = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                    break;
                case "file":
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                    break;
                default:
                    break;
            }
        }
        // Any non-empty token is accepted here, whereas Qiniu rejects a form upload whose upload
        // token it can't verify.
        if (token == null || token.isEmpty() || file == null) {
            return null;
        }
        String hash = AfterOrderApi.sign(new String(file, StandardCharsets.ISO_8859_1));
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        synchronized (b.state) {
            b.state.uploads.put(key.replace('/', '_'), file);
        }
        return LocalBackend.GSON.toJson(StartApi.m("hash", hash, "key", key));
    }

    /** A small PNG: a vertical gradient whose colours come from the seed. */
    static byte[] png(int seed, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color top = new Color(0x30 + (seed & 0x7f), 0x60 + ((seed >> 8) & 0x7f), 0xa0 + ((seed >> 16) & 0x3f));
        g.setPaint(new GradientPaint(0, 0, top, 0, h, Color.WHITE));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update download: an archive that names its version (installing it is the device's job). */
    static byte[] updatePackage(int code) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry version = new ZipEntry("version.txt");
            version.setTime(946684800000L);
            zip.putNextEntry(version);
            zip.write(("versionCode=" + code + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // Same bytes on every request, so ranged and resumed downloads fit together.
            byte[] filler = new byte[64 * 1024];
            new java.util.Random(code).nextBytes(filler);
            ZipEntry payload = new ZipEntry("payload.bin");
            payload.setTime(946684800000L);
            zip.putNextEntry(payload);
            zip.write(filler);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
