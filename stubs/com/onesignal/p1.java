// Stand-in for OneSignal's shared-preferences wrapper under its minified name (`p1`).
package com.onesignal;

public class p1 {
}
