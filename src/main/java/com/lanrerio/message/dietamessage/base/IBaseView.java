/*
 * Contract that BaseActivity and BaseFragment implement: loading, network-error and refresh
 * states, plus a transformer that ties Rx streams to the screen's lifecycle.
 */
package com.lanrerio.message.dietamessage.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void finishRefresh();

    <T> LifecycleTransformer<T> bindToLife();
}
