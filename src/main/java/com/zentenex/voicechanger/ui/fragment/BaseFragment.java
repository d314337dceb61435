/*
 * Base class for fragments that inflate one layout and bind its views: onCreateView inflates
 * getLayoutId, binds the fields, then calls setUpViews, and onDestroyView releases the bindings.
 */
package com.zentenex.voicechanger.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void setUpViews(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.
                inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use their bound views during setup.
        setUpViews(savedInstanceState);
        return view;
    }
}
