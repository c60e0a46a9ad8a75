// Stand-in for play-core's app-update service under its minified name (`i`). No Play store is
// reachable here, so it knows of no update.
package com.google.android.play.core.appupdate;

public class i {
}
