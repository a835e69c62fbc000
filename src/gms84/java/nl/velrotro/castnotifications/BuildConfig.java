package nl.velrotro.castnotifications;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.velrotro.castnotifications";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gms84Support2311";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: gms84
  public static final String FLAVOR_gms = "gms84";
  // Fields from product flavor: support2311
  public static final String FLAVOR_support = "support2311";
}
