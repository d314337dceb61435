/*
 * Base for bottom sheet dialogs whose subclasses give a layout id and a setup hook. onCreateView
 * inflates that layout, binds its views to the fragment's fields and then runs initData;
 * onDestroyView releases the binding.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that inflates getLayoutResId(), binds it with ButterKnife and then runs initData.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; it is null before the first view and after onDestroyView.
     */
    public Unbinder unbinder;

    public abstract int getLayoutResId();

    /**
     * Runs after binding, so bound views are usable here.
     */
    public abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unbinding when no view was bound or it was already released.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
