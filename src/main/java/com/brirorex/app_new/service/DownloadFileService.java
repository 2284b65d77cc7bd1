/*
 * Downloads an APK on the IntentService worker thread and hands the saved file on for
 * installation. onHandleIntent picks a target path on external storage or in internal files,
 * deletes any old file there, checks free space and the network, then starts HttpManager with a
 * FileDownloadObserver. The observer's callbacks post DownloadEvent status and progress through
 * EventBus. On success, installApk checks the file, changes its mode when it is in internal
 * storage, and posts an install Event for another component to act on. downloadUrl, apkFilePath
 * and isExternalStorage are set for each intent and read later by the observer and installApk.
 */
package com.brirorex.app_new.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.brirorex.app_new.app.MyApplication;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.event.DownloadEvent;
import com.brirorex.app_new.http.FileDownloadObserver;
import com.brirorex.app_new.http.HttpManager;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.AppVersionUtil;
import com.brirorex.app_new.utils.NetworkUtils;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import lib.context.wrapper.support.core.ContextWrapperUtils;

import retrofit2.Retrofit;

/**
 * 升级服务
 */
public class DownloadFileService extends IntentService {

    /**
     * Status codes carried by DownloadEvent; progress updates use a separate code, 3.
     */
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    /**
     * Only intents with this action are handled; any other action is ignored.
     */
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    private static final String EXTRA_APK_PATH = "apkPath";
    private static final String TAG = DownloadFileService.class.getSimpleName();
    /**
     * Threshold in bytes that hasEnoughSpace compares free space against; free space must be
     * strictly greater.
     */
    private long requiredSpace;
    /**
     * Set from the media state for each intent; installApk reads it to decide whether chmod is
     * needed.
     */
    private boolean isExternalStorage;
    private Retrofit.Builder retrofitBuilder;
    /**
     * 文件地址
     **/
    private String downloadUrl;
    /**
     * apk地址
     **/
    private String apkFilePath;

    public DownloadFileService() {
        // IntentService uses this name for its worker thread.
        super("com.acme.download");
    }

