package nl.velrotro.castnotifications;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.velrotro.castnotifications";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gms83Support2311";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: gms83
  public static final String FLAVOR_gms = "gms83";
  // Fields from product flavor: support2311
  public static final String FLAVOR_support = "support2311";
}
