/*
 * Base for binder client proxies: newRequestParcel starts a request with the interface descriptor,
 * the caller writes its arguments, then transact sends it under a code and returns the reply for
 * reading.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractBinderProxy implements IInterface {

    public final int version;
    public final IBinder binder;
    public final String descriptor;

    public AbstractBinderProxy(IBinder binder, String descriptor, int version) {
        this.version = version;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (version) {
            case 0:
                return binder;
            default:
                return binder;
        }
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    public Parcel transact(Parcel data, int code)
            throws RemoteException {
        // The caller owns the returned reply and must recycle it; here it is recycled only when a
        // RuntimeException escapes, such as one rethrown by readException.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
