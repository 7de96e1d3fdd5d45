package com.selvolor.theme.flatastico.fragment.adapter;

/**
 * Receives the adapter position of a tapped row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
