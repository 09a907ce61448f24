// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
package com.cashfree.pg.core.api.webcheckout;

public class CFWebCheckoutTheme {
    private final String navigationBarBackgroundColor;
    private final String navigationBarTextColor;

    private CFWebCheckoutTheme(String navigationBarBackgroundColor, String navigationBarTextColor) {
        this.navigationBarBackgroundColor = navigationBarBackgroundColor;
        this.navigationBarTextColor = navigationBarTextColor;
    }

    public static class CFWebCheckoutThemeBuilder {
        private String navigationBarBackgroundColor;
        private String navigationBarTextColor;

        public CFWebCheckoutThemeBuilder setNavigationBarBackgroundColor(String color) {
            navigationBarBackgroundColor = color;
            return this;
        }

        public CFWebCheckoutThemeBuilder setNavigationBarTextColor(String color) {
            navigationBarTextColor = color;
            return this;
        }

        public CFWebCheckoutTheme build() {
            return new CFWebCheckoutTheme(navigationBarBackgroundColor, navigationBarTextColor);
        }
    }
}
