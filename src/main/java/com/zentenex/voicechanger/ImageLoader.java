package com.zentenex.voicechanger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * Hands out the app's Glide request manager, one for the whole application, which runs its
 * requests for as long as the application does.
 */
public final class ImageLoader {
    private static RequestManager requests;

    public static synchronized RequestManager with(Context context) {
        if (requests == null) {
            Context appContext = context.getApplicationContext();
            Lifecycle lifecycle = new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            };
            requests = new RequestManager(Glide.get(appContext), lifecycle, Collections::emptySet, appContext);
        }
        return requests;
    }
}
