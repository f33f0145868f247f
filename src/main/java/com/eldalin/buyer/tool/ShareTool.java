/*
 * Shares a link to a WeChat chat in two steps. share() asks Universal Image Loader for a thumbnail
 * of about 100×100, and whichever loading callback fires calls send(). send() builds a web-page
 * message and hands it to the app-wide WeChat API kept by MyApp. A failed load still sends the
 * message, only without a thumbnail.
 */
package com.eldalin.buyer.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.eldalin.buyer.MyApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page to a WeChat chat, with the picture at imageUrl as its thumbnail.
 */
public class ShareTool {

    public static void share(Context context, final String title, String imageUrl, final String text, final String url) {
        // The thumbnail is loaded first; the page is shared without one when it can't be loaded.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageSize(100, 100), new SimpleImageLoadingListener() {
            // A finished load passes its bitmap on as the thumbnail.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                send(title, text, url, loadedImage);
            }

            // A failed load sends anyway, with a null thumb.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                send(title, text, url, null);
            }
        });
    }

    private static void send(String title, String text, String url, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = text;
        // Only the success path has a bitmap, so the thumbnail is set only then.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the millisecond clock so that requests sent at different milliseconds get different
        // transaction ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession delivers the message to a chat, not to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApp.getmWxApi().sendReq(req);
    }
}
