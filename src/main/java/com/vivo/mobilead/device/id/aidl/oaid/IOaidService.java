/*
 * Client side of a Binder interface that fetches an OAID string and a support flag from another
 * process. Stub.asInterface turns an IBinder into an IOaidService, and Proxy2 turns each call into
 * a numbered transaction whose reply it reads back. When the remote reports a call as unhandled,
 * the proxy passes the call to the shared default implementation instead.
 */
package com.vivo.mobilead.device.id.aidl.oaid;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidService extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class Stub extends Binder implements IOaidService {
        public static IOaidService asInterface(IBinder iBinder) {
            if(iBinder == null)
                return null;
            // A non-null result means the service object lives in this process, so it can be
            // called directly without a Proxy2; the descriptor given here has to match the one
            // that service was registered under.
            IInterface localInterface = iBinder.queryLocalInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234));
            return (localInterface == null || !(localInterface instanceof IOaidService)) ? new Proxy2(iBinder) : ((IOaidService) localInterface);
        }

        public static IOaidService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static class Proxy2 implements IOaidService {
            /**
             * Shared by every proxy of this interface; when set, it answers calls that the remote
             * side reports as unhandled.
             */
            public static IOaidService sDefaultImpl;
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
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
                    // Code 3 selects getOAID on the remote side; if transact returns false and a
                    // default implementation exists, that implementation gives the result instead.
                    if(!mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    } else {
                        // readException rethrows any exception the remote wrote ahead of the
                        // result, so it has to run before readString.
                        reply.readException();
                        return reply.readString();
                    }
                } finally {
                    // Both parcels are recycled even when readException throws, so they always go
                    // back to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{104,117,109,69,113,115,117,52,122,98,54,81,47,89,55,118,119,90,76,110,108,43,101,76,55,111,80,109,105,80,121,100,55,53,98,83,109,57,47,120,117,80,121,86,56,98,68,90,118,100,71,89,57,111,76,110,108,102,79,83,56,90,81,61,10}, 229));
                    boolean handled = mRemote.transact(1, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupport();
                    } else {
                        reply.readException();
                        // The int is read as a flag: a reply of 1 gives true, and 0 gives false.
                        return reply.readInt() != 0 ? true : false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
