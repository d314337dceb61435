/*
 * Turns a debounced tap on the bound view into a call of the search layout's clearSearch.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.view.SearchLayout;
import com.zentenex.voicechanger.ui.view.SearchLayout_ViewBinding;

/**
 * Click on the search field's clear icon: empties the search.
 */
public class ClearClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor and final, so each listener serves one search layout.
     */
    public final SearchLayout target;

    public ClearClickListener(SearchLayout_ViewBinding binding, SearchLayout target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clearSearch();
    }
}
