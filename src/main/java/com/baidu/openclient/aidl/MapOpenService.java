/*
 * Lets a client hand the service a callback object through a single Binder call, registerCallback.
 * The proxy writes the callback's binder into the parcel. The stub reads it back and turns it into
 * an OpenClientCallback with OpenClientCallbackStub.asInterface. The service therefore receives
 * either the same object, when both sides share a process, or a proxy that can call back across
 * processes.
 */
package com.baidu.openclient.aidl;

/**
 * 服务端对外的接口。
 */
public interface MapOpenService extends android.os.IInterface {
    /**
     * 注册客户端回调
     */
    public void registerCallback(OpenClientCallback callback) throws android.os.RemoteException;

    public static abstract class MapOpenServiceStub extends android.os.Binder implements MapOpenService {
        public static MapOpenService getDefaultImpl() {
            return MapOpenServiceProxy.sDefaultImpl;
        }

        public static MapOpenService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Same-process binders registered under this descriptor are returned as themselves;
            // all others get a proxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.baidu.mapframework.open.aidl.IMapOpenService");
            if (((iin != null) && (iin instanceof MapOpenService))) {
                return ((MapOpenService) iin);
            }
            return new MapOpenService.MapOpenServiceStub.MapOpenServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int p1, android.os.Parcel p2, android.os.Parcel p3, int p4) throws android.os.RemoteException {
            switch (p1) {
                case INTERFACE_TRANSACTION:
                    p3.writeString("com.baidu.mapframework.open.aidl.IMapOpenService");
                    return true;
                case TRANSACTION_registerCallback:
                    p2.enforceInterface("com.baidu.mapframework.open.aidl.IMapOpenService");
                    OpenClientCallback _arg0;
                    // A null binder read here yields a null callback, because asInterface returns
                    // null for null.
                    _arg0 = (OpenClientCallback) (OpenClientCallback.OpenClientCallbackStub.asInterface(p2.readStrongBinder()));
                    this.registerCallback(_arg0);
                    p3.writeNoException();
                    return true;
            }
            // Unrecognised codes fall out of the switch to Binder's default handling.
            return super.onTransact(p1, p2, p3, p4);
        }

        /**
         * The single call uses the first user transaction code; the proxy and onTransact both
         * depend on it.
         */
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class MapOpenServiceProxy implements MapOpenService {
            public static MapOpenService sDefaultImpl;
            private android.os.IBinder remote;

            MapOpenServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * 注册客户端回调
             */
            @Override
            public void registerCallback(OpenClientCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.mapframework.open.aidl.IMapOpenService");
                    // A null callback is sent as a null binder, which the receiving stub turns
                    // back into null.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    // When transact reports the code as unhandled and a default implementation has
                    // been set, registration goes to that implementation instead.
                    if (!_status && MapOpenService.MapOpenServiceStub.getDefaultImpl() != null) {
                        MapOpenService.MapOpenServiceStub.getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    // Rethrows any exception the service side wrote; there is no return value to
                    // read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            ;
        }

    }

    ;

}
