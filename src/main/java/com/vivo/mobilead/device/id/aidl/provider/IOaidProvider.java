/*
 * Proxy for a remote OAID provider that answers two queries, the OAID string and whether it is
 * supported. Stub.asInterface returns the in-process implementation when the binder has one, and
 * otherwise wraps the binder in Proxy2. Each proxy method writes a token, calls transact with its
 * own code, and either delegates to sDefaultImpl or parses the reply.
 */
package com.vivo.mobilead.device.id.aidl.provider;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidProvider extends IInterface {
    String getOaid() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class Stub extends Binder implements IOaidProvider {
        public static IOaidProvider asInterface(IBinder iBinder) {
            if(iBinder == null)
                return null;
            // The local lookup succeeds only when the service runs in the same process, which lets
            // calls skip Binder marshalling.
            IInterface localInterface = iBinder.queryLocalInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137));
            return (localInterface == null || !(localInterface instanceof IOaidProvider)) ? new Proxy2(iBinder) : ((IOaidProvider) localInterface);
        }

        public static IOaidProvider getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static class Proxy2 implements IOaidProvider {
            /**
             * Static, so one fallback serves all Proxy2 instances; it is used only when transact
             * returns false.
             */
            public static IOaidProvider sDefaultImpl;
            private IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{85,122,120,82,102,119,112,108,65,87,103,98,78,86,111,113,84,121,70,70,73,70,89,47,88,68,107,88,100,104,57,55,70,122,108,50,66,109,77,78,83,83,120,97,77,49,65,49,102,66,104,57,69,50,99,79,97,65,70,107,70,107,85,103,85,105,82,78,76,107,115,61,10}, 48));
                    // Code 2 reaches isSupport, while getOaid below uses code 1; these numbers
                    // have to match the numbering the remote service expects.
                    if(!mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupport();
                    } else {
                        // Any exception the remote side wrote comes first in the reply and is
                        // rethrown here before the result is read.
                        reply.readException();
                        // The boolean travels as an int: 0 becomes false and any other value
                        // becomes true.
                        return reply.readInt() != 0 ? true : false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201));
                    // Code 1 selects getOaid; an unhandled transaction falls back to the default
                    // implementation only when one has been set.
                    if(!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    } else {
                        reply.readException();
                        return reply.readString();
                    }
                } finally {
                    // The parcels are recycled on every exit path, including when a
                    // RemoteException is thrown.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
