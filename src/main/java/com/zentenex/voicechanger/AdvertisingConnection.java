/*
 * Passes the advertising-id service's binder from the connection callback to a thread that waits
 * for it. onServiceConnected puts the binder in a one-slot queue. getBinder waits up to 10 seconds
 * to take it and throws IOException if none arrives. Disconnection changes nothing.
 */
package com.zentenex.voicechanger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Connection to the advertising-id service; getBinder waits for it to connect.
 */
public class AdvertisingConnection implements ServiceConnection {
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    /**
     * The argument is not used.
     */
    public AdvertisingConnection(Object unused) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder getBinder() throws InterruptedException, IOException {
        // poll removes the binder, so a second call waits again for another connection.
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IOException("advertising service did not connect");
        }
        return binder;
    }
}
