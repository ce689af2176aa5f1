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
        // The caller owns the returned reply and must recycle it.
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(code, data, obtain, 0);
            // Rethrows any exception the remote side wrote, so a returned reply is already
            // positioned past that header.
            obtain.readException();
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return obtain;
    }

    public Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token must precede all arguments, since the receiving side checks it first.
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }
}
