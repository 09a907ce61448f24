package com.melvimex.games;

/**
 * Build information: {@link #APPLICATION_ID}, {@link #BUILD_TYPE},
 * the {@link #DEBUG} flag, {@link #VERSION_CODE} and {@link #VERSION_NAME}.
 */
public final class BuildConfig {

    /**
     * Application id.
     */
    public static final String APPLICATION_ID = "com.melvimex.games";

    /**
     * Build Type.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Debug Flag.
     * <p>
     * <b>true</b> build type is debug
     * <p>
     * <b>false</b> build type is release
     */
    public static final boolean DEBUG = false;

    /**
     * Application version code.
     */
    public static final int VERSION_CODE = 103;

    /**
     * Application version name.
     */
    public static final String VERSION_NAME = "0.0.13";

}
