/*
 * Stand-in for the QQ SDK's IUiListener (a share and sign-in service no registry here serves).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
