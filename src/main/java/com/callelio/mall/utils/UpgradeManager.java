/*
 * Downloads an APK with OkHttp into the app's external Downloads folder as dsf_<versionName>.apk.
 * It reports percent progress to the listener and starts the install when the file is complete.
 * The offset and total length are fields, so calling downloadApk again on the same instance sends
 * a Range header and continues from where the last attempt stopped. The finally block records that
 * offset. Every callback calls mUpdateListener without a null check, so setUpdateListener must be
 * called before downloadApk. The callbacks run on OkHttp's worker thread, not the UI thread.
 */
package com.callelio.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpgradeManager {
    private Context context;
    private OnUpdateListener mUpdateListener;
    private long mAlreadyDownLength = 0;//已下载文件的大小
    private long mTotalLength = 0;//文件总长度

    public interface OnUpdateListener {
        void error();

        void update(String rate);
    }

    public UpgradeManager setUpdateListener(OnUpdateListener mUpdateListener) {
        this.mUpdateListener = mUpdateListener;
        return this;
    }

    public UpgradeManager(Activity activity) {
        this.context = activity;
    }

    public void downloadApk(String url, String versionName) {
        // A URL that is not a web URL returns here silently, with no listener callback.
        if (!Utils.isWebUrl(url)) return;
        // requireNonNull throws if the external files directory is unavailable; the version in the
        // name keeps partial data of different versions apart.
        final String path = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath() + File.separator + "dsf_" + versionName + ".apk";
        final File file = new File(path);
        OkHttpClient httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
        // The first call sends "bytes=0-"; after an attempt that stopped at 500000 bytes, the next
        // sends "bytes=500000-".
        Request request = new Request.Builder().url(url)
                .addHeader("RANGE", "bytes=" + mAlreadyDownLength + "-")
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mUpdateListener.error();
                Utils.logE(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        mUpdateListener.error();
                        return;
                    }
                    inputStream = body.byteStream();
                    randomAccessFile = new RandomAccessFile(file, "rw");

                    // Any status other than 206 Partial Content means the body is the whole file,
                    // so the offset and total are reset and the file is truncated before writing
                    // from the start.
                    if (response.code() != 206) {
                        mAlreadyDownLength = 0;
                        mTotalLength = 0;
                        randomAccessFile.setLength(0);
                    }
                    // On a 206 the total from the first attempt is kept, because a partial body's
                    // contentLength covers only the remaining bytes.
                    if (mTotalLength == 0) {
                        // OkHttp reports -1 when the length is unknown; the total then stays
                        // non-positive and progress stays at 0.
                        mTotalLength = body.contentLength();
                        //设置randomAccessFile的长度，写入固定个字节（用来保存下载的文件）
                        if (mTotalLength > 0) {
                            randomAccessFile.setLength(mTotalLength);
                        }
                    }
                    if (mAlreadyDownLength != 0) {
                        //seek从文件的某个地方开始写
                        randomAccessFile.seek(mAlreadyDownLength);
                    }

                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                        mAlreadyDownLength += len;
                        // For example, 1572864 of 3145728 bytes gives 50, shown as "50%".
                        int progress = mTotalLength > 0 ? (int) (mAlreadyDownLength * 1.0f / mTotalLength * 100) : 0;
                        String rate = progress + "%";
                        mUpdateListener.update(rate);
                        if (progress == 100) {
                            // Install is attempted from inside the loop whenever a chunk leaves
                            // progress at 100, and only if Utils.isApkFile accepts the file.
                            if (Utils.isApkFile(context, path)) {
                                Utils.installApk(context, path);
                            }
                        }
                    }
                    // With an unknown length, progress stayed at 0 throughout, so completion is
                    // reported here once the stream ends.
                    if (mTotalLength <= 0) {
                        mUpdateListener.update("100%");
                        if (Utils.isApkFile(context, path)) {
                            Utils.installApk(context, path);
                        }
                    }
                } catch (Exception e) {
                    mUpdateListener.error();
                    Utils.logE(e.getMessage());
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            // The write position is saved as the resume offset even after an
                            // error, so the next downloadApk resumes from the last byte written.
                            mAlreadyDownLength = randomAccessFile.getFilePointer();
                            randomAccessFile.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        Utils.logE(e.getMessage());
                    }
                }
            }
        });
    }
}
