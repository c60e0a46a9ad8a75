// Stand-in for play-core's app-update helper under its minified name (`c`).
package com.google.android.play.core.appupdate;

public class c {
}
