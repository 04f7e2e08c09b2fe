/*
 * Lists the callbacks a screen offers for loading state, the keyboard, error and no-network
 * messages, and back navigation.
 */
package com.galnerel.vournally.view.common;

import android.view.View;

public interface IEventListener {

    void showLoading();

    void hideLoading();

    void showKeyboard(final View view);

    void hideKeyboard(final View view);

    void onShowError(final String error);

    void showNoNetworkError();

    void onClickBack();

}
