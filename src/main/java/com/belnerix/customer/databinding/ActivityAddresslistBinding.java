package com.belnerix.customer.databinding;

public final class ActivityAddresslistBinding {
}
