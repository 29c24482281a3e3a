/*
 * Carries two calls across a Binder connection under one interface descriptor: fetchValue sends a
 * key string and returns a string, and dispatchEvent sends two strings plus an optional Bundle and
 * returns a boolean. On the calling side, asInterface returns either a same-process object or a
 * proxy that writes the arguments into a Parcel and transacts with the remote binder. On the
 * receiving side, onTransact reads the arguments back in the same order, calls the abstract method
 * a subclass supplies, and writes the result. If a transaction goes unhandled, the proxy passes
 * the call to a static default implementation when one is set.
 */
package com.baidu.openclient.aidl;

import android.os.Bundle;

/**
 * 客户端对外回调
 */
public interface ComOpenClient extends android.os.IInterface {
    String fetchValue(String key) throws android.os.RemoteException;

    boolean dispatchEvent(String key, String value, Bundle bundle) throws android.os.RemoteException;

    /**
     * Transaction codes are offsets 0 and 1 from FIRST_CALL_TRANSACTION; caller and receiver must
     * agree on them, since onTransact dispatches on the number alone.
     */
    static final int TRANSACTION_fetchValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_dispatchEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class ComOpenClientStub extends android.os.Binder implements ComOpenClient {
        /**
         * Cast an IBinder object into an ComOpenClient interface,
         * generating a proxy if needed.
         */
        public static ComOpenClient asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder that lives in this process and is registered under this descriptor returns
            // its own object, so calls skip parceling entirely.
            android.os.IInterface iin = obj.queryLocalInterface("com.baidu.mapframework.open.aidl.IComOpenClient");
            if (((iin != null) && (iin instanceof ComOpenClient))) {
                return ((ComOpenClient) iin);
            }
            // Any other binder, including one from another process, is wrapped in a proxy that
            // forwards every call through transact.
            return new ComOpenClient.ComOpenClientStub.ComOpenClientProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.baidu.mapframework.open.aidl.IComOpenClient");
                    return true;
                case TRANSACTION_fetchValue:
                    // Throws if the caller did not write this same descriptor as its interface
                    // token, so a parcel meant for another interface is not misread.
                    data.enforceInterface("com.baidu.mapframework.open.aidl.IComOpenClient");
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.fetchValue(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_dispatchEvent:
                    data.enforceInterface("com.baidu.mapframework.open.aidl.IComOpenClient");
                    String _arg1_;
                    String _arg2_;
                    _arg1_ = data.readString();
                    _arg2_ = data.readString();
                    android.os.Bundle _arg3_;
                    // Mirrors the proxy's encoding: an int 1 comes before a parcelled Bundle and
                    // an int 0 stands for null, so reads must follow the same order as the writes.
                    if ((0 != data.readInt())) {
                        _arg3_ = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg3_ = null;
                    }
                    boolean _result_ = this.dispatchEvent(_arg1_, _arg2_, _arg3_);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(((_result_) ? 1 : 0));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ComOpenClient getDefaultImpl() {
            return ComOpenClientProxy.sDefaultImpl;
        }

        private static class ComOpenClientProxy implements ComOpenClient {
            private android.os.IBinder remote;

            ComOpenClientProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String fetchValue(String arg0) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    data.writeInterfaceToken("com.baidu.mapframework.open.aidl.IComOpenClient");
                    data.writeString(arg0);
                    boolean _status = this.remote.transact(TRANSACTION_fetchValue, data, reply, 0);
                    // A false status means the remote side did not handle the code; the call then
                    // goes to the default implementation if one is set, and otherwise execution
                    // goes on to read the reply.
                    if (!_status && ComOpenClientStub.getDefaultImpl() != null) {
                        return ComOpenClientStub.getDefaultImpl().fetchValue(arg0);
                    }
                    // Rethrows an exception that the receiving side wrote into the reply; on
                    // success the stub wrote writeNoException first, so the result string follows
                    // it.
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean dispatchEvent(String action, String cusValue, android.os.Bundle argBundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.baidu.mapframework.open.aidl.IComOpenClient");
                    _data.writeString(action);
                    _data.writeString(cusValue);
                    if ((argBundle != null)) {
                        _data.writeInt(1);
                        argBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_dispatchEvent, _data, _reply, 0);
                    if (!_status && ComOpenClientStub.getDefaultImpl() != null) {
                        return ComOpenClientStub.getDefaultImpl().dispatchEvent(action, cusValue, argBundle);
                    }
                    _reply.readException();
                    // Any nonzero int is read as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every proxy of this interface and null until assigned; getDefaultImpl
             * reads it.
             */
            public static ComOpenClient sDefaultImpl;
        }
    }
}
