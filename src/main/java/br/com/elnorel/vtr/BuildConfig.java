package br.com.elnorel.vtr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.elnorel.vtr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "elnorel";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "1.12.4";
  public static final String url = "https://partners.example/app";
  public static final boolean enableBuyElnorel = false;
  public static final boolean enablePoweredBy = true;
  public static final boolean enableQrReader = false;
  public static final boolean enableRegisterAccount = true;
  public static final int idApplicationType = 1;
}
