/*
 * Wraps an OkHttp response body so that reading it reports percentage progress to a listener
 * registered under a key in ProgressInterceptor's shared listenerMap. The listener is looked up
 * once, at construction. source() wraps the underlying source lazily, and each read adds to a
 * running total, notifies when the percentage changes and signals completion once.
 */
package com.callelio.mall.glide.progress;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;// 内部持有一个ResponseBody类型的对象
    private BufferedSource bufferedSource;
    private ProgressListener listener;


    /**
     * If the map is null or holds no listener for the key, listener stays null and reads pass
     * through without callbacks.
     */
    public ProgressResponseBody(String key, ResponseBody response) {
        this.responseBody = response;
        Map<String, ProgressListener> listenerMap = ProgressInterceptor.listenerMap;
        if (listenerMap != null) {
            this.listener = listenerMap.get(key);
        }
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so every caller shares one buffer and one running byte count.
        if (bufferedSource == null) {
            ProgressSource progressSource = new ProgressSource(responseBody.source());// 对原始的BufferedSource进行包装
            bufferedSource = Okio.buffer(progressSource);
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        long totalBytesRead = 0;
        int currentProgress;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            // The floor of 1 prevents division by zero when the reported length is 0.
            // An unknown length (-1) holds progress at 0 until the stream ends.
            long contentLength = responseBody.contentLength();
            long fullLength = contentLength < 0 ? Long.MAX_VALUE : Math.max(contentLength, 1);
            if (bytesRead == -1) { // this source is exhausted
                totalBytesRead = fullLength;
            } else {
                totalBytesRead += bytesRead;
            }
            // Example: with a reported length of 2048, reads totalling 512 bytes give 100f * 512 /
            // 2048 = 25. At end of stream the total is set to the full length, which gives 100.
            int progress = (int) (100f * totalBytesRead / fullLength);
            if (listener != null && progress != currentProgress) {
                listener.onProgress(progress);
            }
            if (listener != null && totalBytesRead == fullLength) {
                listener.onComplete();
                // Cleared after onComplete so that neither callback fires on later reads.
                listener = null;
            }
            currentProgress = progress;
            return bytesRead;
        }
    }

}
