/*
 * Runs one update check and, if a newer build is offered, its download and install. a() reads url
 * on a worker thread, parses the answer with the global parser and posts the outcome to onChecked
 * through Utils.a(). onChecked stores the result in update, then either starts the Downloader at
 * once or shows the notifier's dialog on the top activity. Downloader.b() reads that stored
 * update, saves the file under a cache directory on another worker, reports progress and result,
 * and installs if the strategy allows. Events go to checkCallback and the config's
 * DownloadCallback, and also to retryCallback once b(long) has made one.
 */
package org.garrotra.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.garrotra.framework.updatepluginlib.base.CheckCallback;
import org.garrotra.framework.updatepluginlib.base.CheckNotifier;
import org.garrotra.framework.updatepluginlib.base.DownloadCallback;
import org.garrotra.framework.updatepluginlib.base.UpdateParser;
import org.garrotra.framework.updatepluginlib.base.UpdateStrategy;
import org.garrotra.framework.updatepluginlib.flow.RetryCallback;
import org.garrotra.framework.updatepluginlib.model.Update;
import org.garrotra.framework.updatepluginlib.util.Utils;

/**
 * One update check: asks the check URL (GET), parses the answer with the global UpdateConfig's
 * parser and compares the offered version code with the installed one. A newer version is shown
 * through the CheckNotifier on the activity in front; its "update" action (g().b()) downloads the
 * file, reporting to the config's DownloadCallback, and hands it to the installer.
 */
public class UpdateBuilder {

    private static final String TAG = "UpdatePluginLog";
    /**
     * Used for both connect and read, so a stalled server fails a check or download after 15 s of
     * waiting instead of holding the thread.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * All builders share this single config object, so setter changes made later still apply to
     * the next check.
     */
    private final UpdateConfig config = UpdateConfig.g();
    /**
     * The Downloader reads this builder's update field, so it only has work after a check has
     * found something.
     */
    private final Downloader downloader = new Downloader();

    private String url;
    private CheckNotifier notifier;
    private CheckCallback checkCallback;
    private RetryCallback retryCallback;
    /**
     * volatile so that a Downloader.b() call from any thread sees the value written by onChecked.
     */
    private volatile Update update;

    /**
     * Each call makes a new builder; fields set on one do not carry over to the next.
     */
    public static UpdateBuilder c() {
        return new UpdateBuilder();
    }

    /**
     * 检查更新的地址
     */
    public UpdateBuilder K(String url) {
        this.url = url;
        return this;
    }

    public UpdateBuilder x(CheckNotifier notifier) {
        this.notifier = notifier;
        return this;
    }

