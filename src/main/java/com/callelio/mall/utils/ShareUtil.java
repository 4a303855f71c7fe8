/*
 * Shares web pages and mini-program cards through the WeChat open SDK from one shared instance.
 * The constructor creates and registers the API once. Each share method then runs on its own new
 * thread: it builds a message, downloads and compresses the thumbnail from a URL, and sends the
 * request with a unique transaction id. The two mini-program methods differ only in where the
 * fallback web link and the page path come from.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.callelio.mall.base.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class ShareUtil {

    private final IWXAPI api;

    /**
     * Multiplied by 0.8, so 120.0 is passed to BitmapUtil.imageCompress as the thumbnail limit.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Mini-program variant sent with every card; the constructor sets it to the release type and
     * nothing shown changes it.
     */
    private int env;

    private volatile static ShareUtil uniqueInstance;

    private ShareUtil(Context context) {
        //创建微信api
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        //将该APP注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //检测是否安装了微信
        if (!api.isWXAppInstalled()) {
            // Because the instance is a singleton, this toast can appear only during the first
            // getInstance call, not on later shares.
            Utils.showToast("未安装微信客户端，无法执行分享操作。");
        }
        //小程序正式版
        env = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    }

    /**
     * 实例化工具类
     */
    public static ShareUtil getInstance(Context context) {
        // Only the context from the first call is used; once the instance exists, later contexts
        // are ignored.
        if (null == uniqueInstance) {
            synchronized (ShareUtil.class) {
                if (null == uniqueInstance) {
                    uniqueInstance = new ShareUtil(context);
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * 微信网页分享
     *
     * @param url    网页地址
     * @param imgUrl 分享图片链接
     * @param title  分享标题
     * @param desc   分享描述
     */
    public void wxShare(String url, String imgUrl, String title, String desc) {
        // Runs on a new thread because opening the image URL is network I/O, which Android forbids
        // on the main thread.
        new Thread(() -> {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = webpage;
                msg.title = title;
                msg.description = desc;
                byte[] thumb;
                // try-with-resources closes the stream even if decoding or compression throws.
                try (InputStream in = new URL(imgUrl).openStream()) {
                    thumb = BitmapUtil.imageCompress(BitmapFactory.decodeStream(in), true, THUMB_SIZE * 0.8);
                }
                msg.thumbData = thumb;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction =buildTransaction("webpage");
                req.message = msg;
                //0：分享至微信聊天 ｜｜ 1：分享至微信朋友圈
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // An exception anywhere above, such as a failed image download, skips this send
                // and is caught below without a toast.
                api.sendReq(req);
            } catch (Exception e) {
                //分享失败
            }
        }).start();
    }

    /**
     * 分享小程序
     *
     * @param productId 产品id
     * @param shareUrl  分享url
     * @param imgUrl    分享图片链接
     * @param title     分享标题
     * @param desc      分享描述
     */
    public void wxMiniShare(String productId, String shareUrl, String imgUrl, String title, String desc) {

        new Thread(() -> {
            try {
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = shareUrl; // 兼容低版本的网页链接
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
                miniProgramObject.miniprogramType = env;// 正式版:0，测试版:1，体验版:2
                miniProgramObject.withShareTicket = true;
                // For product id "42" the page path becomes pages/product/product?product=42.
                miniProgramObject.path = "pages/product/product?product=" + productId;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                msg.title = title;
                msg.description = desc;
                byte[] thumb;
                try (InputStream in = new URL(imgUrl).openStream()) {
                    thumb = BitmapUtil.imageCompress(BitmapFactory.decodeStream(in), true, THUMB_SIZE * 0.8);
                }
                msg.thumbData = thumb;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
            } catch (Exception e) {
                // The toast is posted to the main looper because it must be shown from the UI
                // thread, not from this worker thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    //分享失败
                    Utils.showToast(e.getMessage());
                });
            }
        }).start();
    }


    /**
     * 分享小程序
     *
     * @param path   分享小程序路径
     * @param title  分享标题
     * @param imgUrl 分享图片链接
     * @param desc   分享描述
     */
    public void wxMiniShareCommon(String path, String title, String imgUrl, String desc) {
        new Thread(() -> {
            try {
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                // Uses Constant.SERVER_ADDRESS as the fallback web link instead of a
                // caller-supplied URL, and takes the caller's path as is.
                miniProgramObject.webpageUrl = Constant.SERVER_ADDRESS; // 兼容低版本的网页链接
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
                miniProgramObject.miniprogramType = env;// 正式版:0，测试版:1，体验版:2
                miniProgramObject.withShareTicket = true;
                miniProgramObject.path = path;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                msg.title = title;
                msg.description = desc;
                byte[] thumb;
                try (InputStream in = new URL(imgUrl).openStream()) {
                    thumb = BitmapUtil.imageCompress(BitmapFactory.decodeStream(in), true, THUMB_SIZE * 0.8);
                }
                msg.thumbData = thumb;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
            } catch (Exception e) {
                // Shows the same main-thread toast as wxMiniShare.
                new Handler(Looper.getMainLooper()).post(() -> {
                    //分享失败
                    Utils.showToast(e.getMessage());
                });

            }
        }).start();

    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, giving "miniProgram" followed by
        // the millisecond count; a null type yields the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
