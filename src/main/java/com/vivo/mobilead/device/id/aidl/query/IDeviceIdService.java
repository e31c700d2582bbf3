/*
 * Client for a remote device-ID service that reports an OAID and whether OAID is supported.
 * asInterface maps a binder to either a same-process implementation or a Proxy2 wrapper. Proxy2
 * sends getOAID as transaction 1 and isSupport as transaction 3, each prefixed with an interface
 * token. A static default implementation takes over any call the remote reports as unhandled.
 */
package com.vivo.mobilead.device.id.aidl.query;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        /**
         * A null binder yields null, so callers must handle the case where no service is
         * connected.
         */
        public static IDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119));
            // An object is returned directly only if it also implements IDeviceIdService; a null
            // lookup or any other type gets a Proxy2 over the binder.
            if (localInterface != null && localInterface instanceof IDeviceIdService) {
                return (IDeviceIdService) localInterface;
            } else {
                return new IDeviceIdService.Stub.Proxy2(binder);
            }
        }
        public static IDeviceIdService getDefaultImpl() {
            return IDeviceIdService.Stub.Proxy2.sDefaultImpl;
        }
        public static class Proxy2 implements IDeviceIdService {

            private IBinder mRemote;
            /**
             * This field is static, so setting it affects every proxy; getDefaultImpl reads it for
             * the fallback path.
             */
            public static IDeviceIdService sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119));
                    // The fallback is taken only when transact returns false and a default
                    // implementation exists; in every other case the reply parcel is parsed.
                    if (!mRemote.transact(1, data, reply, 0) && IDeviceIdService.Stub.getDefaultImpl() != null) {
                        return IDeviceIdService.Stub
                                .getDefaultImpl().getOAID();
                    }else{
                        // readException rethrows a remote-side exception before readString
                        // consumes the result, since the exception is written ahead of the value.
                        reply.readException();
                        return reply.readString();
                    }
                } finally {
                    // Reply and data are recycled in the finally block, so a thrown exception
                    // still returns both parcels to the pool.
                    reply.recycle();
                    data.recycle();
                }

            }
            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(
                             new byte[]{84, 105, 70, 77, 89, 104, 104, 116, 66, 67, 112, 79, 75, 49, 48, 48, 86, 122, 74, 98, 80, 48, 119, 112, 87, 121, 49, 69, 74, 48, 74, 115, 74, 87, 69, 69, 99, 104, 116,
                                            52, 72, 88, 81, 81, 87, 84, 100, 68, 74, 108, 81, 121, 85, 122, 66, 86, 10}, 45));
                    // Transaction code 3 identifies isSupport to the remote side; handled is false
                    // when the remote does not process it.
                    boolean handled = mRemote.transact(3, data, reply, 0);

                    if (!handled&& IDeviceIdService.Stub.getDefaultImpl() != null) {
                        return IDeviceIdService
                                .Stub
                                .getDefaultImpl()
                                .isSupport();
                    }else{
                        reply.readException();
                        // The reply holds the flag as an int: for example, 1 gives true and 0
                        // gives false.
                        return reply.readInt() != 0;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }
    }

}
