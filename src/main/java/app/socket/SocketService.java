/*
 * Binder IPC contract with a single call, check(String), which returns a boolean, in the shape of
 * an AIDL interface. The stub receives transactions and dispatches them to its subclass's check.
 * asInterface gives callers either that local object or a proxy that marshals the call across
 * processes. EmptySocketService always answers false. Proxy and stub must agree on the descriptor,
 * the transaction code and the order of fields.
 */
package app.socket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SocketService extends IInterface {

    boolean check(String arg) throws RemoteException;


    abstract class SocketServiceStub extends Binder implements SocketService {

        private static final String descriptor = "com.dallavex.seek.socket.IService";
        /**
         * This is the only call code; an added method would need the next code, used the same way
         * on both sides.
         */
        public static final int CHECK_INDEX = IBinder.FIRST_CALL_TRANSACTION;

        public SocketServiceStub() {
            this.attachInterface(this, descriptor);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:{
                    reply.writeString(descriptor);
                    return true;
                }
                case CHECK_INDEX:{
                    // Reads in the order the proxy writes: interface token, then the string. The
                    // boolean goes back as 1 or 0 after a no-exception marker, which readException
                    // consumes on the proxy side.
                    data.enforceInterface(descriptor);
                    boolean isSuccess = check(data.readString());
                    reply.writeNoException();
                    reply.writeInt(isSuccess ? 1 : 0);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns the local implementation if present, otherwise a proxy for the remote binder.
         *
         * @param data
         * @return
         */
        public static SocketService asInterface(IBinder data) {
            if (data == null) {
                return null;
            }
            // Within the same process, queryLocalInterface returns the stub itself, so calls skip
            // marshalling.
            IInterface qin = data.queryLocalInterface(descriptor);
            if (null != qin && qin instanceof SocketService) {
                return (SocketService) qin;
            }
            return new SocketServiceProxy(data);
        }

        public static class SocketServiceProxy implements SocketService {

            private IBinder remote;

            public SocketServiceProxy(IBinder binder) {
                this.remote = binder;
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean check(String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(descriptor);
                    data.writeString(arg);
                    // transact returns false when the call was not handled. Only then, and only if
                    // a default is registered, does the call go to the default instead.
                    boolean status = remote.transact(CHECK_INDEX, data, reply, 0);
                    if (!status && null != getDefaultImpl()){
                        return getDefaultImpl().check(arg);
                    }
                    // readException rethrows an exception reported by the remote side; otherwise
                    // the int is decoded, with any nonzero value meaning true.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return descriptor;
            }


            public static SocketService sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; later calls and null arguments return
         * false.
         */
        public static boolean setDefaultImpl(SocketService impl) {
            if (null == SocketServiceProxy.sDefaultImpl && null != impl) {
                SocketServiceProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static SocketService getDefaultImpl() {
            return SocketServiceProxy.sDefaultImpl;
        }
    }

    /**
     * 空实现
     */
    class EmptySocketService implements SocketService {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean check(String arg) throws RemoteException {
            return false;
        }
    }

}
