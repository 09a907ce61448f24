package com.payment.cashfreeunityplugin;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Theme_CashFreePluginLatest = 0x7f12005b;
        public static final int Theme_CashFreePluginLatest = 0x7f1201ff;
    }
}
