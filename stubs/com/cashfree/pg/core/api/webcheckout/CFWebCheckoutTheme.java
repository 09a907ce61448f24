// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
package com.cashfree.pg.core.api.webcheckout;

/** The stand-in shows no checkout page, so the colours are not kept. */
public class CFWebCheckoutTheme {
    public static class CFWebCheckoutThemeBuilder {
        public CFWebCheckoutThemeBuilder setNavigationBarBackgroundColor(String color) {
            return this;
        }

        public CFWebCheckoutThemeBuilder setNavigationBarTextColor(String color) {
            return this;
        }

        public CFWebCheckoutTheme build() {
            return new CFWebCheckoutTheme();
        }
    }
}
