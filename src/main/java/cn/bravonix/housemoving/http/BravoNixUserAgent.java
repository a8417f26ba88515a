/*
 * Builds the app's User-Agent once from the version name and device build fields and caches it. On
 * each call it appends the caller's suffix and then replaces every character outside printable
 * ASCII.
 */
package cn.bravonix.housemoving.http;

import android.os.Build;

import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * User-Agent of the app's API requests: app name and version, Android release and device model,
 * followed by an optional suffix. Header values must be printable ASCII, so other characters are
 * replaced.
 */
public class BravoNixUserAgent {

    private static final BravoNixUserAgent INSTANCE = new BravoNixUserAgent();

    private String baseAgent;

    private BravoNixUserAgent() {
    }

    public static BravoNixUserAgent getInstance() {
        return INSTANCE;
    }

    /**
     * @param suffix appended after the app's own part; may be empty
     */
    public String getUserAgent(String suffix) {
        if (baseAgent == null) {
            String versionName = null;
            try {
                // A failure here, or an empty name, gives version 0 instead of stopping the
                // request.
                versionName = CommonUtils.getVersionName();
            } catch (Exception e) {
                // no application yet
            }
            baseAgent = "HouseMoving/" + (versionName == null || versionName.length() == 0 ? "0" : versionName)
                    + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        String agent = (suffix == null || suffix.length() == 0) ? baseAgent : baseAgent + " " + suffix;
        return toHeaderValue(agent);
    }

    private static String toHeaderValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Keeps 0x20 to 0x7e. A tab, a newline or any non-ASCII letter in the model name or
            // suffix becomes one '_' per character.
            sb.append((c >= 0x20 && c < 0x7f) ? c : '_');
        }
        return sb.toString();
    }
}
