/*
 * Collects a customer's rating of the driver for one order and sends it to the server. onCreate
 * wires every listener and then calls loadEvaluationInfo, which fills the driver header and adds
 * one star row to ll_stars for each comment label. Picked photos go into photoPaths by slot index
 * (0 to 3) and each one is uploaded to Qiniu at once; success records the generated object key in
 * uploadedPaths. On submit the click handler checks every star row, and submitEvaluation refuses
 * to send until every path in photoPaths has a key. A separate toggle adds the driver to, or
 * removes it from, the favourites through collectDriver.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.EvaluationCallBackEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.EvaluateOrderResult;
import cn.bravonix.housemoving.mode.EvaluationDriverInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CommentStar;
import cn.bravonix.housemoving.newlevel.beans.CommentUpLoad;
import cn.bravonix.housemoving.newlevel.beans.QiniuUploadTokenBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.JsonUtils;
import cn.bravonix.housemoving.ui.activity.ComplaintActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.RoundedImageView;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评价界面
 */

public class EvaluateOrder2Activity extends FastActivity {
    /**
     * Passed as the tag when dismissing the loading dialog, so it must match the tag used when
     * that dialog was shown.
     */
    private static final String TAG = EvaluateOrder2Activity.class.getSimpleName();
    @BindView(R.id.evaluation_ll_stars)
    LinearLayout ll_stars;
    @BindView(R.id.back_barbutton)
    ImageView backBarbutton;
    @BindView(R.id.common_right_button)
    Button commonRightButton;
    @BindView(R.id.common_right_iv)
    ImageView commonRightIv;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_left_text)
    TextView commonLeftText;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.iv_driver_image)
    RoundedImageView ivDriverImage;
    @BindView(R.id.iv_driver_level)
    ImageView ivDriverLevel;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.iv_is_collected)
    ImageView ivIsCollected;
    @BindView(R.id.ctl_driver_info)
    ConstraintLayout ctlDriverInfo;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_driver_info)
    LinearLayout llDriverInfo;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo1_close)
    ImageView ivPhoto1Close;
    @BindView(R.id.view_photo_mask1)
    View viewPhotoMask1;
    @BindView(R.id.tv_photo1_status)
    TextView tvPhoto1Status;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo2_close)
    ImageView ivPhoto2Close;
    @BindView(R.id.view_photo_mask2)
    View viewPhotoMask2;
    @BindView(R.id.tv_photo2_status)
    TextView tvPhoto2Status;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.iv_photo3_close)
    ImageView ivPhoto3Close;
    @BindView(R.id.view_photo_mask3)
    View viewPhotoMask3;
    @BindView(R.id.tv_photo3_status)
    TextView tvPhoto3Status;
    @BindView(R.id.iv_photo4)
    ImageView ivPhoto4;
    @BindView(R.id.iv_photo4_close)
    ImageView ivPhoto4Close;
    @BindView(R.id.view_photo_mask4)
    View viewPhotoMask4;
    @BindView(R.id.tv_photo4_status)
    TextView tvPhoto4Status;
    @BindView(R.id.ll_pay_status)
    LinearLayout llPayStatus;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_length_can_input)
    TextView tvLengthCanInput;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.scroll)
    EditScorllView scroll;
    /**
     * Tallest height seen for the scroll view in its size-change callback; it only ever grows and
     * is not read anywhere else in this class.
     */
    private int maxScrollHeight;
    /**
     * Order number from the "orderNum" extra; a missing extra reads as 0, which makes onCreate
     * call finish().
     */
    private int orderNum;
    /**
     * Null until loadEvaluationInfo succeeds. The submit and favourite handlers return early while
     * it is null, so nothing can be sent before the driver is known.
     */
    private EvaluationDriverInfo driverInfo;
    /**
     * Driver id copied in showDriverInfo and sent as "did" by both branches of the favourite
     * toggle.
     */
    private String driverDid;
    /**
     * Sent as "isDel" when removing a driver from the favourites; adding one sends 0 instead.
     */
    private final int fixedValue = 1;
    /**
     * True when the server reported favourite == 1. It flips only after a successful collect call
     * and is sent as "1" or "0" with the evaluation.
     */
    private boolean favourite = false;

    /**
     * Local image paths in slot order: index 0 is the first thumbnail. removePhoto shifts later
     * entries down, and onActivityResult writes by slot.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Maps a local path to the object key it was uploaded under. Submit looks up only the paths
     * still in photoPaths, so entries left behind by removed photos are never sent.
     */
    private HashMap<String, String> uploadedPaths = new HashMap<>();
    /**
     * Labels in the same order as the rows added to ll_stars; submit pairs label i with the rating
     * bar in child i.
     */
    List<EvaluationDriverInfo.CommentLabelsBean> commentLabels;
    @BindView(R.id.tv_comment_label)
    TextView tvCommentLabel;
    // 是否选择过低分
    private boolean hasLowRating = false;
    //是否选择了差评
    private boolean hasBadRating = false;
    /**
     * Scores rebuilt on every submit tap, one per label in label order, so that each can be paired
     * with its label id.
     */
    private List<Integer> starScores = new ArrayList<>();


    /**
     * Launch helper. pageFragemtType is only echoed back in the EvaluationCallBackEvent after a
     * successful submit, and payCallback switches the header to the payment-success look.
     */
    public static void start(Context context, int orderNum, boolean payCallback, int pageFragemtType) {
        Intent starter = new Intent(context, EvaluateOrder2Activity.class);
        starter.putExtra("orderNum", orderNum);
        starter.putExtra("payCallback", payCallback);
        starter.putExtra("pageFragemtType", pageFragemtType);
        context.startActivity(starter);

    }

    /**
     * Left empty: all view setup happens in onCreate, after super.onCreate has bound the views.
     */
    @Override
    protected void initViews() {
    }

    /**
     * Asks for storage and camera permission, then opens the image picker. The argument is the
     * slot that was tapped (0 to 3). onActivityResult treats requestCode as the first slot to
     * fill, so selection i lands in slot requestCode + i.
     */
    private void pickPhotos(final int maxSelect) {
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // The picker uses the app's file-provider authority for camera
                                // capture and GlideEngine to load images; the remaining settings
                                // are passed straight through.
                                Matisse.c(EvaluateOrder2Activity.this)
                                        .a(MimeType.h())
                                        .c(true)
                                        .d(new CaptureStrategy(true, "cn.bravonix.housemoving.fileprovider", "test"))
                                        .e(true)
                                        .j(photoPaths != null ? 4 - maxSelect : 4)
                                        .s(0.5f)
                                        .l(false)
                                        .i(10)
                                        .b(true)
                                        .g(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .m(-1)
                                        .s(0.85f)
                                        .h(new GlideEngine())
                                        .f(maxSelect);//请求码
                            }

                            @Override
                            public void onDenied(List<String> list) {
                                // On denial no picker opens; a dialog names the camera and storage
                                // permissions that are needed.
                                PermissionUtils.showPermissionDialog(context, "相机以及存储");
                            }
                        });
    }

    /**
     * 清除照片, 并处理UI显示
     */
    private void removePhoto(final int position) {
        // Removing by index shifts every later path down one place, so all four slots are reset
        // and redrawn from the list. For example, [a, b, c] minus index 1 becomes [a, c], and slot
        // 3 goes back to being the empty add tile.
        photoPaths.remove(position);
        // Every slot goes back to the img7 placeholder with its mask, close button and status text
        // hidden. Slots 2 to 4 are hidden entirely, so slot 1 is the only tile visible before the
        // redraw.
        ivPhoto1.setImageResource(R.drawable.img7);
        viewPhotoMask1.setVisibility(View.GONE);
        ivPhoto1Close.setVisibility(View.GONE);
        tvPhoto1Status.setVisibility(View.GONE);
        ivPhoto2.setImageResource(R.drawable.img7);
        ivPhoto2.setVisibility(View.GONE);
        viewPhotoMask2.setVisibility(View.GONE);
        ivPhoto2Close.setVisibility(View.GONE);
        tvPhoto2Status.setVisibility(View.GONE);
        ivPhoto3.setImageResource(R.drawable.img7);
        ivPhoto3.setVisibility(View.GONE);
        viewPhotoMask3.setVisibility(View.GONE);
        ivPhoto3Close.setVisibility(View.GONE);
        tvPhoto3Status.setVisibility(View.GONE);
        ivPhoto4.setImageResource(R.drawable.img7);
        ivPhoto4.setVisibility(View.GONE);
        viewPhotoMask4.setVisibility(View.GONE);
        ivPhoto4Close.setVisibility(View.GONE);
        tvPhoto4Status.setVisibility(View.GONE);

        // Each filled slot also reveals the next slot's placeholder, so there is always one add
        // tile after the last photo. Two photos show slots 1 and 2 filled and slot 3 as the
        // placeholder; slot 4 has no next tile.
        for (int i = 0; i < photoPaths.size(); i++) {
            String photoPath = photoPaths.get(i);
            switch (i) {
                case 0:
                    ImageLoad.load(context, ivPhoto1, photoPath);
                    ivPhoto1.setVisibility(View.VISIBLE);
                    ivPhoto1Close.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ImageLoad.load(context, ivPhoto2, photoPath);
                    ivPhoto2Close.setVisibility(View.VISIBLE);
                    ivPhoto3.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ImageLoad.load(context, ivPhoto3, photoPath);
                    ivPhoto3Close.setVisibility(View.VISIBLE);
                    ivPhoto4.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ImageLoad.load(context, ivPhoto4, photoPath);
                    ivPhoto4Close.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressPhotos(List<String> mSelected) {
        // Runs the compression library over the given paths. The result is only printed and never
        // written back into photoPaths or uploaded.
        Luban.n(this)
                .q(mSelected)
                .l(100)
                .w("")
                .i(new CompressionPredicate() {
                    @Override
                    public boolean a(String path) {
                        // Accepts a path only when it is non-empty and does not end in ".gif". The
                        // check ignores case, so "A.GIF" is also excluded.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .t(new OnCompressListener() {
                    @Override
                    public void a(File file) {
                        // Prints the size in whole kilobytes by integer division; for example,
                        // 1,536,000 bytes prints as 1500k.
                        System.out.println("压缩后图片大小->" + (file.length() / 1024) + "k");
                        System.out.println("getAbsolutePath->" + file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onStart() {
                        Toast.makeText(EvaluateOrder2Activity.this, "I'm start", Toast.LENGTH_SHORT).show();
                    }
                }).m();
    }

    /**
     * 提交评价
     */
    private void submitEvaluation(int orderNum, String did, List<CommentStar> starList, String content) {
        // The loading dialog opens first, and the missing-upload return, onFailure and onSuccess
        // each dismiss it.
        DialogUtils.showLoading(this);
        List<String> paths = new ArrayList<>();
        // Every photo must already have an uploaded key. The first one missing stops the submit
        // and re-enables the button that the click handler disabled. Keys are collected in
        // photoPaths order, so the server gets the images in slot order.
        for (String path : photoPaths) {
            if (uploadedPaths.get(path) == null) {
                Toast.makeText(context, "您还有没上传的图片，请完成上传再重试！", Toast.LENGTH_LONG).show();
                DialogUtils.dismissLoading(EvaluateOrder2Activity.this, TAG);
                btnSubmit.setEnabled(true);
                return;
            }
            paths.add(uploadedPaths.get(path));
        }
        RequestParams param = new RequestParams();
        // Form fields are strings: the order number is concatenated into text and favourite
        // becomes "1" or "0".
        param.put("orderNum", orderNum + "");
        param.put("did", did);
        param.put("content", content);
        param.put("favourite", favourite ? "1" : "0");

        // The uploaded keys are wrapped in a CommentUpLoad and sent as JSON under "multiInfo"; the
        // label-and-score pairs go as a JSON list under "starLabels".
        CommentUpLoad upLoad = new CommentUpLoad();
        upLoad.setImgs(paths);

        param.put("multiInfo", JsonUtils.toJson(upLoad));
        param.put("starLabels", JsonUtils.toJson(starList));

        BravoNixNetworkApi.createService(BravoNixService.class)
                .commentOrder(param)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<EvaluateOrderResult>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The dialog is always dismissed. The button and the toast are touched
                        // only while the activity is still alive, since the response can arrive
                        // after it has closed.
                        DialogUtils.dismissLoading(EvaluateOrder2Activity.this, TAG);
                        if (EvaluateOrder2Activity.this.context != null && !EvaluateOrder2Activity.this.isFinishing()) {
                            btnSubmit.setEnabled(true);
                            CommonUtils.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(EvaluateOrderResult data) {
                        DialogUtils.dismissLoading(EvaluateOrder2Activity.this, TAG);
                        CommonUtils.showToast("评价成功");
                        // hasLowRating was set by the submit handler: any star below 5 posts false
                        // and all fives post true. The second value is the pageFragemtType extra,
                        // defaulting to 3.
                        if (hasLowRating) {
                            EventBus.getDefault().post(new EvaluationCallBackEvent(
                                    false, getIntent().getIntExtra("pageFragemtType", 3)));
                        } else {
                            EventBus.getDefault().post(new EvaluationCallBackEvent(
                                    true, getIntent().getIntExtra("pageFragemtType", 3)));
                        }

                        // The button is re-enabled and the screen is closed only if it is not
                        // already finishing.
                        if (EvaluateOrder2Activity.this.context != null && !EvaluateOrder2Activity.this.isFinishing()) {
                            btnSubmit.setEnabled(true);

                            finish();
                        }
                    }
                });

    }


    /**
     * 加载司机信息
     */
    private void loadEvaluationInfo(int orderId) {

        // The order number is sent as text; the response holds the driver, the favourite state and
        // the labels to rate.
        RequestParams param = new RequestParams();
        param.put("orderNum", orderId + "");

        BravoNixNetworkApi.createService(BravoNixService.class)
                .getOrderDriverInfo(param)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<EvaluationDriverInfo>() {
                    @Override
                    public void onFinish() {

                    }

                    // A failure is ignored: no rows are added and driverInfo stays null, so submit
                    // and the favourite toggle keep doing nothing.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(EvaluationDriverInfo data) {
                        // favourite is set only for a non-null result, and only the value 1 counts
                        // as favourited.
                        driverInfo = data;
                        if (driverInfo != null) {
                            favourite = (driverInfo.getFavourite() == 1);
                        }

                        // showDriverInfo checks for null itself, so it is called before the null
                        // return that stops row building.
                        showDriverInfo(driverInfo);
                        if (driverInfo == null) {
                            return;
                        }
                        // A null label list is treated as empty; then no rows appear and submit
                        // sends an empty star list without any star check.
                        commentLabels = driverInfo.getCommentLabels();
                        if (commentLabels == null) {
                            commentLabels = new ArrayList<>();
                        }
                        for (int i = 0; i < commentLabels.size(); i++) {
                            EvaluationDriverInfo.CommentLabelsBean map = commentLabels.get(i);
                            // One row is inflated per label and appended in label order, which is
                            // the index match the submit handler depends on.
                            View rootView = LayoutInflater.from(context).inflate(R.layout.evaluate_item_view, null, false);
                            MyRatingBar rb = (MyRatingBar) rootView.findViewById(R.id.eva_rb);
                            TextView tvStatus = rootView.findViewById(R.id.eva_status);

                            ((TextView) rootView.findViewById(R.id.tv_option_lable)).setText(map.getName());
                            ll_stars.addView(rootView);
                            // bindRatingBar starts every row at 0, so a row the user never taps
                            // fails the 1 to 5 check on submit.
                            bindRatingBar(rb, tvStatus);
                        }
                    }
                });
    }

    /**
     * Looks up the file path in the media DATA column. Any exception, such as a null cursor, a
     * missing column or an empty result, falls back to the path part of the URI.
     */
    private String getRealPathFromUri(Context context, Uri contentUri) {
        Log.d("PathLookup", contentUri.toString());
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // The same column is read twice, once to log it and once to return it; on an empty
            // cursor the read throws and the fallback path is used.
            Log.d("PathLookup", cursor.getString(column_index));
            return cursor.getString(column_index);
        } catch (Exception e) {
            String path = (new File(contentUri.getPath())).getAbsolutePath();
            Log.d("PathLookup", path);
            return path;
        } finally {
            // Runs on both the normal and the fallback path, so the cursor is closed whichever
            // value is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. finish() only asks the activity to close, so the rest of
        // onCreate still runs, listeners included, down to loadEvaluationInfo.
        orderNum = getIntent().getIntExtra("orderNum", 0);
        if (orderNum == 0) {
            finish();
        }
        boolean payCallBack = getIntent().getBooleanExtra("payCallback", false);
        // After a payment the title changes and the payment-status block is shown; otherwise the
        // block is hidden.
        if (payCallBack) {
            commonTitle.setText("支付成功");
            llPayStatus.setVisibility(View.VISIBLE);
        } else {
            commonTitle.setText("评价订单");
            llPayStatus.setVisibility(View.GONE);
        }
        commonTitle.setTextColor(getResources().getColor(R.color.black_three));
        commonRightButton.setText("投诉");
        commonRightButton.setVisibility(View.VISIBLE);
        commonRightButton.setTextColor(getResources().getColor(R.color.select_dialog_btn));
        backBarbutton.setImageResource(R.drawable.icon_back1);
        // When the scroll view resizes, for example when the keyboard opens, it scrolls to the
        // bottom and refocuses the comment box. The peekDecorView check skips this before the
        // window exists.
        scroll.setmOnOnSizeChangedListener(new EditScorllView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                if (getWindow().peekDecorView() != null) {
                    scroll.fullScroll(View.FOCUS_DOWN);
                    etCommentContent.requestFocus();
                    if (scroll.getHeight() >= maxScrollHeight) {
                        maxScrollHeight = scroll.getHeight();
                    }
                }
            }
        });
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the comment at 120 characters. Pasting 130 characters trims the text to the
                // first 120 through setText, which runs this callback again at length 120, and the
                // counter then shows 0 characters left.
                if (s.length() > 120) {
                    etCommentContent.setText(s.subSequence(0, 120));
                } else {
                    int leaveLength = 120 - s.length();
                    tvLengthCanInput.setText("还剩" + leaveLength + "字");
                }
            }
        });

        // Moving focus to the button keeps the comment box from taking focus, and so from raising
        // the keyboard, when the page opens.
        btnSubmit.requestFocus();

        // 图片选择器事件
        viewPhotoMask1.setVisibility(View.GONE);
        // At start only slot 1 is visible, as an empty add tile, and the others appear as photos
        // fill in.
        ivPhoto1Close.setVisibility(View.GONE);
        tvPhoto1Status.setVisibility(View.GONE);
        ivPhoto2.setVisibility(View.GONE);
        viewPhotoMask2.setVisibility(View.GONE);
        ivPhoto2Close.setVisibility(View.GONE);
        tvPhoto2Status.setVisibility(View.GONE);
        ivPhoto3.setVisibility(View.GONE);
        viewPhotoMask3.setVisibility(View.GONE);
        ivPhoto3Close.setVisibility(View.GONE);
        tvPhoto3Status.setVisibility(View.GONE);
        ivPhoto4.setVisibility(View.GONE);
        viewPhotoMask4.setVisibility(View.GONE);
        ivPhoto4Close.setVisibility(View.GONE);
        tvPhoto4Status.setVisibility(View.GONE);
        // Each thumbnail opens the picker with its own slot index, so a tap on a filled slot
        // replaces that photo and may fill the slots after it.
        ivPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pickPhotos(0);
            }
        });
        ivPhoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pickPhotos(1);
            }
        });
        ivPhoto3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pickPhotos(2);
            }
        });
        ivPhoto4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pickPhotos(3);
            }
        });
        // Each close button removes the path at its slot, and removePhoto redraws all four tiles.
        ivPhoto1Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                removePhoto(0);
            }
        });
        ivPhoto2Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                removePhoto(1);
            }
        });
        ivPhoto3Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                removePhoto(2);
            }
        });
        ivPhoto4Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                removePhoto(3);
            }
        });


        // 返回按钮
        backBarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until the driver is loaded, because the driver id comes
                // from that data.
                if (driverInfo == null) {
                    return;
                }

                // When already favourited, isDel = 1 removes the driver; otherwise isDel = 0 adds
                // it. The icon and the flag change only on success, and a failure shows the server
                // message and keeps the old state.
                if (favourite) {
                    RequestParams param = new RequestParams();
                    param.put("did", driverDid);
                    param.putInt("isDel", fixedValue);
                    BravoNixNetworkApi.createService(BravoNixService.class)
                            .collectDriver(param)
                            .compose(RxHelper.composeWithActivity(context))
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onFailure(Throwable e, String errorMsg) {
                                    CommonUtils.showToast(errorMsg);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    ivIsCollected.setImageResource(R.drawable.evaluation_order_store_driver);
                                    favourite = false;
                                }
                            });

                } else {
                    RequestParams param = new RequestParams();
                    param.put("did", driverDid);
                    param.putInt("isDel", 0);
                    BravoNixNetworkApi.createService(BravoNixService.class)
                            .collectDriver(param)
                            .compose(RxHelper.composeWithActivity(context))
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onFailure(Throwable e, String errorMsg) {
                                    CommonUtils.showToast(errorMsg);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    ivIsCollected.setImageResource(R.drawable.evaluation_order_store_driver_press);
                                    favourite = true;
                                }
                            });
                }
            }
        });

        //投诉页面
        commonRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint screen gets the same order number as an extra.
                Intent intent = new Intent(context, ComplaintActivity.class);
                intent.putExtra("orderNum", orderNum);
                startActivity(intent);
            }
        });

        // 提交按钮
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until driver info has loaded, because the labels and the driver
                // id come from it.
                if (driverInfo == null) {
                    return;
                }


                final String content = etCommentContent.getText().toString().trim();
                // The scores and both flags are reset on each tap, so an earlier attempt cannot
                // leave stale values behind.
                starScores.clear();
                hasBadRating = false;
                hasLowRating = false;
                // Row i is read for label i. A score outside 1 to 5, such as the 0 an untouched
                // row keeps, stops with a toast before the button is disabled.
                for (int i = 0; i < commentLabels.size(); i++) {
                    View view = ll_stars.getChildAt(i);
                    MyRatingBar myRatingBar = (MyRatingBar) view.findViewById(R.id.eva_rb);

                    int rating = myRatingBar.getCurrentIndex();
                    if (rating < 1 || rating > 5) {
                        CommonUtils.showToast("请您选择星星，为司机打分");
                        return;
                    }
                    // A score of 3 or less needs written text, and any score under 5 makes the
                    // success event carry false. Scores [5, 4] submit without text but post false;
                    // [3] needs text first.
                    if (rating <= 3) {
                        hasBadRating = true;
                    }
                    if (rating < 5) {
                        hasLowRating = true;
                    }
                    starScores.add(rating);
                }
                // The content was trimmed, so text made only of spaces counts as empty here.
                if (hasBadRating && "".equals(content)) {
                    CommonUtils.showToast("请填写备注信息");
                    return;
                }
                // The button is disabled before the request so a second tap cannot send twice;
                // submitEvaluation re-enables it on failure, on a missing upload and on success.
                btnSubmit.setEnabled(false);

                List<CommentStar> commentStars = new ArrayList<>();
                // Each label id is paired with the score at the same index, which holds because
                // both lists follow commentLabels order.
                for (int i = 0; i < commentLabels.size(); i++) {
                    EvaluationDriverInfo.CommentLabelsBean labelsBean = commentLabels.get(i);
                    commentStars.add(new CommentStar(labelsBean.getId(), starScores.get(i)));
                }
                submitEvaluation(orderNum, driverInfo.getDid(), commentStars, content);


            }
        });
        // The driver data is requested only after every listener is wired; the rows, and with them
        // submit, depend on it.
        loadEvaluationInfo(orderNum);
    }


    /**
     * Fills the driver header. It is skipped for null data or a closing activity, because the
     * response can arrive after the screen is gone.
     */
    private void showDriverInfo(EvaluationDriverInfo data) {
        if (data == null || isFinishing()) {
            return;
        }


        // The avatar loads asynchronously, and a null bitmap falls back to the launcher icon.
        ImageLoad.loadImage(context, data.getPicture(), loadedBitmap -> {
            if (loadedBitmap != null) {
                ivDriverImage.setImageBitmap(loadedBitmap);
            } else {
                ivDriverImage.setImageResource(R.mipmap.ic_launcher);
            }
        });


        // Kept for the favourite toggle, which sends it as "did".
        driverDid = data.getDid();
        tvDriverName.setText(data.getName());
        tvCarNumber.setText(data.getCarNum());

        // Only 0 shows the plain icon; any other value shows the pressed, favourited icon.
        if (data.getFavourite() == 0) {
            ivIsCollected.setImageResource(R.drawable.evaluation_order_store_driver);
        } else {
            ivIsCollected.setImageResource(R.drawable.evaluation_order_store_driver_press);
        }

        List<String> commentLabelsDesc = data.getCommentLabelsDesc();
        // The label text is set only when there are exactly five descriptions, and then it shows
        // the fifth (index 4).
        if (!(commentLabelsDesc == null || commentLabelsDesc.size() != 5)) {
            tvCommentLabel.setText(commentLabelsDesc.get(4));
        }
        btnSubmit.requestFocus();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_order2;
    }


    /**
     * Covers a slot with a full-height mask (maxWidth) and a retry text. Tapping the mask uploads
     * again whatever path is in that slot of photoPaths at the time of the tap.
     */
    private void showUploadFailed(int finalPosition, int maxWidth) {
        switch (finalPosition) {
            case 0:
                viewPhotoMask1.setVisibility(View.VISIBLE);
                tvPhoto1Status.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams2 = viewPhotoMask1.getLayoutParams();
                layoutParams2.height = maxWidth;
                viewPhotoMask1.setLayoutParams(layoutParams2);
                tvPhoto1Status.setVisibility(View.VISIBLE);
                tvPhoto1Status.setText("失败\n点击重试");
                viewPhotoMask1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uploadPhoto(photoPaths.get(0), 0);
                    }
                });
                break;
            case 1:
                viewPhotoMask2.setVisibility(View.VISIBLE);
                tvPhoto2Status.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams3 = viewPhotoMask2.getLayoutParams();
                layoutParams3.height = maxWidth;
                viewPhotoMask2.setLayoutParams(layoutParams3);
                tvPhoto2Status.setVisibility(View.VISIBLE);
                tvPhoto2Status.setText("失败\n点击重试");
                viewPhotoMask2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uploadPhoto(photoPaths.get(1), 1);
                    }
                });
                break;
            case 2:
                viewPhotoMask3.setVisibility(View.VISIBLE);
                tvPhoto3Status.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams4 = viewPhotoMask3.getLayoutParams();
                layoutParams4.height = maxWidth;
                viewPhotoMask3.setLayoutParams(layoutParams4);
                tvPhoto3Status.setVisibility(View.VISIBLE);
                tvPhoto3Status.setText("失败\n点击重试");
                viewPhotoMask3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uploadPhoto(photoPaths.get(2), 2);
                    }
                });
                break;
            case 3:
                viewPhotoMask4.setVisibility(View.VISIBLE);
                tvPhoto4Status.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams5 = viewPhotoMask4.getLayoutParams();
                layoutParams5.height = maxWidth;
                viewPhotoMask4.setLayoutParams(layoutParams5);
                tvPhoto4Status.setVisibility(View.VISIBLE);
                tvPhoto4Status.setText("失败\n点击重试");
                viewPhotoMask4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uploadPhoto(photoPaths.get(3), 3);
                    }
                });
                break;
            default:
        }
    }

    /**
     * The row starts at score 0 with empty text. Scores 1 to 5 map to the five satisfaction texts,
     * and any other score leaves the text as it was.
     */
    private void bindRatingBar(MyRatingBar rb, final TextView tvStatus) {

        rb.setCurrentIndex(0);
        tvStatus.setText("");
        rb.setListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int score) {
                if (driverInfo == null) {
                    return;
                }

                switch (score) {
                    case 5:
                        tvStatus.setText("非常满意");

                        break;
                    case 4:
                        tvStatus.setText("满意");

                        break;
                    case 3:
                        tvStatus.setText("一般");

                        break;
                    case 2:
                        tvStatus.setText("不满意");

                        break;
                    case 1:
                        tvStatus.setText("很不满意");

                        break;
                    default:
                }
            }
        });
    }

    /**
     * 上传照片到七牛
     */
    private void uploadPhoto(final String path, final int position) {
        // An empty path is ignored. Each upload fetches a new token first; if that request fails
        // nothing happens, the path never gets a key, and submit stays blocked.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The 64dp thumbnail size in pixels is the full mask height: a mask this tall covers the
        // whole image, and 0 means fully uploaded.
        final int maxWidth = AndroidUtils.dpToPx(context, 64.0F);

        BravoNixNetworkApi.createService(BravoNixService.class)
                .getOrderBackUploadToken(new RequestParams())
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<QiniuUploadTokenBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(QiniuUploadTokenBean data) {
                        String token = data.getToken();
                        UploadManager uploadManager = new UploadManager();

                        // The key is the order number, the slot and the current milliseconds, so
                        // order 1001 slot 2 becomes "1001_2_<millis>.jpg". Using the slot and the
                        // time keeps retries and re-picks from reusing a key.
                        String pictureName = "" + orderNum + "_" + position + "_" + new Date().getTime() + ".jpg";

                        uploadManager.put(path, pictureName, token,
                                (key, info, response) -> {
                                    // A null response changes nothing, so the mask stays at its
                                    // last progress and the path gets no key.
                                    if (response != null) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        try {
                                            // The "ret" value must start with "name="; the text
                                            // after the first "=" is taken, so "name=abc" gives
                                            // "abc".
                                            String retString = response.getString("ret");
                                            String retName = null;
                                            if (!TextUtils.isEmpty(retString) && retString.startsWith("name=")) {
                                                retName = retString.split("=")[1];
                                            }

                                            // 隐藏蒙板
                                            switch (position) {
                                                case 0:
                                                    viewPhotoMask1.setVisibility(View.GONE);
                                                    tvPhoto1Status.setVisibility(View.GONE);
                                                    break;
                                                case 1:
                                                    viewPhotoMask2.setVisibility(View.GONE);
                                                    tvPhoto2Status.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    viewPhotoMask3.setVisibility(View.GONE);
                                                    tvPhoto3Status.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    viewPhotoMask4.setVisibility(View.GONE);
                                                    tvPhoto4Status.setVisibility(View.GONE);
                                                    break;
                                                default:
                                            }

                                            // A non-empty name only confirms that the upload
                                            // worked; the key stored is the generated pictureName,
                                            // and that is what submit sends.
                                            if (!TextUtils.isEmpty(retName)) {
                                                uploadedPaths.put(path, pictureName);
                                            } else {
                                                showUploadFailed(position, maxWidth);
                                            }
                                        } catch (Exception e) {
                                            // A missing "ret" field or a JSON error counts as a
                                            // failed upload and shows the retry mask.
                                            e.printStackTrace();
                                            showUploadFailed(position, maxWidth);
                                        }
                                    }
                                },
                                new UploadOptions(null, null, false,
                                        (key, percent) -> {
                                            // Progress after the screen starts closing is ignored
                                            // so the views are not touched.
                                            if (isFinishing()) {
                                                return;
                                            }

                                            // 定高蒙板, 显示进度
                                            switch (position) {
                                                case 0:
                                                    viewPhotoMask1.setVisibility(View.VISIBLE);
                                                    ViewGroup.LayoutParams layoutParams2 = viewPhotoMask1.getLayoutParams();
                                                    // The mask shrinks as the upload proceeds. With a
                                                    // 192-pixel thumbnail at 25 percent, the mask is 144
                                                    // pixels tall and the text reads "25%".
                                                    layoutParams2.height = (int) (maxWidth * (1 - percent));
                                                    viewPhotoMask1.setLayoutParams(layoutParams2);
                                                    tvPhoto1Status.setVisibility(View.VISIBLE);
                                                    tvPhoto1Status.setText((int) (percent * 100) + "%");
                                                    break;
                                                case 1:
                                                    viewPhotoMask2.setVisibility(View.VISIBLE);
                                                    ViewGroup.LayoutParams layoutParams3 = viewPhotoMask2.getLayoutParams();
                                                    layoutParams3.height = (int) (maxWidth * (1 - percent));
                                                    viewPhotoMask2.setLayoutParams(layoutParams3);
                                                    tvPhoto2Status.setVisibility(View.VISIBLE);
                                                    tvPhoto2Status.setText((int) (percent * 100) + "%");
                                                    break;
                                                case 2:
                                                    viewPhotoMask3.setVisibility(View.VISIBLE);
                                                    ViewGroup.LayoutParams layoutParams4 = viewPhotoMask3.getLayoutParams();
                                                    layoutParams4.height = (int) (maxWidth * (1 - percent));
                                                    viewPhotoMask3.setLayoutParams(layoutParams4);
                                                    tvPhoto3Status.setVisibility(View.VISIBLE);
                                                    tvPhoto3Status.setText((int) (percent * 100) + "%");
                                                    break;
                                                case 3:
                                                    viewPhotoMask4.setVisibility(View.VISIBLE);
                                                    ViewGroup.LayoutParams layoutParams5 = viewPhotoMask4.getLayoutParams();
                                                    layoutParams5.height = (int) (maxWidth * (1 - percent));
                                                    viewPhotoMask4.setLayoutParams(layoutParams5);
                                                    tvPhoto4Status.setVisibility(View.VISIBLE);
                                                    tvPhoto4Status.setText((int) (percent * 100) + "%");
                                                    break;
                                                default:
                                            }
                                        }, null)
                        );

                    }
                });
    }

    /**
     * Handles only RESULT_OK. Photo i of the selection goes to slot requestCode + i: it replaces
     * the path when that slot already has one and is appended otherwise.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.h(data);
            if (mSelected != null) {
                for (int i = 0; i < mSelected.size(); i++) {
                    String photoPath = mSelected.get(i);
                    int position = requestCode + i;
                    // Tapping slot 1 while one photo exists and picking two fills slots 1 and 2 by
                    // appending; tapping slot 0 replaces only the first path.
                    if (position < photoPaths.size()) {
                        photoPaths.set(position, photoPath);
                    } else {
                        photoPaths.add(photoPath);
                    }

                    // Each placed slot shows its image and close button and reveals the next tile,
                    // as removePhoto does.
                    switch (position) {
                        case 0:
                            ImageLoad.load(context, ivPhoto1, photoPath);
                            ivPhoto1Close.setVisibility(View.VISIBLE);
                            ivPhoto2.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ImageLoad.load(context, ivPhoto2, photoPath);
                            ivPhoto2Close.setVisibility(View.VISIBLE);
                            ivPhoto3.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageLoad.load(context, ivPhoto3, photoPath);
                            ivPhoto3Close.setVisibility(View.VISIBLE);
                            ivPhoto4.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ImageLoad.load(context, ivPhoto4, photoPath);
                            ivPhoto4Close.setVisibility(View.VISIBLE);
                            break;
                        default:
                    }

                    // Each photo starts uploading as soon as it is placed, and its key arrives
                    // later in uploadedPaths.
                    uploadPhoto(photoPath, position);
                }
            }
        }
    }

    /**
     * Hides the keyboard only when the screen is closing, not on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            InputMethodUnitls.hideKeyboard(etCommentContent);
        }
    }
}
