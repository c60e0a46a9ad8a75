package in.dortarix.hyperapayupi;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int hyper_apay_upi_build_version = 2131952008;
        public static final int hyper_apay_upi_version = 2131952009;

        private string() {
        }
    }
}
