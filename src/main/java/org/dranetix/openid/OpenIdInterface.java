/*
 * A hand-written Binder client for a remote service that answers one query with an open ID string.
 * asInterface returns the in-process implementation when the binder has one, and otherwise wraps
 * the binder in Proxy. Proxy writes the descriptor and three strings, calls transaction 1, then
 * reads a possible remote exception and the string result.
 */
package org.dranetix.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdInterface extends IInterface {
    public static abstract class Stub extends Binder implements OpenIdInterface {

        public static OpenIdInterface asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }

            // A local implementation registered under the descriptor is used directly, skipping
            // parcel marshalling.
            IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface != null && localInterface instanceof OpenIdInterface) {
                return (OpenIdInterface) localInterface;
            }

            return new Proxy(iBinder);
        }

        public static class Proxy implements OpenIdInterface {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String queryOpenId(String pkg, String key, String extra) {
                try {
                    // Both parcels come from the shared pool and are recycled in the finally block
                    // even when the call fails.
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String result;
                    try {
                        parcel.writeInterfaceToken("com.heytap.openid.IOpenID");
                        parcel.writeString(pkg);
                        parcel.writeString(key);
                        parcel.writeString(extra);

                        // Flag 0 makes the call synchronous, so the reply parcel is filled when
                        // transact returns.
                        remote.transact(1, parcel, reply, 0);

                        // A remote exception is rethrown before reading, and reads must follow the
                        // order the service writes.
                        reply.readException();
                        result = reply.readString();
                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }

                    return result;
                } catch (Throwable thrown) {
                    // The helper never returns; writing throw lets the compiler accept that this
                    // path ends the method.
                    throw rethrowUnchecked(thrown);
                }
            }

            // Rethrows any throwable (e.g. RemoteException) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }
    }
}
