package com.valteno.creatuaplicacion;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valteno.creatuaplicacion.vitalys";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vitalys";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.2";
    public static final String ALT_ROOT = "https://admin.appmaker.example/peticiones/";
    public static final String ROOT_URL = "https://admin.appmaker.example/peticiones/";
    public static final String IMAGES_ROOT_URL = "https://admin.appmaker.example/peticiones/";
    public static final String APP_TITLE = "Sample Clinic";
    public static final long APP_ID = 84L;
    public static final long APP_OWNER_ID = 84L;
    public static final String DEFAULT_EMAIL = "";
    public static final String DEFAULT_PASSWORD = "";
    public static final String DEFAULT_TELEPHONE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_SURNAME = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_LOCALITY = "";
    public static final String DEFAULT_PROVINCE = "";
    public static final String DEFAULT_ZIP = "";
    public static final String DEFAULT_COUNTRY = "";
}
