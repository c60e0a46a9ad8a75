// Stand-in for the Facebook SDK's internal app-events logger type under its minified name (`n`).
package com.facebook.appevents;

public class n {
}
