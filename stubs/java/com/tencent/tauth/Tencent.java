// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves. QQ sign-in is an
// outside service and the QQ app is a device app, so this is a plain stand-in: the QQ account of
// this "device" is an openid made once per Tencent instance (one instance per app id), and login
// grants it a new access token at once, without a QQ screen.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    /** Lifetime of an access token, in seconds (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    private static Tencent instance;

    private final String appId;
    private final String accountOpenId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
    private final QQToken token = new QQToken();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    /** Answers listener.onComplete with a JSONObject holding openid, access_token and expires_in. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("openid", accountOpenId);
            answer.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    /**
     * Hands a QQ screen's result to listener. login here starts no QQ screen and answers its
     * listener itself, so there is never a result to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
