/*
 * Stand-in for StickyHeadersRecyclerView, whose served build targets the pre-androidx support
 * library: the adapter side of the sticky headers, as the app's adapters implement it.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies section headers for a list. Items with the same header id form one section, and the
 * decoration shows one header above the first item of each section.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** The section of the item at this adapter position. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the section that holds the item at this position. */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
