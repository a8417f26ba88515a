/*
 * Shows the image URLs passed in the "picturePaths" intent extra as swipeable pages and saves the
 * current one into the public DCIM folder. The adapter records the page in front as
 * mPrimaryPhotoView. The download button saves that page's loaded bitmap as JPEG when one is
 * available; otherwise it downloads the URL again with OkHttp. Both saves run on a new thread and
 * report back through resultHandler, which shows the outcome as a toast and closes the loading
 * dialog on the main thread.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.httpimagebrowse.PhotoView;
import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;
import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ScannerImageActivity extends FastActivity {
    private static final String TAG = ScannerImageActivity.class.getSimpleName();
    @BindView(R.id.vp)
    ViewPagerFixed mVp;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right_iv)
    ImageView mIvTitleRight;
    /**
     * Replaced in onCreate by the intent extra, which may be null.
     */
    private List<String> picturePaths = new ArrayList<>();
    /**
     * The page currently in front, set by the adapter's setPrimaryItem; null until the pager has
     * shown a page.
     */
    private PhotoView mPrimaryPhotoView;

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there.
     * Worker threads send every result through it with msg.obj holding the toast text, because
     * toasts and dialogs must be touched on the main thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonUtils.showToast(msg.obj.toString());
            DialogUtils.dismissLoading(ScannerImageActivity.this, TAG);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner_image;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picturePaths = this.getIntent().getStringArrayListExtra("picturePaths");
        // finish() does not end onCreate, so initView still runs with a null list; the adapter's
        // count treats null as zero pages.
        if (picturePaths == null) {
            finish();
        }
        initView();
    }

    private void initView() {
        mTvTitle.setText("");
        mIvTitleRight.setImageResource(R.drawable.icon_download);
        mIvTitleRight.setVisibility(View.VISIBLE);


        MyViewPagerAdapter adapter = new MyViewPagerAdapter(this, picturePaths);
        mVp.setAdapter(adapter);


    }

    /**
     * Writes the bitmap already on screen to imgPath as a JPEG at quality 100, creating the file
     * if needed, so a loaded image is saved without another network request.
     */
    private void saveBitmap(final Bitmap bitmap, final String imgPath) {
        DialogUtils.showLoadingWithCancelable(ScannerImageActivity.this, false);

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = new File(imgPath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "已成功下载到" + imgPath;
                    // The success toast is queued before the media scan is requested; the scan
                    // registers the new file so gallery apps can list it.
                    resultHandler.sendMessage(msg);

                    MediaScannerConnection.scanFile(ScannerImageActivity.this, new String[]{imgPath}, new String[]{"image/jpeg"}, null);
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "下载失败";
                    resultHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Fetches url synchronously on a worker thread with a fresh OkHttpClient and streams the body
     * to savePath. Non-2xx responses and caught exceptions both end in the failure toast, which
     * also closes the loading dialog.
     */
    public void downloadImage(final String url, final String savePath) {
        DialogUtils.showLoadingWithCancelable(ScannerImageActivity.this, false);

        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();

                    Request request = new Request.Builder().url(url).build();
                    Response response = client.newCall(request).execute();

                    if (response.isSuccessful()) {
                        //从Response内得到流
                        InputStream inputStream = response.body().byteStream();
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file);

                        // Copies in 1024-byte chunks and stops when read returns -1 at the end of
                        // the body, so a 2500-byte image is written as 1024, 1024 and 452.
                        byte buff[] = new byte[1024];
                        int len = 0;
                        //把字节流写入到文件
                        while ((len = inputStream.read(buff)) != -1) {
                            out.write(buff, 0, len);
                        }

                        inputStream.close();
                        out.close();
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "已成功下载到" + savePath;
                        resultHandler.sendMessage(msg);

                        MediaScannerConnection.scanFile(ScannerImageActivity.this, new String[]{savePath}, new String[]{"image/jpeg"}, null);

                    } else {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "下载失败";
                        resultHandler.sendMessage(msg);
                    }
                } catch (Exception e) {

                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "下载失败";
                    resultHandler.sendMessage(msg);
                    e.printStackTrace();
                }

            }
        }.start();


    }

    @OnClick({R.id.back_barbutton, R.id.common_right_iv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_iv:
                // The URL and the bitmap both come from the pager's current page. The save path is
                // in the public DCIM folder with the current time in milliseconds in its name, so
                // saves made in different milliseconds get distinct files.
                int mCurrentPosition = mVp.getCurrentItem();
                String url = picturePaths.get(mCurrentPosition);
                PhotoView photoView = mPrimaryPhotoView;
                String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "feigejia" + System.currentTimeMillis() + ".jpg";

                // Falls back to downloading when no page has been shown yet, the page has no
                // drawable, or its bitmap is null. Otherwise the drawable is taken as a
                // BitmapDrawable and its bitmap is saved.
                if (photoView == null || photoView.getDrawable() == null) {
                    downloadImage(url, savePath);
                } else {
                    Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        saveBitmap(bitmap, savePath);
                    } else {
                        downloadImage(url, savePath);
                    }
                }
                break;
            default:
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Creates pages on demand: each position gets a new PhotoView that loads its path through
     * ImageLoad. That view also serves as the key object the pager passes back to the other
     * methods.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        List<String> imagePaths;
        Context context;

        public MyViewPagerAdapter(Context context, List<String> imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }


        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity test works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((PhotoView) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records which page is in front so the download button can save what is on screen.
            mPrimaryPhotoView = (PhotoView) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            String imagePath = imagePaths.get(position);
            ImageLoad.load(ScannerImageActivity.this, photoView, imagePath);
            container.addView(photoView);
            return photoView;

        }
    }
}
