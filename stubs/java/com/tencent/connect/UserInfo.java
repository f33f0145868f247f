// Stand-in for the QQ Connect SDK (com.tencent.connect), which no registry serves: the signed-in
// account's profile. The plain stand-in has no profile store: the nickname is made from the
// openid and there is no avatar picture (figureurl_qq_1 is empty).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers onComplete with a JSONObject holding nickname and figureurl_qq_1, or onError when not signed in. */
    public void getUserInfo(final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        if (token.isSessionValid()) {
            try {
                answer.put("nickname", "QQ" + token.getOpenId().substring(0, 8));
                answer.put("figureurl_qq_1", "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer.length() > 0) {
                    listener.onComplete(answer);
                } else {
                    listener.onError(new UiError(-1, "not signed in"));
                }
            }
        });
    }
}
