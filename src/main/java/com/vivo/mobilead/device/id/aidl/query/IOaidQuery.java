/*
 * Binder client for a one-method remote query that returns an OAID string. asInterface returns a
 * same-process implementation when the binder has one, or otherwise wraps the binder in Proxy2,
 * which sends transaction 1 and reads the reply.
 */
package com.vivo.mobilead.device.id.aidl.query;

import app.crypto.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidQuery extends IInterface {
    String getOAID() throws RemoteException;

    abstract class Stub extends Binder implements IOaidQuery {
        public static IOaidQuery asInterface(IBinder iBinder) {
            if(iBinder == null)
                return null;
            // A non-null local interface means the service shares this process, so no proxy is
            // needed.
            IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
            return (localInterface == null || !(localInterface instanceof IOaidQuery)) ? new Proxy2(iBinder) : ((IOaidQuery) localInterface);
        }

        public static IOaidQuery getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static class Proxy2 implements IOaidQuery {
            /**
             * Shared fallback for all proxies, consulted only when a transaction goes unhandled.
             */
            public static IOaidQuery sDefaultImpl;
            private IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
                    // Code 1 selects getOAID; if transact returns false and sDefaultImpl is set,
                    // the call goes there instead of reading the reply.
                    if(!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    } else {
                        reply.readException();
                        return reply.readString();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
