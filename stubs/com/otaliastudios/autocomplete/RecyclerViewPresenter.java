// Stand-in for otaliastudios Autocomplete (not served): a presenter showing its items in a RecyclerView.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {

    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    /**
     * Makes a new RecyclerView and keeps no reference, so there is no getRecyclerView as in the
     * library.
     */
    @Override
    protected ViewGroup getView() {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(instantiateAdapter());
        return recycler;
    }

    protected abstract RecyclerView.Adapter instantiateAdapter();
}
