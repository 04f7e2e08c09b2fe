// Stand-in for otaliastudios Autocomplete (not served): builds the popup content and answers queries.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Has no onViewShown or onViewHidden hooks, which the library's presenter gets when the popup
 * opens and closes.
 */
public abstract class AutocompletePresenter<T> {

    private final Context context;
    Autocomplete<T> autocomplete;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected abstract ViewGroup getView();

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected abstract void onQuery(CharSequence query);

    protected final void dispatchClick(T item) {
        if (autocomplete != null) {
            autocomplete.onItemClicked(item);
        }
    }

    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
