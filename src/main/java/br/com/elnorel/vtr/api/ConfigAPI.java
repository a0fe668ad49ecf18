package br.com.elnorel.vtr.api;

public class ConfigAPI {
    /**
     * Not final, but API_MOBILE below copies it once when the class initialises. Reassigning it
     * later changes nothing. The system property elnorel.api.baseUrl, when set before this class
     * loads, replaces the fixed address (for example with a local stand-in server).
     */
    public static String BASE_URL = System.getProperty("elnorel.api.baseUrl", "https://partners.example");
    public static final String API_MOBILE = BASE_URL + "/App/";
}
