/*
 * Wraps an existing OkHttp Response so its body is read through a counting source that posts a
 * FileLoadingBean to RxBus.getDefault() on every read. Length and media type are fetched from the
 * wrapped body on each call.
 */
package com.brirorex.app_new.bean;

import com.brirorex.app_new.utils.RxBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class FIleResponseBody extends ResponseBody {

    private Response mResponse;

    public FIleResponseBody(Response response) {
        this.mResponse = response;
    }

    @Override
    public long contentLength() {
        return mResponse.body().contentLength();
    }

    @Override
    public MediaType contentType() {
        return mResponse.body().contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(mResponse.body().source()) {
            // This is a running total for this wrapper only, because each call to source() builds
            // a new wrapper that starts from 0.
            long bytesReaded = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read that returns -1 at end of stream adds nothing but still posts. For
                // example, reads of 8192, 8192 and 1500 bytes followed by -1 post the counts 8192,
                // 16384, 17884 and 17884.
                bytesReaded += read == -1L ? 0L : read;
                // Publish download progress
                RxBus.getDefault().post(new FileLoadingBean(contentLength(), bytesReaded));
                return read;
            }
        });
    }
}
