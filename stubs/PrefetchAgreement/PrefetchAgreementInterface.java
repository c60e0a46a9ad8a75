// Stand-in for the Amazon shopping app's prefetch AIDL interface (Amazon Pay UPI SDK, not served), written as
// the plain Java that the AIDL tool makes: the interface, and its Stub whose asInterface gives a proxy
// that calls the bound service through its binder.
package PrefetchAgreement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PrefetchAgreementInterface extends IInterface {
    String getDetailsForInstruments(String request) throws RemoteException;

    abstract class Stub extends Binder implements PrefetchAgreementInterface {
        private static final String DESCRIPTOR = "PrefetchAgreement.PrefetchAgreementInterface";
        static final int TRANSACTION_getDetailsForInstruments = IBinder.FIRST_CALL_TRANSACTION;

        public static PrefetchAgreementInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PrefetchAgreementInterface) return (PrefetchAgreementInterface) local;
            return new Proxy(binder);
        }

        private static final class Proxy implements PrefetchAgreementInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDetailsForInstruments(String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(request);
                    remote.transact(TRANSACTION_getDetailsForInstruments, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
