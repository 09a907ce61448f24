package com.security.plugin;

public final class R {
    private R() {
    }
}
