/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds views with ButterKnife,
 * clears the window background, and calls initData. It then registers with ActivityHelper if the
 * subclass allows it. onResume and onPause report to the shared ActivityMonitor instance.
 */
package com.zentenex.voicechanger.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zentenex.voicechanger.ActivityHelper;
import com.zentenex.voicechanger.ActivityMonitor;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    /**
     * Defaults to true; a subclass returns false to skip ActivityHelper registration in onCreate.
     */
    public boolean useEventBus() {
        return true;
    }

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Runs after binding, so subclasses can use their bound views here.
        initData(savedInstanceState);

        if (useEventBus()) {
            ActivityHelper.register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityMonitor.Holder.instance.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityMonitor.Holder.instance.onActivityPaused(this);
    }
}
