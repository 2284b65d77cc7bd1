/*
 * Saves a streamed download to savePath and reports to the subclass through onProgress,
 * onFileSaved and onFailure. The constructor subscribes at once to FileLoadingBean events on
 * RxBus, so progress comes from whatever posts those events, not from the copy loop here. onNext
 * writes the body to disk. unsubscribe releases both the RxBus registration and the stream's
 * Disposable, and runs on completion, on error and after a successful save.
 */
package com.brirorex.app_new.http;

import com.brirorex.app_new.bean.FileLoadingBean;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 下载文件用此类实现
 */
public abstract class FileDownloadObserver implements Observer<ResponseBody> {

    // 保存文件路径
    private String savePath;
    private Disposable disposable;

    public FileDownloadObserver(String savePath) {
        this.savePath = savePath;
        // Subscribing here means an instance receives progress events from construction until
        // unsubscribe, even before it is subscribed to a stream.
        subscribeProgress();
    }

    @Override
    public void onComplete() {
        // unsubscribe can run twice, once after saving and again here; the isDisposed check stops
        // a second dispose.
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        unsubscribe();
        onFailure();
    }

    /**
     * A failed write is reported through onFailure.
     */
    @Override
    public void onNext(ResponseBody value) {
        try {
            writeBodyToFile(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A write failure reaches the subclass only through onFailure; onError is not called,
            // so the RxBus registration stays until the stream completes or errors.
            onFailure();
        }
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        disposable = d;
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RxBus.getDefault().unregister(this);
    }

    /**
     * 将内容写入文件中
     */
    public File writeBodyToFile(ResponseBody body) throws Exception {
        final int BUFFER_SIZE = 4096;
        InputStream is = null;
        byte[] buf = new byte[BUFFER_SIZE];
        int len;
        FileOutputStream fos = null;

        try {
            // Example: /data/x/app.apk gives the directory /data/x/ here and the name /app.apk
            // below, which File resolves to /data/x/app.apk.
            String dirPathStr = savePath.substring(0, savePath.lastIndexOf("/") + 1);
            File dirPath = new File(dirPathStr);

            if(!dirPath.exists()) {
                try {
                    dirPath.mkdirs();
                }
                catch(SecurityException e){
                    AppLogger.debug("DownloadFile", "unable to create directory required to save file: " + savePath);
                    e.printStackTrace();
                }
            }
            File fileTmp = new File(savePath);
            if (fileTmp.exists()) {
                fileTmp.delete();
            }

            is = body.byteStream();
            if (is == null) {
                // This early return reports failure without calling unsubscribe.
                onFailure();
                return null;
            }

            File file = new File(dirPathStr, savePath.substring(savePath.lastIndexOf("/")));
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // onFileSaved runs before the finally block closes both streams.
            onFileSaved(file);
            unsubscribe();

            return file;

        } finally {
            if (is != null) is.close();
            if (fos != null) fos.close();
        }
    }

    /**
     * 订阅发送进度信息
     */
    private void subscribeProgress() {
        Disposable disposable = RxBus.getDefault().subscribe(FileLoadingBean.class, new Consumer<FileLoadingBean>() {
            @Override
            public void accept(FileLoadingBean bean) throws Exception {
                double bytesReaded = bean.getProgress();
                double totalByte = bean.getTotal();
                // Example: 512 of 2048 bytes gives round(25.0) = 25; the total passed on is always
                // 100.
                int progress = (int) Math.round(bytesReaded / totalByte * 100);
                FileDownloadObserver.this.onProgress(progress, 100);
            }
        });

        // Registered under this instance, so unregister(this) in unsubscribe can release it.
        RxBus.getDefault().register(this, disposable);
    }

    /**
     * 下载文件进度
     */
    public abstract void onProgress(int progress, int total);

    /**
     * 下载文件完成回调
     */
    public abstract void onFileSaved(File file);

    /**
     * 下载文件失败回调
     */
    public abstract void onFailure();
}
