package com.galrefen;

public final class R {

    /**
     * This constructor has the private modifier, which prevents instantiation of the R class.
     */
    private R() {
    }

}
