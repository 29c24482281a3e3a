/*
 * Carries one call, notifyBinder, which passes an IBinder from whoever holds the callback to the
 * object that implements it. A subclass of OpenClientCallbackStub supplies notifyBinder. Its
 * constructor registers the object under the interface descriptor, so asInterface on that same
 * binder in-process returns the object itself rather than a proxy. Across processes, the proxy
 * writes the binder into a parcel and transacts, and onTransact reads it back and invokes the
 * implementation.
 */
package com.baidu.openclient.aidl;

/**
 * 定义一个回调接口，供服务端回调客户端使用。
 */
public interface OpenClientCallback extends android.os.IInterface {
    public void notifyBinder(android.os.IBinder iBinder) throws android.os.RemoteException;

    public static abstract class OpenClientCallbackStub extends android.os.Binder implements OpenClientCallback {
        public static OpenClientCallback getDefaultImpl() {
            return OpenClientCallbackProxy.sDefaultImpl;
        }

        public OpenClientCallbackStub() {
            // Without this registration, queryLocalInterface would find nothing, and even
            // same-process callers would go through a proxy.
            this.attachInterface(this, "com.baidu.mapframework.open.aidl.IOpenClientCallback");
        }

        public static OpenClientCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Succeeds only for a binder that attached this descriptor, as the stub's constructor
            // does.
            android.os.IInterface iin = obj.queryLocalInterface("com.baidu.mapframework.open.aidl.IOpenClientCallback");
            if (((iin != null) && (iin instanceof OpenClientCallback))) {
                return (OpenClientCallback) iin;
            }
            return new OpenClientCallbackStub.OpenClientCallbackProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the binder; MapOpenService's proxy writes this value when
            // registering the callback, so the service side receives a reference to this object.
            return this;
        }

        @Override
        public boolean onTransact(int p1, android.os.Parcel p2, android.os.Parcel p3, int p4) throws android.os.RemoteException {
            switch (p1) {
                case INTERFACE_TRANSACTION:
                    p3.writeString("com.baidu.mapframework.open.aidl.IOpenClientCallback");
                    return true;
                case TRANSACTION_notifyBinder:
                    p2.enforceInterface("com.baidu.mapframework.open.aidl.IOpenClientCallback");
                    android.os.IBinder _arg0;
                    // The received binder may be null or may refer to an object in another
                    // process; it is passed on unchanged.
                    _arg0 = p2.readStrongBinder();
                    this.notifyBinder(_arg0);
                    p3.writeNoException();
                    return true;
            }
            return super.onTransact(p1, p2, p3, p4);
        }

        static final int TRANSACTION_notifyBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class OpenClientCallbackProxy implements OpenClientCallback {
            public static OpenClientCallback sDefaultImpl;
            private android.os.IBinder remote;

            OpenClientCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifyBinder(android.os.IBinder iBinder) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.mapframework.open.aidl.IOpenClientCallback");
                    data.writeStrongBinder(iBinder);
                    boolean _status = remote.transact(TRANSACTION_notifyBinder, data, reply, 0);
                    // If the remote side reports the code as unhandled and a default
                    // implementation is set, the notification goes to it instead.
                    if (!_status && OpenClientCallback.OpenClientCallbackStub.getDefaultImpl() != null) {
                        OpenClientCallback.OpenClientCallbackStub.getDefaultImpl().notifyBinder(iBinder);
                        return;
                    }
                    // Surfaces an exception thrown by the implementation on the other side; no
                    // value follows.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
