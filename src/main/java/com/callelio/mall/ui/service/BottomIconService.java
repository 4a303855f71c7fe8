/*
 * Fetches the bottom tab bar configuration. When exactly five tabs come back, it replaces the
 * stored icon URLs and names for the home, category, review, cart and mine tabs, then sends a
 * local broadcast so listeners can refresh. downloadIcon fetches one icon file into the external
 * "icon" directory and records its URL only after the file is written. A later call can then skip
 * the download when the stored URL matches and the file exists. basePath is set only in
 * onHandleIntent, so downloadIcon depends on onHandleIntent having run first.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.TabItem;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceIconUtil;
import com.callelio.mall.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BottomIconService extends BaseIntentService {

    /**
     * Icon directory path with a trailing separator; null until onHandleIntent runs.
     */
    private String basePath;

    public BottomIconService() {
        super("BottomIconService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getExternalFilesDir can return null when external storage is unavailable; requireNonNull
        // then throws and ends handling of this intent.
        basePath = Objects.requireNonNull(getExternalFilesDir("icon")).getAbsolutePath() + File.separator;
        ApiHelper.request(Api.tabData(),
                new ApiCallBack<HttpResponse<ArrayList<TabItem>>>() {
                    @Override
                    public void onSuccess(HttpResponse<ArrayList<TabItem>> data) {
                        super.onSuccess(data);
                        ArrayList<TabItem> tabItems = data.getData();
                        // Any other count leaves the stored values untouched, because the mapping
                        // below reads tabs by positions 0 to 4.
                        if (tabItems.size() != 5)
                            return;
                        PreferenceIconUtil preferenceIconUtil = PreferenceIconUtil.getInstance();
                        // Clearing first drops every stored entry, so values from an older
                        // configuration cannot mix with the new one.
                        preferenceIconUtil.clear();
                        // Tab order in the response is fixed: 0 home, 1 category, 2 review, 3
                        // cart, 4 mine. Each tab gets a "_default" icon, an "_active" icon and a
                        // name.
                        preferenceIconUtil.setIcon("home", "_default", tabItems.get(0).getIconUrl());
                        preferenceIconUtil.setIcon("home", "_active", tabItems.get(0).getActiveIconUrl());
                        preferenceIconUtil.setName("home", tabItems.get(0).getTabName());
                        preferenceIconUtil.setIcon("category", "_default", tabItems.get(1).getIconUrl());
                        preferenceIconUtil.setIcon("category", "_active", tabItems.get(1).getActiveIconUrl());
                        preferenceIconUtil.setName("category", tabItems.get(1).getTabName());
                        preferenceIconUtil.setIcon("review", "_default", tabItems.get(2).getIconUrl());
                        preferenceIconUtil.setIcon("review", "_active", tabItems.get(2).getActiveIconUrl());
                        preferenceIconUtil.setName("review", tabItems.get(2).getTabName());
                        preferenceIconUtil.setIcon("cart", "_default", tabItems.get(3).getIconUrl());
                        preferenceIconUtil.setIcon("cart", "_active", tabItems.get(3).getActiveIconUrl());
                        preferenceIconUtil.setName("cart", tabItems.get(3).getTabName());
                        preferenceIconUtil.setIcon("mine", "_default", tabItems.get(4).getIconUrl());
                        preferenceIconUtil.setIcon("mine", "_active", tabItems.get(4).getActiveIconUrl());
                        preferenceIconUtil.setName("mine", tabItems.get(4).getTabName());
                        // Sent only after all five tabs are stored, so receivers read a complete
                        // set.
                        LocalBroadcastUtil.sendBroadcast("android.intent.action.bottom_icon");
                    }
                },
                this);
    }

    /**
     * Downloads url to basePath + prefix + suffix; for example, prefix "home" and suffix "_active"
     * give the file home_active in the icon directory. It returns at once when Utils.isWebUrl
     * rejects url. It also does nothing when the stored URL for that pair already equals url and
     * the file exists. Otherwise the request runs asynchronously through OkHttp, so the method
     * returns before the file is written.
     */
    public void downloadIcon(final String prefix, final String suffix, final String url) {
        final PreferenceIconUtil preferenceIconUtil = PreferenceIconUtil.getInstance();
        final File iconFile = new File(basePath + prefix + suffix);
        if (!Utils.isWebUrl(url))
            return;
        // A download is needed when the URL has changed or when the cached file is gone.
        if (!TextUtils.equals(url, preferenceIconUtil.getIcon(prefix, suffix)) || !iconFile.exists()) {
            // Each call builds its own client with 120-second connect, write and read timeouts and
            // retry on connection failure.
            final OkHttpClient httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(url).build();
            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Failures are only logged; the stored URL is unchanged.
                    Utils.logE(e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    byte[] bytes = new byte[2048];
                    int len;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // A non-2xx response is closed and leaves both the file and the stored URL
                        // as they were.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        inputStream = Objects.requireNonNull(response.body()).byteStream();
                        // Opening the file this way overwrites any earlier copy of this icon.
                        fileOutputStream = new FileOutputStream(iconFile);
                        while ((len = inputStream.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, len);
                        }
                        fileOutputStream.flush();
                        // Reached only after the whole body is written and flushed; an exception
                        // earlier skips recording the URL.
                        preferenceIconUtil.setIcon(prefix, suffix, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // stop the other from closing.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
