// Minified (R8) name under which the app throws Maps' RuntimeRemoteException (a failed remote map call): an
// unchecked exception around the RemoteException.
package androidx.fragment.app;

import android.os.RemoteException;

public class x extends RuntimeException {
    public x(RemoteException cause) {
        super(cause);
    }
}