    public UpdateBuilder v(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    /**
     * The download of the update found by the last check.
     */
    public Downloader g() {
        return downloader;
    }

    /**
     * 检查更新
     */
    public void a() {
        // url and the parser are captured before the thread starts, so later K or config changes
        // do not affect a check in progress.
        final String checkUrl = url;
        final UpdateParser parser = config.getParser();
        // Start events fire on the calling thread, before any network work.
        onCheckStart();
        new Thread("update-check") {
            @Override
            public void run() {
                Update found = null;
                Throwable error = null;
                try {
                    // A missing url or parser is not thrown to the caller; it comes back as a
                    // failed check through onChecked.
                    if (checkUrl == null || checkUrl.length() == 0) {
                        throw new IllegalStateException("no check url");
                    }
                    if (parser == null) {
                        throw new IllegalStateException("no UpdateParser in UpdateConfig");
                    }
                    // Any exception from the HTTP read or the parser, including a non-2xx status,
                    // is caught below and reported the same way.
                    found = parser.a(get(checkUrl));
                } catch (Throwable t) {
                    error = t;
                }
                final Update result = found;
                final Throwable failure = error;
                // The outcome is posted instead of handled here, so onChecked, the callbacks and
                // the dialog are not run on this worker thread.
                Utils.a().post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(result, failure);
                    }
                });
            }
        }.start();
    }

    /**
     * Checks now and checks again retryTime ms after each check or download ends.
     */
    public void b(long retryTime) {
        // Created once and reused, so repeated b calls keep a single retryCallback; it only starts
        // receiving events from here on.
        if (retryCallback == null) {
            retryCallback = new RetryCallback(this);
        }
        retryCallback.l(retryTime);
        a();
    }

    private void onChecked(Update result, Throwable error) {
        if (error != null) {
            Log.d(TAG, "check failed: " + error);
            if (checkCallback != null) checkCallback.f(error);
            if (retryCallback != null) retryCallback.f(error);
            return;
        }
        // A null parse result counts as "no update" rather than as a failure.
        if (result == null || !isNewer(result)) {
            if (checkCallback != null) checkCallback.b();
            if (retryCallback != null) retryCallback.b();
            return;
        }
        // Stored before the callbacks run, so a callback that calls g().b() already finds it.
        update = result;
        if (checkCallback != null) checkCallback.j(result);
        if (retryCallback != null) retryCallback.j(result);
        UpdateStrategy strategy = config.getStrategy();
        // When the strategy's a() is false, or no notifier was set, the download starts without a
        // dialog.
        if (!strategy.a() || notifier == null) {
            downloader.b();
            return;
        }
        notifier.setUpdate(result);
        Activity activity = Utils.getTopActivity();
        // Having no activity in front counts the same as the dialog not being shown.
        Dialog dialog = activity == null ? null : notifier.a(activity);
        // A null dialog is reported through d(result); the update stays stored, so g().b() can
        // still download it later.
        if (dialog == null) {
            if (checkCallback != null) checkCallback.d(result);
            if (retryCallback != null) retryCallback.d(result);
        }
    }

    private void onCheckStart() {
        if (checkCallback != null) checkCallback.h();
        if (retryCallback != null) retryCallback.h();
    }

    private static boolean isNewer(Update update) {
        // A non-positive d() is never newer; 0, for example, is rejected before any package
        // lookup.
        if (update.d() <= 0) {
            return false;
        }
        Context context = Utils.getApplicationContext();
        // Without a context, or if the package lookup fails, the installed version is unknown and
        // any positive d() is treated as newer.
        if (context == null) {
            return true;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The comparison is strict: d() = 12 against an installed 11 is newer, but 12 against
            // 12 is not.
            return update.d() > info.versionCode;
        } catch (Exception e) {
            return true;
        }
    }

    /** Opens the address with the timeouts; an answer other than 2xx is an IOException. */
    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // getResponseCode sends the request, so timeouts surface here as IOException; any code
        // outside 200..299, such as 304 or 404, also becomes one.
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            // The connection is closed before throwing, since the caller never receives it.
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        return connection;
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = open(address);
        try {
            InputStream in = connection.getInputStream();
            // The whole body is held in memory before decoding, so memory use grows with the size
            // of the answer.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding happens only at the end, so a multibyte character split across two reads is
            // not broken.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 下载安装包
     */
    public class Downloader {

        /**
         * Downloads the found update (nothing when none was found).
         */
        public void b() {
            // The update is read once, so a check that finishes during the download does not
            // change this target.
            final Update target = update;
            // No stored update, or an empty c(), makes this a silent no-op with no callback.
            if (target == null || target.c() == null || target.c().length() == 0) {
                return;
            }
            final Context context = Utils.getApplicationContext();
            // The strategy's c(target) decides whether the config's DownloadCallback hears about
            // this download; retryCallback is told either way.
            final boolean report = config.getStrategy().c(target);
            final DownloadCallback callback = config.getDownloadCallback();
            if (report && callback != null) callback.c();
            if (retryCallback != null) retryCallback.c();
            new Thread("update-download") {
                @Override
                public void run() {
                    try {
                        final File file = download(context, target);
                        Utils.a().post(new Runnable() {
                            @Override
                            public void run() {
                                if (report && callback != null) callback.e(file);
                                if (retryCallback != null) retryCallback.e(file);
                                // The strategy is read again after the download, so a change made
                                // in the meantime decides whether to install.
                                if (config.getStrategy().b()) {
                                    install(context, file);
                                }
                            }
                        });
                    } catch (final Throwable t) {
                        Utils.a().post(new Runnable() {
                            @Override
                            public void run() {
                                if (report && callback != null) callback.a(t);
                                if (retryCallback != null) retryCallback.a(t);
                            }
                        });
                    }
                }

                private File download(Context context, Update target) throws IOException {
                    // The external cache is preferred, then the internal cache; without a context
                    // the JVM temp directory is used.
                    File dir = context == null ? new File(System.getProperty("java.io.tmpdir"))
                            : (context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir());
                    dir = new File(dir, "update");
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // The name depends only on d(), so a second download of the same offer
                    // overwrites the same file, for example update_12.apk.
                    File file = new File(dir, "update_" + target.d() + ".apk");
                    HttpURLConnection connection = open(target.c());
                    try {
                        // getContentLength is -1 when the server sends no length, and that turns
                        // off the percentages below.
                        final long total = connection.getContentLength();
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int lastPercent = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Example: with a total of 2,000,000 and current at 1,010,000 the
                            // percent is 50; further chunks that stay at 50 post nothing.
                            int percent = total > 0 ? (int) (current * 100 / total) : -1;
                            // With an unknown total every chunk posts, since there is no percent
                            // to compare.
                            if (percent != lastPercent || total <= 0) {
                                lastPercent = percent;
                                // current keeps changing, so its value is copied into a final for
                                // the posted runnable.
                                final long done = current;
                                Utils.a().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (report && callback != null) callback.g(done, total);
                                        if (retryCallback != null) retryCallback.g(done, total);
                                    }
                                });
                            }
                        }
                        out.close();
                        in.close();
                    } finally {
                        // The connection is closed even when the copy fails; the exception then
                        // reaches the catch in run and is reported as a failed download.
                        connection.disconnect();
                    }
                    return file;
                }
            }.start();
        }
    }

    /**
     * Hands the file to the system installer; where none can take it, nothing happens.
     */
    private static void install(Context context, File file) {
        // Without a context or file, nothing is started and the downloaded file stays where it is.
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because an application context, not an activity, starts the
        // installer; the read grant lets the installer open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        try {
            // The authority must match a FileProvider declared under that name that covers the
            // file's folder; otherwise getUriForFile throws and a plain file URI is used.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            // If nothing can handle the intent, the exception is only logged and callers get no
            // signal.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "no installer: " + e);
        }
    }
}
