// Stand-in for the DortaRix hyper SDK's resource class (the SDK is not served): its app_name is the app's.
package in.dortarix.hypersdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.belnerix.customer.R.string.app_name;

        private string() {
        }
    }
}
