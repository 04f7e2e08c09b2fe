// Stand-in for otaliastudios Autocomplete (not served): watches an EditText and shows the presenter's
// view in a PopupWindow under it; the whole text is the query, an empty text closes the popup.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class Autocomplete<T> implements TextWatcher {

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;
        private Drawable backgroundDrawable;
        private float elevationDp = 6;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> with(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder<T> with(float elevationDp) {
            this.elevationDp = elevationDp;
            return this;
        }

        /**
         * The missing check here differs from the library: its build rejects a missing presenter
         * with an exception of its own, but here the constructor fails with a
         * NullPointerException.
         */
        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }

    public static <T> Builder<T> on(EditText anchor) {
        return new Builder<>(anchor);
    }

    private final EditText source;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;
    private boolean block;

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = builder.presenter;
        callback = builder.callback;

        popup = new PopupWindow(source.getContext());
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setBackgroundDrawable(builder.backgroundDrawable);
        popup.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.elevationDp,
                source.getContext().getResources().getDisplayMetrics()));
        AutocompletePresenter.PopupDimensions dim = presenter.getPopupDimensions();
        popup.setWidth(dim.width);
        popup.setHeight(dim.height);
        popup.setOnDismissListener(() -> {
            if (callback != null) callback.onPopupVisibilityChanged(false);
        });

        presenter.autocomplete = this;
        source.addTextChangedListener(this);
    }

    public void showPopup(CharSequence query) {
        if (!isPopupShowing()) {
            if (popup.getContentView() == null) {
                popup.setContentView(presenter.getView());
            }
            popup.showAsDropDown(source);
            if (callback != null) callback.onPopupVisibilityChanged(true);
        }
        presenter.onQuery(query);
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popup.dismiss();
        }
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    void onItemClicked(T item) {
        if (callback == null) return;
        boolean b = block;
        block = true;
        if (callback.onPopupItemClicked(source.getText(), item)) {
            dismissPopup();
        }
        block = b;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (block) return;
        if (isPopupShowing()) {
            if (s.length() == 0) {
                dismissPopup();
            } else {
                presenter.onQuery(s);
            }
        } else if (s.length() > 0) {
            showPopup(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
