/*
 * Stand-in for Luban (top.zibin.luban), an image-compression helper that is not served. It keeps
 * the builder the app calls, under the short names the app calls it by: n = with(Context),
 * q = load(List<String>), l = ignoreBy(KB), w = setTargetDir, i = filter, t = setCompressListener,
 * m = launch. launch reports onStart, then for each path (on a worker thread) scales the image down
 * so its longer side is at most 1280 px and writes it as JPEG into the target dir; files the filter
 * refuses or that are not larger than the ignoreBy size are passed on unchanged. Every result or
 * error is reported on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final String DEFAULT_DIR = "luban_disk_cache";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder n(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder q(List<String> list) {
            if (list != null) {
                paths.addAll(list);
            }
            return this;
        }

        public Builder l(int size) {
            this.ignoreByKb = size;
            return this;
        }

        /**
         * An empty dir means the app's cache dir.
         */
        public Builder w(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder i(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder t(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void m() {
            final File dir = TextUtils.isEmpty(targetDir)
                    ? new File(context.getCacheDir(), DEFAULT_DIR) : new File(targetDir);
            final List<String> inputs = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onStart();
                    }
                }
            });
            // With no paths, only onStart is posted here. Luban itself reports onError with a
            // NullPointerException when nothing was loaded.
            for (final String path : inputs) {
                WORKER.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(path, dir);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    l.a(result);
                                }
                            });
                        } catch (final Exception e) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onError(e);
                                }
                            });
                        }
                    }
                });
            }
        }

        private void post(Runnable runnable) {
            if (listener != null) {
                mainHandler.post(runnable);
            }
        }

        private File compress(String path, File dir) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("no such image: " + path);
            }
            if ((predicate != null && !predicate.a(path)) || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // The step here differs from Luban's own, which picks the sample from the aspect ratio
            // and long side and never caps the side at 1280. For example, a 4000x3000 image gives
            // 4000/2 = 2000 >= 1280, so the sample becomes 2, then 4000/4 = 1000 stops the loop.
            // It decodes to 2000x1500 and is then scaled by 0.64 to 1280x960.
            while (longer / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
