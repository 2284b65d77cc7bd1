/*
 * Runs a two-sided identity-document step. The user photographs the front and back with
 * IDCardCamera, and each capture is uploaded to the server; the returned file name and URL are
 * kept for the final submit. When the birth country in the activity's shared BaseInfoBean is in a
 * fixed list, the screen shows ID-card examples, and each uploaded or reloaded image is also sent
 * to OCR, whose fields are written back into that bean. Every HTTP result arrives on the one
 * Handler and is routed by the request path's hashCode. A successful submit reports progress to
 * the host through StateListener and an EventBus event.
 */
package com.brirorex.app_new.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.ComPiActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.BaseInfoBean;
import com.brirorex.app_new.common.ApiPaths;
import com.brirorex.app_new.event.IdentityEvent;
import com.brirorex.app_new.glide.GlideImageLoader;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.listener2.StateListener;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.FileUtils;
import com.brirorex.app_new.utils.ClickUtils;
import com.brirorex.app_new.utils.BitmapUtils;
import com.brirorex.app_new.utils.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthticaFragment extends BaseFragment {

    @BindView(R.id.authtica_image)
    ImageView mAuthticaImage;
    @BindView(R.id.close_authica)
    ImageView mCloseAuthica;
    @BindView(R.id.tvIdCardFront_text)
    TextView mTvIdCardFrontText;
    @BindView(R.id.ivIdCardFront)
    RelativeLayout mIvIdCardFront;
    @BindView(R.id.showIvIdCardFront)
    ImageView mShowIvIdCardFront;
    @BindView(R.id.imageViewFront)
    ImageView mImageViewFront;
    @BindView(R.id.linearLayoutShowFront)
    RelativeLayout mLinearLayoutShowFront;
    @BindView(R.id.tvIdCardBack_text)
    TextView mTvIdCardBackText;
    @BindView(R.id.ivIdCardBack)
    RelativeLayout mIvIdCardBack;
    @BindView(R.id.showIvIdCardBack)
    ImageView mShowIvIdCardBack;
    @BindView(R.id.imageViewBack)
    ImageView mImageViewBack;
    @BindView(R.id.linearLayoutShowBack)
    RelativeLayout mLinearLayoutShowBack;
    @BindView(R.id.authtifa_btn)
    Button mAuthtifaBtn;
    /**
     * Local file paths of the captured or downloaded images; these are the files handed to OCR,
     * never the server URLs.
     */
    private String backImagePath;
    private String frontImagePath;
    /**
     * Set just before each upload and read when an upload response arrives, so a response is filed
     * under the side of the most recent upload started.
     */
    private boolean frontSide;
    /**
     * OCR results from recognizeIdCard, each also copied into baseInfo as it is read.
     */
    private String surName;
    private String lastName;
    private String idNumber;
    private String birthday;
    private String expireDate;
    private String address;
    /**
     * Server URLs of the uploaded images; saveIdImages copies them into the activity's bean.
     */
    private String backImageUrl;
    private String frontImageUrl;
    /**
     * Shared bean owned by ComPiActivity, fetched again from the activity before each write.
     */
    private BaseInfoBean baseInfo;
    /**
     * Host activity, cast in onAttach; receives onFinish after images are saved and onProgress
     * after a successful submit.
     */
    private StateListener callback;
    /**
     * Server-side file names, from an upload response or from the text after the last '=' of a
     * saved URL; sent on submit, as an empty string when unset.
     */
    private String backFileName;
    private String frontFileName;
    /**
     * Request paths whose queued handler messages onPause removes; each upload appends
     * "user/uploadId", so the same path can appear more than once.
     */
    private LinkedList<String> pendingRequests = new LinkedList<>();
    /**
     * Set in initListeners from the birth country; chooses identityType 1 or 2 on submit and
     * whether images go to OCR.
     */
    private boolean chineseIdentity = false; // 是否是中国的证件

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; newInstance
     * supplies the staffId argument.
     */
    public AuthticaFragment() {
    }

    /**
     * 保存识别的图片信息
     */
    private void saveIdImages() {
        baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        // An empty URL is stored as null, so the bean holds either a real URL or nothing for each
        // side.
        baseInfo.setIdFrontImg(StringUtils.isNotEmpty(frontImageUrl) ? frontImageUrl : null);
        baseInfo.setImBackImg(StringUtils.isNotEmpty(backImageUrl) ? backImageUrl : null);
        if (callback != null) {
            // 通知activity
            callback.onFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("onActivityResult", "onActivityResult");
        // Only IDCardCamera's RESULT_CODE carries a captured image; any other code, or a null
        // intent, leaves the view as it was.
        if (resultCode != IDCardCamera.RESULT_CODE || data == null) {
            return;
        }
        // The captured image's local path; empty means no usable file, and the placeholder for
        // that side is shown again.
        String path = IDCardCamera.getImagePath(data);

        AppLogger.debug("onActivityResult", path);

        switch (requestCode) {
            // The request code is the side passed to openCamera in onClick.
            case IDCardCamera.TYPE_IDCARD_FRONT:
                if (!TextUtils.isEmpty(path)) {
                    frontImagePath = path;

                    //上传图片到服务器
                    HashMap<String, Object> mapEntity = new HashMap<>();
                    // The "front" flag tells the server which side the file is; the response is
                    // matched to a side through frontSide instead.
                    mapEntity.put("front", true);
                    List<String> filePaths = new ArrayList<>();
                    filePaths.add(frontImagePath);
                    // Must be set before the request starts, because handleResponse reads it when
                    // the reply arrives.
                    frontSide = true;
                    // The loading state is dismissed in handleResponse, and hideLoading runs in
                    // the handler's finally block.
                    initLoadingState();
                    HttpHelper.uploadFiles("user/uploadId", mapEntity, "file", filePaths, handler);
                    // Recorded so onPause can drop this upload's reply if it is still queued.
                    Collections.addAll(pendingRequests, "user/uploadId");

                } else {
                    mIvIdCardFront.setVisibility(View.VISIBLE);
                    mShowIvIdCardFront.setVisibility(View.GONE);
                }
                break;
            case IDCardCamera.TYPE_IDCARD_BACK:
                if (!TextUtils.isEmpty(path)) {
                    backImagePath = path;

                    //上传图片到服务器
                    HashMap<String, Object> backMapEntity = new HashMap<>();
                    backMapEntity.put("front", false);
                    List<String> filePathBack = new ArrayList<>();
                    filePathBack.add(backImagePath);
                    frontSide = false;
                    initLoadingState();
                    HttpHelper.uploadFiles("user/uploadId", backMapEntity, "file", filePathBack, handler);
                    Collections.addAll(pendingRequests, "user/uploadId");
                } else {
                    mIvIdCardBack.setVisibility(View.VISIBLE);
                    mLinearLayoutShowBack.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StateListener, or this cast throws ClassCastException
        // on attach.
        this.callback = (StateListener) context;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.authtifa_btn:
                // Copies the current URLs into the activity's bean before the submit request
                // starts.
                saveIdImages();
                // 显示加载动画 调用提交证件照片的接口 之后通知刷新页面
                initLoadingState();
                HashMap<String, Object> mapEntity = new HashMap<>();
                // identityType 1 for a birth country in the list in initListeners, 2 for all
                // others, including an empty country.
                if (chineseIdentity) {
                    // 中国的身份
                    mapEntity.put("identityType", 1);
                } else {
                    mapEntity.put("identityType", 2);
                }
                // staffId comes from newInstance; 0 is sent if the argument is absent.
                mapEntity.put("id", getArguments().getLong("staffId", 0));
                mapEntity.put("idBackImg", StringUtils.isNotEmpty(backFileName) ? backFileName : "");
                mapEntity.put("idFrontImg", StringUtils.isNotEmpty(frontFileName) ? frontFileName : "");
                // The reply reaches handler under the hashCode of "user/fillIdentity2" and is
                // handled in handleResponse.
                HttpHelper.postParams("user/fillIdentity2", mapEntity, handler);
                break;
            // Both the label and the image of a side open the camera; the side passed here comes
            // back as the request code in onActivityResult.
            case R.id.tvIdCardFront_text:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.tvIdCardBack_text:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.imageViewFront:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.imageViewBack:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            // Asks for confirmation; confirming saves the current URLs to the bean and finishes
            // the activity without calling the submit endpoint.
            case R.id.close_authica:
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text, null);
                TextView textView = view.findViewById(R.id.text);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setText(getResources().getString(R.string.closeIndentify_toast));
                Button confirm = view.findViewById(R.id.confirm);
                confirm.setText(resources.getString(R.string.makesure));
                Button cancel = view.findViewById(R.id.cancel);
                final AlertDialog dialog = showDialog(getBaseActivity(), view);
                dialog.show();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps within ClickUtils' rapid-click window are ignored, so the
                        // dialog is dismissed only once.
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }
                        dialog.dismiss();
                        saveIdImages();
                        getBaseActivity().finish();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // removeMessages drops every queued message whose what equals the path's hashCode, so a
        // reply arriving while paused is not handled.
        for (int index = 0; index < pendingRequests.size(); index++) {
            handler.removeMessages(pendingRequests.get(index).hashCode());
        }
    }

    @Override
    protected void loadData() {
        // The fragment is the single click listener for all six views; onClick dispatches on the
        // view id.
        mAuthtifaBtn.setOnClickListener(this);
        mTvIdCardFrontText.setOnClickListener(this);
        mTvIdCardBackText.setOnClickListener(this);
        mImageViewFront.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mCloseAuthica.setOnClickListener(this);
    }

    /**
     * 生成一张 100x100 的缩略图文件
     * 用于显示
     */
    private String createThumbnail(String imageSrc) {
        // Asks Glide for a 100x100 cached file and blocks on the future; returns null if the wait
        // is interrupted or the download fails.
        Future fileFuture = Glide.with(getBaseActivity()).load(imageSrc).downloadOnly(100, 100);
        File file;
        String path = null;
        try {
            file = (File) fileFuture.get();
            path = file.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authtica;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {
        // 身份证授权
        // 初始化 OCR 的 token
        OCR.getInstance(getBaseActivity()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, AppBootstrap.getAppContext());
    }

    @Override
    protected void initListeners() {
        AppLogger.debug("initdataxx", "initdata");
        // Without a bean, nothing is set up and chineseIdentity stays false.
        BaseInfoBean baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        if (baseInfo == null) {
            return;
        }
        //根据国籍显示 页面效果
        if (StringUtils.isNotEmpty(baseInfo.getBirthCountry())) {
            // Splits on '&' into four country codes; the bean's value must match one exactly, case
            // included.
            List<String> strings = Arrays.asList("CN&TW&HK&MO".split("&"));
            if (strings.contains(baseInfo.getBirthCountry())) {
                // 身份证效果
                chineseIdentity = true;
                mIvIdCardFront.setBackground(resources.getDrawable(R.mipmap.idcard_example_front));
                mIvIdCardBack.setBackground(resources.getDrawable(R.mipmap.idcard_example_back));
                mTvIdCardFrontText.setText(resources.getString(R.string.id_card_front));
                mTvIdCardBackText.setText(resources.getString(R.string.id_card_side));
            } else {
                // 护照效果
                chineseIdentity = false;
                mIvIdCardFront.setBackground(resources.getDrawable(R.mipmap.idcard_passport_front));
                mIvIdCardBack.setBackground(resources.getDrawable(R.mipmap.idcard_passport_back));
                mTvIdCardFrontText.setText(resources.getString(R.string.passport_front));
                mTvIdCardBackText.setText(resources.getString(R.string.passport_side));
            }
        }

        //根据图片回显
        if (StringUtils.isNotEmpty(baseInfo.getIdFrontImg())) {
            mIvIdCardFront.setVisibility(View.GONE);
            mLinearLayoutShowFront.setVisibility(View.VISIBLE);
            mShowIvIdCardFront.setVisibility(View.VISIBLE);
            // The download runs in ImageLoadTask, which then runs OCR on the local file for an ID
            // card.
            new ImageLoadTask(getBaseActivity(), mShowIvIdCardFront, "front").execute(baseInfo.getIdFrontImg() + "&token=" + SharedPrefsUtil.getString("SP", "token"));
            frontImageUrl = baseInfo.getIdFrontImg();
            // For a URL ending "?f=a.jpg" the name is "a.jpg"; a URL with no '=' gives lastIndexOf
            // -1, so the whole URL becomes the name.
            frontFileName = frontImageUrl.substring(frontImageUrl.lastIndexOf("=") + 1);
        }
        if (StringUtils.isNotEmpty(baseInfo.getImBackImg())) {
            mIvIdCardBack.setVisibility(View.GONE);
            mLinearLayoutShowBack.setVisibility(View.VISIBLE);
            mShowIvIdCardBack.setVisibility(View.VISIBLE);
            new ImageLoadTask(getBaseActivity(), mShowIvIdCardBack, "back").execute(baseInfo.getImBackImg() + "&token=" + SharedPrefsUtil.getString("SP", "token"));
            backImageUrl = baseInfo.getImBackImg();
            backFileName = backImageUrl.substring(backImageUrl.lastIndexOf("=") + 1);
        }
    }


    /**
     * staffId is kept in the arguments and read back when the submit button is pressed.
     */
    public static AuthticaFragment newInstance(long staffId) {
        Bundle args = new Bundle();
        AuthticaFragment fragment = new AuthticaFragment();
        args.putLong("staffId", staffId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives every HTTP callback for this fragment. msg.what is the hashCode of the request
     * path. Responses that are not valid JSON are ignored, and hideLoading runs whatever happens.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String json = (String) msg.obj;
            try {
                if (HttpHelper.isValidJson(json)) {
                    handleResponse(what, json);
                }
            } catch (JsonSyntaxException je) {
                AppLogger.error("数据解析异常");
                ToastUtils.show("数据解析异常");
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                hideLoading();
            }
        }
    };

    private void handleResponse(int what, String json) throws JsonSyntaxException {
        // Runs for every valid reply, before the reply is routed by path.
        dismissLoadingState();
        if (what == "user/uploadId".hashCode()) {
            JSONObject object;
            try {
                object = new JSONObject(json);
                // Any code other than 200 shows the server's message and leaves the side
                // unchanged.
                if (object.getInt("code") == 200) {
                    JSONObject data = object.getJSONObject("data");
                    // A success reply lacking either filename or fileUrl changes nothing.
                    if (data.has("filename") && data.has("fileUrl")) {
                        String filename = data.getString("filename");
                        String fileUrl = data.getString("fileUrl");
                        AppLogger.debug("xxxxxxxxx",frontImagePath +"    "+backImagePath +"  " +frontSide +"  filename"+filename);
                        // The reply carries no side, so the flag set by the last upload decides
                        // which side's fields and views are updated.
                        if (frontSide) {
                            frontFileName = filename;
                            frontImageUrl = fileUrl;
                            mIvIdCardFront.setVisibility(View.GONE);
                            mLinearLayoutShowFront.setVisibility(View.VISIBLE);
                            mShowIvIdCardFront.setVisibility(View.VISIBLE);

                            AppLogger.debug("frontimag", fileUrl);
                            GlideImageLoader.loadImage(mShowIvIdCardFront,fileUrl + "&token=" + SharedPrefsUtil.getString("SP", "token"));
                            // OCR reads the local capture, not the uploaded copy.
                            if (chineseIdentity) {
                                recognizeIdCard("front", frontImagePath);
                            }
                        } else {
                            backFileName = filename;
                            backImageUrl = fileUrl;
                            mIvIdCardBack.setVisibility(View.GONE);
                            mLinearLayoutShowBack.setVisibility(View.VISIBLE);
                            mShowIvIdCardBack.setVisibility(View.VISIBLE);
                            AppLogger.debug("backImag", fileUrl);
                            GlideImageLoader.loadImage(mShowIvIdCardBack,fileUrl + "&token=" + SharedPrefsUtil.getString("SP", "token"));

                            if (chineseIdentity) {
                                recognizeIdCard("back", backImagePath);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(object.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only code 200 counts as success; a refused submit shows the server's message and stays.
        if (what == "user/fillIdentity2".hashCode()) {
            if (HttpHelper.isRefused(json)) {
                return;
            }
            // 提交成功 发送事件并通知activity
            IdentityEvent event = new IdentityEvent(ComPiActivity.PAGE_AUTHENTICA, 200);
            EventBus.getDefault().post(event);
            if (callback != null) {
                callback.onProgress(ComPiActivity.PAGE_BASE_INFO);
                callback.onProgress(ComPiActivity.PAGE_TRAD_ACC);
            }
        }
    }

    /**
     * Downloads a previously saved image off the main thread, shows it, and records its local path
     * so OCR can run as it does after an upload.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, File> {
        private final Context context;
        private final ImageView imageView;
        private final String side;

        public ImageLoadTask(Context context, ImageView imageView, String side) {
            this.context = context;
            this.imageView = imageView;
            this.side = side;
        }

        @Override
        protected File doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String imgUrl = urls[0];
            // Logs the URL with its token removed: "a?x=1&token=abc&y=2" is logged as "a?x=1&y=2".
            AppLogger.error("imgUrl", imgUrl.replaceAll("&token=[^&]*", ""));

            try {
                Future target = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Blocks this background thread until the file is cached; any failure returns
                // null, and onPostExecute then does nothing.
                return (File) target.get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A screen left before the download ends has no activity to recognise the card for.
            if (file == null || getActivity() == null) {
                return;
            }
            String path = file.getPath();
            AppLogger.error("path", path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            imageView.setImageBitmap(bitmap);

            // Every side other than "front" is treated as the back. As after an upload, only an ID
            // card goes to OCR.
            if (side.equals("front")) {
                frontImagePath = path;
                if (chineseIdentity) {
                    recognizeIdCard("front", frontImagePath);
                }
            } else {
                backImagePath = path;
                if (chineseIdentity) {
                    recognizeIdCard("back", backImagePath);
                }
            }
        }
    }

    /**
     * Writes a bitmap to a fixed file under ApiPaths.rootDirPath and returns its path, or "" if
     * the folder cannot be made or the save fails.
     */
    private String saveCropImage(int side, Bitmap bitmap) {
        //判断图片文件夹是否存在  创建文件
        AppLogger.debug("create", "" + FileUtils.createOrExistsDir(ApiPaths.rootDirPath));
        if (FileUtils.createOrExistsDir(ApiPaths.rootDirPath)) {
            String imagePath = "";
            StringBuffer stringBuffer = new StringBuffer();
            // Side 1 writes idCardFrontCrop.jpg and side 2 idCardBackCrop.jpg; any other side
            // leaves the path empty.
            if (side == 1) {
                imagePath = stringBuffer.append(ApiPaths.rootDirPath).append("idCardFrontCrop.jpg").toString();
            } else if (side == 2) {
                imagePath = stringBuffer.append(ApiPaths.rootDirPath).append("idCardBackCrop.jpg").toString();
            }
            try {
                if (BitmapUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG)) {
                    AppLogger.debug("imagePath",imagePath);
                    return imagePath;
                }
            } catch (RuntimeException e) {
                Log.d("runtime", e.getMessage());
            }
        }
        return "";
    }

    private void recognizeIdCard(final String side, String path) {
        // The bean is fetched again here; the host must be a ComPiActivity.
        baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        // 身份证识别
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(path));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance(getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    AppLogger.debug("result111", result.toString());
                    // 根据side 保存姓名等信息
                    if (side.equals("front")) {
                        if (result != null && result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                            // The first character becomes lastName and the rest surName: a
                            // three-character name "ABC" gives "A" and "BC".
                            lastName = result.getName().toString().substring(0, 1);
                            surName = result.getName().toString().substring(1);
                            AppLogger.debug(lastName + "    " + surName);
                            baseInfo.setOriginSurName(surName);
                            baseInfo.setOriginLastName(lastName);
                        }

                        if (result.getBirthday() != null && !TextUtils.isEmpty(result.getBirthday().toString())) {

                            // The yyyyMMdd text is reformatted: "19900102" becomes "1990-01-02".
                            Date date = DateUtils.parseDate(result.getBirthday().toString(), "yyyyMMdd");
                            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            birthday = dateText;
                            AppLogger.debug(birthday + "originBirthday");
                            baseInfo.setOriginBirthday(birthday);
                        }
                        if (result.getIdNumber() != null && StringUtils.isNotEmpty(result.getIdNumber().toString())) {
                            idNumber = result.getIdNumber().toString();
                            baseInfo.setOriginIdentity(idNumber);
                            AppLogger.debug(idNumber + "originIdentity");
                        }
                        if (result.getAddress() != null && StringUtils.isNotEmpty(result.getAddress().toString())) {
                            address = result.getAddress().toString();
                            baseInfo.setOriginIdAddress(address);
                            AppLogger.debug(address + "originIdAddress");
                        }

                    } else if (side.equals("back")) {
                        if (result.getExpiryDate() != null && StringUtils.isNotEmpty(result.getExpiryDate().toString())) {
                            // The expiry date goes through the same yyyyMMdd to yyyy-MM-dd
                            // conversion as the birthday.
                            Date date = DateUtils.parseDate(result.getExpiryDate().toString(), "yyyyMMdd");
                            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            expireDate = dateText;
                            baseInfo.setOriginExpireDate(expireDate);
                            AppLogger.debug(expireDate + "originExpireDate");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors are only logged; fields and bean keep their earlier values.
                AppLogger.debug("onError", error.getMessage());
            }
        });
    }
}
