/*
 * Holds int ids for the app's XML resources as compile-time constants; the class has no instances.
 */
package com.ralvador.sport.match;

public final class R$xml {
    public static final int device_filter = 2131820544;
    public static final int network_security_config = 2131820545;
    public static final int permission_file_paths = 2131820546;
    public static final int provider_paths = 2131820547;

    private R$xml() {
    }
}
