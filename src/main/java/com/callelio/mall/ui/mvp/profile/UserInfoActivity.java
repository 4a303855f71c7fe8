/*
 * Lets the user view their account details and change their avatar or nickname. The avatar can
 * come from the camera, in which case the photo is cropped by a system crop activity, or from a
 * gallery picker with its own crop engine. Either way the cropped file is uploaded to object
 * storage using short-lived credentials that are fetched when the screen opens and refetched after
 * a failure. The resulting public URL is then saved to the profile through the API. tempFile is
 * shared by the camera and crop steps and is kept in the saved instance state so it survives the
 * activity being recreated while another app is in front.
 */
package com.callelio.mall.ui.mvp.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.ui.callback.OnCameraGalleryCallback;
import com.callelio.mall.ui.view.CircleImageView;
import com.callelio.mall.ui.view.DialogCameraGallery;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.gallery.GlideEngine;
import com.callelio.mall.utils.gallery.ImageFileCropEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.account)
    AppCompatTextView account;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;

    /**
     * Temporary upload credentials from the server; null until the first token request succeeds,
     * and upload refuses to run while it is null.
     */
    private UploadImgToken token;
    /**
     * Current scratch image: first the camera's output, then replaced by the crop output; created
     * lazily by getTempFile.
     */
    private File tempFile;

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_info);
        StrictMode.setThreadPolicy(new StrictMode.
                ThreadPolicy.Builder().permitAll().build());
        PreferenceUtil preference = PreferenceUtil.getInstance();
        GlideApp.with(this).load(preference.getAvatar()).error(R.mipmap.dong).into(avatar);
        account.setText(preference.getMobile());
        if (TextUtils.isEmpty(preference.getNickname()))
            nickname.setHint(R.string.mine_nickname_hint);
        else nickname.setText(preference.getNickname());
        // Fetched up front so that a token is usually ready by the time the user has picked and
        // cropped an image.
        getUploadToken();
    }

    private void getUploadToken() {
        requestApi(Api.uploadImgToken(), new ApiCallBack<HttpResponse<UploadImgToken>>() {
            @Override
            public void onSuccess(HttpResponse<UploadImgToken> response) {
                super.onSuccess(response);
                // Overwrites any earlier token, so a refetch after a failed upload replaces stale
                // credentials.
                token = response.getData();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop app may cause this activity to be destroyed; without this path, the
        // result for request 1 or 2 could not find the file.
        if (tempFile != null) outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) tempFile = new File(path);
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, crop or nickname screen changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        // Request codes: 0 is the nickname editor, which has already stored the new value in
        // preferences; 1 is the camera; 2 is the crop.
        if (requestCode == 0) {
            nickname.setText(PreferenceUtil.getInstance().getNickname());
        } else if (requestCode == 1) {
            // getTempFile returns the existing camera file here because tempFile is still set from
            // camera().
            Uri uri = getUri(getTempFile());
            crop(uri);
        } else if (requestCode == 2) {
            // tempFile now points at the crop output, and the same storage directory as
            // getTempFile is rebuilt to form its full path.
            String fileName = tempFile.getName();
            File store = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    getExternalFilesDir(Environment.DIRECTORY_DCIM) : getExternalCacheDir();
            String file = store + File.separator + fileName;
            upload(fileName, file);
        }
    }

    /**
     * fileName is used only to derive the remote key, and file is the local path that is sent.
     */
    private void upload(String fileName, String file) {
        // Without credentials nothing is sent; a new token is requested so that the next attempt
        // can succeed.
        if (token == null) {
            Utils.showToast(R.string.upload_failed);
            getUploadToken();
            return;
        }
        ClientConfiguration configuration = new ClientConfiguration();
        //连接超时
        configuration.setConnectionTimeout(15 * 1000);
        //socket超时
        configuration.setSocketTimeout(15 * 1000);
        //最大并发请求数
        configuration.setMaxConcurrentRequest(9);
        //失败后最大重试次数
        configuration.setMaxErrorRetry(2);

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
        OSS oss = new OSSClient(UserInfoActivity.this, "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, configuration);

        // fileName must contain a dot, since lastIndexOf returns -1 otherwise and substring would
        // throw; the temp names end in .jpg.
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        // For example, temp_123.jpg becomes dsf/ + MD5(temp_123 plus six random characters) +
        // .jpg, so repeated uploads of the same name get distinct keys.
        String finalFileName = "dsf/" + Utils.MD5(name + Utils.getRandomStr(6)) + "." + ext;
        PutObjectRequest put = new PutObjectRequest("dsfimgs", finalFileName, file);

        ObjectMetadata metadata;
        // If opening the path as a URL fails, metadata without a content length is used instead.
        try {
            metadata = new ObjectMetadata();
            URL url = new URL(file);
            URLConnection con = url.openConnection();
            int contentLength = con.getContentLength();
            metadata.setContentLength(contentLength);
        } catch (Exception e) {
            metadata = new ObjectMetadata();
        }
        put.setMetadata(metadata);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The callback may arrive off the UI thread, which updateUserInfo handles by
                // posting to it.
                updateUserInfo("https://dsfimgs.oss-cn-zhangjiakou.aliyuncs.com/" + finalFileName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Utils.showToast(R.string.upload_failed);
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Utils.logE("ErrorCode" + serviceException.getErrorCode());
                    Utils.logE("RequestId" + serviceException.getRequestId());
                    Utils.logE("HostId" + serviceException.getHostId());
                    Utils.logE("RawMessage" + serviceException.getRawMessage());
                    // A service-side error may mean the credentials expired, so a fresh token is
                    // fetched for the next try; client-side errors keep the current token.
                    getUploadToken();
                }
            }
        });
    }

    /**
     * Only the avatar field is sent; the nickname slot is null. Preferences and the displayed
     * image are updated only after the server accepts the change.
     */
    private void updateUserInfo(String avatarUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestApi(Api.updateUserInfo(new Gson().toJson(new UniversalRequestBody.Info(avatarUrl, null))),
                        new UIApiCallBack<HttpResponse<String>>(UserInfoActivity.this) {
                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                Utils.showToast(R.string.save_success);
                                PreferenceUtil.getInstance().setAvatar(avatarUrl);
                                GlideApp.with(UserInfoActivity.this).load(avatarUrl)
                                        .error(R.mipmap.dong).into(avatar);
                            }
                        });
            }
        });
    }

    private void crop(Uri uri) {
        // Clearing tempFile forces getTempFile to create a new file for the crop output, separate
        // from the camera photo being cropped.
        tempFile = null;
        File outFile = getTempFile();
        if (outFile == null) return;
        Uri outUri = getUri(outFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The cropped image is written to outUri, and onActivityResult reads it back through
        // tempFile for request code 2.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // 裁剪框比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("circleCrop", true);
        // This may turn the intent into an explicit one aimed at a single crop app.
        grantPermissionFix(intent, outUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Content URIs from FileProvider are readable only by apps granted access, so the grant is
     * made to a resolving crop activity before it is launched.
     */
    private void grantPermissionFix(Intent intent, Uri uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 授权给裁剪工具
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName;
        // The first matching package that accepts the grant is used; one whose grant throws is
        // skipped. If none accepts, the intent stays implicit.
        for (ResolveInfo resInfo : resInfoList) {
            packageName = resInfo.activityInfo.packageName;
            try {
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                continue;
            }
            // The action is cleared and an explicit component is set, so that the app that
            // received the grant is the one that opens.
            intent.setAction(null);
            intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
            break;
        }
    }

    @OnClick(R.id.avatarView)
    protected void avatar() {
        //拍照或相册
        DialogCameraGallery dialog = DialogCameraGallery.newInstance()
                .setOnCameraGallery(new OnCameraGalleryCallback() {
                    @Override
                    public void onCamera() {
                        openCamera();
                        ZhugeUtil.event("个人信息-设置头像-拍照");
                    }

                    @Override
                    public void onGallery() {
                        openAlbum();
                        ZhugeUtil.event("个人信息-设置头像-相册");
                    }

                    @Override
                    public void onClose() {
                        ZhugeUtil.event("个人信息-设置头像-取消");
                    }
                });
        // commitAllowingStateLoss allows the dialog to be shown even after state has been saved,
        // and avoids the exception a plain commit would throw then.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "confirm")
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.nameView)
    protected void name() {
        // Request code 0 makes onActivityResult reread the nickname from preferences when the
        // editor returns OK.
        startActivityForResult(new Intent(UserInfoActivity.this, FieldActivity.class), 0);
        ZhugeUtil.event("个人信息-设置昵称");
    }

    private void openCamera() {
        // Permission request code 0 is CAMERA; onRequestPermissionsResult continues to camera()
        // once it is granted.
        if (ActivityCompat.checkSelfPermission(UserInfoActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(UserInfoActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            camera();
        }
    }

    private void camera() {
        // A fresh file is forced for every capture, so an earlier photo or crop file is not
        // reused.
        tempFile = null;
        File file = getTempFile();
        // If the file could not be created, no capture is started.
        if (file == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(file));
        startActivityForResult(intent, 1);
    }

    private Uri getUri(File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(UserInfoActivity.this, "com.callelio.mall.fileProvider", file) :
                Uri.fromFile(file);
    }

    /**
     * Creates tempFile once and then returns the same file until a caller clears it. Returns null
     * if creation throws, and callers check for that.
     */
    private File getTempFile() {
        try {
            if (tempFile == null) {
                // From API 28 the app's external DCIM directory is used, and below that the
                // external cache directory; the crop result handler repeats this choice.
                File store = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        getExternalFilesDir(Environment.DIRECTORY_DCIM) : getExternalCacheDir();
                tempFile = File.createTempFile("temp_", ".jpg", store);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    private void openAlbum() {
        if (ActivityCompat.checkSelfPermission(UserInfoActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(UserInfoActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            gallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so there is no answer to act
        // on.
        if (grantResults.length == 0) return;
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // True means the user denied without choosing never ask again, so the message
                // explains why the permission is needed; otherwise it points to settings.
                boolean hint = ActivityCompat.shouldShowRequestPermissionRationale(UserInfoActivity.this,
                        Manifest.permission.CAMERA);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };
                new AlertDialog.Builder(UserInfoActivity.this)
                        .setMessage(hint ? R.string.permission_camera_use_hint : R.string.permission_camera_hint)
                        .setNegativeButton(R.string.ignore, null)
                        .setPositiveButton(R.string.permission_setting, listener)
                        .setCancelable(false)
                        .show();
            } else {
                camera();
            }
        } else if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean hint = ActivityCompat.shouldShowRequestPermissionRationale(UserInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };
                new AlertDialog.Builder(UserInfoActivity.this)
                        .setMessage(hint ? R.string.permission_storage_use_hint : R.string.permission_storage_hint)
                        .setNegativeButton(R.string.ignore, null)
                        .setPositiveButton(R.string.permission_setting, listener)
                        .setCancelable(false)
                        .show();
            } else {
                gallery();
            }
        }
    }

    private void gallery() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single selection with direct return gives exactly one item, and the crop
                        // engine fills in its cut path, which is the file that gets uploaded.
                        String cutPath = result.get(0).getCutPath();
                        File file = new File(cutPath);
                        upload(file.getName(), cutPath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
