/*
 * Wraps an OkHttp ResponseBody so that every read from its source reports cumulative bytes to a
 * ProgressListener. The constructor sends the total length to the listener at once, so the
 * listener must not be null there. source() wraps the inner source once, in a counting
 * ForwardingSource, and buffers it.
 */
package com.brirorex.app_new.listener2;

import com.brirorex.app_new.utils.AppLogger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody,ProgressListener listener){
        this.responseBody = responseBody;
        this.progressListener = listener;
        listener.onTotalValue(responseBody.contentLength());
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapper is created lazily and only once, so every caller shares one buffer and one
        // byte counter.
        if (null == bufferedSource){
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source){
        return new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadValue = super.read(sink, byteCount);
                // End of stream returns -1, which adds nothing to the total and, below, triggers
                // no progress call; e.g. reads of 8192 then 4096 bytes on a 12288-byte body report
                // 8192 and then 12288 and log 66 and then 100.
                bytesRead += bytesReadValue != -1 ? bytesReadValue : 0;
                //百分比
                AppLogger.error("download","read: "+(int) (bytesRead * 100.0 / responseBody.contentLength()));
                if (progressListener != null && bytesReadValue != -1){
                    progressListener.onProgressValue((int) bytesRead);
                }
                return bytesReadValue;
            }
        };
    }
}
