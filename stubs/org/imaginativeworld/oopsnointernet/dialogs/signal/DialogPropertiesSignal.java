// Stand-in for oopsnointernet (not served): the texts and callbacks of the no-internet dialog. The code sets
// them both by their minified names (fields a..l, setters a..i) and by their plain names.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;

public class DialogPropertiesSignal {
    /** told when the connection is back */
    public org.imaginativeworld.oopsnointernet.callbacks.a a;
    public String b = "No Internet";
    public String c = "Check your Internet connection and try again";
    /** show the Wi-Fi and mobile-data buttons */
    public boolean d = true;
    public String e = "Please turn on";
    public String f = "Wifi";
    public String g = "Mobile data";
    public String h = "No Internet";
    public String i = "You have turned on the airplane mode.";
    public String j = "Please turn off";
    public String k = "Airplane mode";
    /** show the airplane-mode button */
    public boolean l = true;
    private ConnectionCallback connectionCallback;
    public boolean cancelable;

    public DialogPropertiesSignal() {
    }

    public DialogPropertiesSignal(int defaults) {
    }

    public void a(String s) { k = s; }
    public void b(String s) { g = s; }
    public void c(String s) { c = s; }
    public void d(String s) { b = s; }
    public void e(String s) { i = s; }
    public void f(String s) { h = s; }
    public void g(String s) { j = s; }
    public void h(String s) { e = s; }
    public void i(String s) { f = s; }

    public ConnectionCallback getConnectionCallback() { return connectionCallback; }
    public void setConnectionCallback(ConnectionCallback callback) { connectionCallback = callback; }
    public boolean getCancelable() { return cancelable; }
    public void setCancelable(boolean value) { cancelable = value; }
    public String getNoInternetConnectionTitle() { return b; }
    public void setNoInternetConnectionTitle(String s) { b = s; }
    public String getNoInternetConnectionMessage() { return c; }
    public void setNoInternetConnectionMessage(String s) { c = s; }
    public boolean getShowInternetOnButtons() { return d; }
    public void setShowInternetOnButtons(boolean value) { d = value; }
    public String getPleaseTurnOnText() { return e; }
    public void setPleaseTurnOnText(String s) { e = s; }
    public String getWifiOnButtonText() { return f; }
    public void setWifiOnButtonText(String s) { f = s; }
    public String getMobileDataOnButtonText() { return g; }
    public void setMobileDataOnButtonText(String s) { g = s; }
    public String getOnAirplaneModeTitle() { return h; }
    public void setOnAirplaneModeTitle(String s) { h = s; }
    public String getOnAirplaneModeMessage() { return i; }
    public void setOnAirplaneModeMessage(String s) { i = s; }
    public String getPleaseTurnOffText() { return j; }
    public void setPleaseTurnOffText(String s) { j = s; }
    public String getAirplaneModeOffButtonText() { return k; }
    public void setAirplaneModeOffButtonText(String s) { k = s; }
    public boolean getShowAirplaneModeOffButtons() { return l; }
    public void setShowAirplaneModeOffButtons(boolean value) { l = value; }
}
