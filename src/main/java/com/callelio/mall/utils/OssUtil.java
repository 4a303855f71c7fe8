package com.callelio.mall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.callelio.mall.http.entity.UploadImgToken;

import java.io.File;

/**
 * Uploads a local image to the same OSS bucket as UserInfoActivity and AnchorAnytimeActivity, with
 * the STS token of Api.uploadImgToken. The callback runs on the main thread with the image's
 * public URL, or with null when the upload failed.
 */
public class OssUtil {

    public interface OnUploadCallback {
        void onResult(String url);
    }

    public static void upload(Context context, UploadImgToken token, String path, OnUploadCallback callback) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        OSS client = new OSSClient(context.getApplicationContext(), "https://oss-cn-zhangjiakou.aliyuncs.com",
                new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken()), conf);
        // A random part keeps repeated uploads of the same file apart, e.g. "dsf/<32 hex>.jpg".
        String name = new File(path).getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : "jpg";
        String key = "dsf/" + Utils.MD5(name + Utils.getRandomStr(6)) + "." + ext;
        Handler main = new Handler(Looper.getMainLooper());
        client.asyncPutObject(new PutObjectRequest("dsfimgs", key, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                main.post(() -> callback.onResult("https://dsfimgs.oss-cn-zhangjiakou.aliyuncs.com/" + key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Utils.logE("upload " + path + " failed: " + (serviceException != null ? serviceException.getRawMessage() : clientException));
                main.post(() -> callback.onResult(null));
            }
        });
    }
}
