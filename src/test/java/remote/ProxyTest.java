/*
 * Runs a binder proxy against an in-process Binder that doubles an int. The tests check the
 * doubled reply, that an exception the service writes is rethrown, and that parcels return to the
 * pool after a failure. A last test checks the list of telemetry features.
 */
package remote;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    Parcel lastReply;
    Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Kept so the failure test can check that this reply parcel was recycled.
            lastReply = reply;
            data.enforceInterface("Doubler");
            if (code == 2) {
                // Code 2 is the failure path; any other code writes 2 × input, so 21 becomes 42.
                reply.writeException(new IllegalStateException());
            } else {
                reply.writeNoException();
                reply.writeInt(2 * data.readInt());
            }
            return true;
        }
    };
    AbstractBinderProxy proxy = new AbstractBinderProxy(service, "Doubler", 1) {};

    @Test
    public void callsTheService() throws Exception {
        Parcel data = proxy.newRequestParcel();
        data.writeInt(21);
        Parcel reply = proxy.transact(data, 1);
        assertEquals(42, reply.readInt());
        // On success the caller owns the reply and recycles it.
        reply.recycle();
        assertSame(service, proxy.asBinder());
    }

    @Test
    public void rethrowsWhatTheServiceWrote() {
        Parcel data = proxy.newRequestParcel();
        assertThrows(IllegalStateException.class, () -> proxy.transact(data, 2));
        // Each obtain handing back the same objects shows both parcels went back to the pool
        // despite the throw.
        assertSame(data, Parcel.obtain());
        assertSame(lastReply, Parcel.obtain());
    }

    @Test
    public void listsEveryFeature() {
        assertArrayEquals(new Object[] {TelemetryFeatures.clientTelemetry}, TelemetryFeatures.all);
    }
}