    /**
     * Opens the unknown-sources screen for this package; FLAG_ACTIVITY_NEW_TASK is needed to start
     * an activity from a service context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:" + this.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is meant to be started, not bound; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on the worker thread, one intent at a time; a null intent is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            AppLogger.debug("action", action);
            if (ACTION_DOWNLOAD.equals(action)) {
                // downloadUrl is used below without a null check, so the extra must be present.
                downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
                String finalPath;
                isExternalStorage = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);//外部存储是否加载
                if (isExternalStorage) {
                    finalPath = Environment.getExternalStorageDirectory().getPath();//SD卡路径
                    // The file name depends only on whether the URL contains metatrader5: such a
                    // URL saves as metatrader5.apk under acme/download on external storage, and
                    // any other URL uses the metatrader4 name.
                    if (downloadUrl.contains("metatrader5")) {
                        apkFilePath = finalPath + "/acme/download/metatrader5.apk";
                    } else {
                        apkFilePath = finalPath + "/acme/download/metatrader4.apk";
                    }
                } else {
                    // Without mounted external storage, the file goes into the app's private files
                    // directory.
                    finalPath = getFilesDir().getPath();//内部存储的 files 目录
                    apkFilePath = finalPath + "/xyl.apk";
                }
                AppLogger.debug("升级", apkFilePath + "\n" + downloadUrl);
                File apk = new File(apkFilePath);

                // A stale file from an earlier run is removed so the download starts fresh.
                if (apk.exists()) {
                    apk.delete();
                }
                // If external storage lacks space, the target moves to internal files; if that
                // also lacks space, the user is told and the service stops.
                if (isExternalStorage && !hasEnoughSpace(finalPath)) {
                    //没有足够的SD卡空间
                    finalPath = getFilesDir().getPath();//内部存储的 files 目录
                    apkFilePath = finalPath + "/xyl.apk";
                    if (!hasEnoughSpace(finalPath)) {
                        ToastUtils.show("存储空间不足");
                        stopSelf();
                        return;
                    }
                }
                // 下载前，先判断网络
                if (NetworkUtils.isConnected(MyApplication.getInstance())) {
                    // The observer receives apkFilePath as its save target, and its callbacks are
                    // the only route to installApk or to failure handling.
                    HttpManager.initDefault(MyApplication.getInstance()).getData(downloadUrl, new FileDownloadObserver(apkFilePath) {
                        @Override
                        public void onFileSaved(File file) {
                            // Full progress is posted with the success status before installation
                            // begins.
                            EventBus.getDefault().post(new DownloadEvent(STATUS_SUCCESS, 100));
                            AppLogger.debug("downloadsuccess", "下载成功");
                            installApk();
                        }

                        @Override
                        public void onProgress(int progress, int max) {
                            // Progress is forwarded unchanged while below max and posted as 100
                            // once it reaches max: progress 40 of max 100 posts 40, and progress
                            // 100 of max 100 posts 100.
                            if (progress < max) {
                                EventBus.getDefault().post(new DownloadEvent(3, progress));
                            } else {
                                //当下载大于总数时进度为100
                                EventBus.getDefault().post(new DownloadEvent(3, 100));
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Failure posts status FAILED with progress 0 and then stops the
                            // service.
                            EventBus.getDefault().post(new DownloadEvent(STATUS_FAILED, 0));
                            stopSelf();
                        }
                    });
                } else {
                    ToastUtils.show("网络连接错误");
                    stopSelf();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始安装App
     */
    private void installApk() {
        // A missing path or file ends in a failure toast and stopSelf instead of the install
        // event.
        AppLogger.debug("startInstall", apkFilePath);
        if (StringUtils.isEmpty(apkFilePath)) {
            //路径为空
            ToastUtils.show("安装失败");
            stopSelf();
            return;
        }
        File file = new File(apkFilePath);
        if (!file.exists()) {
            ToastUtils.show("安装失败");
            stopSelf();
            return;
        }
        // In internal storage the file sits in a private directory, so its mode is changed with
        // chmod before the install event is posted.
        if (!isExternalStorage) {
            //安装没有赋予权限的市场应用安装包。
            chmodApk(apkFilePath);
        }
        // Installation itself is left to whichever EventBus subscriber handles the install event
        // carrying this File.
        EventBus.getDefault().post(new Event("install", file));
        stopSelf();
    }

    /**
     * Compares the free bytes at the path with requiredSpace. Above API 17 it uses
     * getAvailableBytes; otherwise it multiplies block size by available blocks, e.g. 4096-byte
     * blocks times 1000 blocks gives 4,096,000 bytes. Any exception, such as StatFs rejecting a
     * path that does not exist, counts as not enough space.
     */
    @SuppressLint("NewApi")
    private boolean hasEnoughSpace(String finalPath) {
        try {
            //要检查的目录
            File pathFile = new File(finalPath);
            StatFs statfs = new StatFs(pathFile.getPath());
            // 获取SDCard上每个block的SIZE
            long nBlocSize;
            // 获取可供程序使用的Block的数量
            long nAvailaBlock;
            if (AppVersionUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return statfs.getAvailableBytes() > requiredSpace;
            } else {
                nBlocSize = statfs.getBlockSize();
                // 获取可供程序使用的Block的数量
                nAvailaBlock = statfs.getAvailableBlocks();
                return nBlocSize * nAvailaBlock > requiredSpace;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void chmodApk(String filePath) {
        // An empty path is skipped without running anything.
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        try {
            // Mode 604 gives the owner read and write and everyone else read only.
            String[] argv = {"chmod", "604", filePath };
            ProcessBuilder processBuilder = new ProcessBuilder(argv);
            processBuilder.directory(new File("/"));
            //合并标准错误和标准输出.
            processBuilder.redirectErrorStream(true);
            // The process is started but not waited on, and its output and exit status are never
            // read; a failure to start is only printed.
            processBuilder.start();
        } catch (IOException excp) {
            excp.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is replaced by the ContextWrapperUtils.wrap result before the service
        // uses any context.
        super.attachBaseContext(ContextWrapperUtils.wrap(context));
    }
}
