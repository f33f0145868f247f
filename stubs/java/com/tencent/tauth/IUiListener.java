// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves:
// the answer of a QQ request (sign-in, user info).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
