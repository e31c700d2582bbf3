/*
 * Fetches an identifier over Binder. getId binds to a service whose package, class and action are
 * encoded strings and waits for the connection callback to hand over the IBinder through a
 * one-slot queue. It then sends transaction 3 with an interface token and reads a string from the
 * reply. Connection and queue belong to the instance and are reused across calls; after the
 * transaction the service is unbound. Binding failure or a failed transaction gives an empty
 * string.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderIdProvider extends BaseIdProvider {
    private final Context context;
    private ServiceConnection connection;

    public ServiceBinderIdProvider(Context context) {
        final ServiceBinderIdProvider self = this;
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // The queue holds one binder, so this put waits while an earlier binder has
                    // not yet been taken. An interrupt here is swallowed, and getId then keeps
                    // waiting.
                    getBinderQueue(self).put(service);
                } catch (InterruptedException e) {

                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {

            }
        };
        this.context = context;
    }

    /**
     * Gives the anonymous connection callback access to this instance's queue.
     */
    public static LinkedBlockingQueue getBinderQueue(ServiceBinderIdProvider provider) {
        return provider.binderQueue;
    }

    /**
     * Field initializers run before the constructor body, so the queue exists before the
     * connection that fills it is created.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decodeAndDecrypt(new byte[]{}, 41), StringDecryptor.decodeAndDecrypt(new byte[]{}, 63));
        intent.setAction(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203));
        String packageName = context.getPackageName();
        intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 77), packageName);

        // take waits with no time limit. Because onServiceConnected is delivered on the main
        // thread, getId must run on another thread or the wait can never end.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder iBinder = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token must match the descriptor the remote service expects.
                    // readException rethrows an error the service wrote into the reply, which
                    // sends control to the catch.
                    data.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
                    iBinder.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                    data.recycle();
                    reply.recycle();
                    context.unbindService(connection);
                    return "";
                }
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
                return result;
            } catch (Exception e) {
            }
        }
        return "";
    }
}
