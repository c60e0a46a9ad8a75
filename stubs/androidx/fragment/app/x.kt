/*
 * Stand-in for the maps SDK's runtime wrapper of a failed remote call, under the minified name the
 * app's map code throws (the served play-services-maps keeps it under its own name, final).
 */
package androidx.fragment.app

import android.os.RemoteException

class x(cause: RemoteException) : RuntimeException(cause)
