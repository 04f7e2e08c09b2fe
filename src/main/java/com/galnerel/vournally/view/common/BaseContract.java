/*
 * Defines a view that shows or hides loading, and a presenter that binds such a view and later
 * releases it.
 */
package com.galnerel.vournally.view.common;

public interface BaseContract {

    interface View {

        void showLoading();

        void hideLoading();
    }

    interface Presenter<T extends View> {

        void bindView(T view);

        void release();
    }
}
