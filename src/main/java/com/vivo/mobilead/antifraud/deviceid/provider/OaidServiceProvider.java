/*
 * Binds to a service identified by a decoded action and component, waits for the binder through a
 * one-slot queue, then sends a raw Binder transaction and reads one string from the reply. The
 * ServiceConnection callback puts the binder into the queue, and getId blocks on take() until it
 * arrives. Because connection callbacks are delivered on the main thread, getId must be called
 * from another thread or the take() never returns. Any failure along the way yields "".
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceProvider extends com.vivo.mobilead.antifraud.deviceid.provider.BaseIdProvider {

    private Context context;

    /**
     * With capacity 1, a further put() blocks until the previous binder has been taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    // Hands the bound service's binder over to the waiting caller
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            try {
                OaidServiceProvider.getBinderQueue(OaidServiceProvider.this).put(service);
            } catch (Exception unused) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
        }
    };

    public OaidServiceProvider(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that lets the anonymous ServiceConnection reach the queue of its enclosing
     * instance.
     */
    public static LinkedBlockingQueue getBinderQueue(OaidServiceProvider provider) {
        return provider.binderQueue;
    }

    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92));
        intent.setComponent(new ComponentName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36), StringDecryptor.decodeAndDecrypt(new byte[]{}, 248)));
        String result = "";
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed; a false return
        // means nothing could be bound, and "" is returned.
        if (this.context.bindService(intent, this.serviceConnection, 1)) {
            try {
                // Blocks until onServiceConnected delivers the binder
                IBinder binder = this.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
                    // Flags 0 make this a synchronous call; the reply is read as an exception
                    // header followed by one string.
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    this.context.unbindService(this.serviceConnection);
                } catch (Throwable unused2) {
                }
                // The inner catch swallows transaction failures first, so both parcels are
                // recycled whether or not the read succeeded.
                data.recycle();
                reply.recycle();
            } catch (Exception unused3) {
            }
        }
        return result;
    }
}
