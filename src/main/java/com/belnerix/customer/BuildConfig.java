package com.belnerix.customer;

public final class BuildConfig {
}
