package br.com.elnorel.vtr.api;

public class ConfigAPI {
    /**
     * Not final, but API_MOBILE below copies it once when the class initialises. Reassigning it
     * later changes nothing.
     */
    public static String BASE_URL = "https://partners.example/App";
    public static final String API_MOBILE = BASE_URL + "/App/";
}
