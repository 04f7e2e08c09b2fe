/*
 * Reports a list item click by position, together with the adapter it came from.
 */
package com.galnerel.vournally.view.common;

import androidx.recyclerview.widget.RecyclerView;

public interface IListItemSelectListener {

    void onItemClick(int position, RecyclerView.Adapter adapter);
}
