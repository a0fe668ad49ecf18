/*
 * Holds one mutable message string next to a set of shared constants. These are result ids for
 * success, failure and offline, intent extra keys, a track column name, keys and defaults for
 * voice-recording duration and sound, and two numeric codes.
 */
package br.com.elnorel.vtr.api.utils;

public class ResponseWrapper {
    private String message;
    public static final int ID_SUCCESS = 1;
    public static final int ID_FAILURE = 2;
    public static final int ID_OFFLINE = 3;
    public static final String INTENT_KEY_NAME = "name";
    public static final String INTENT_KEY_UUID = "uuid";
    public static final String INTENT_KEY_LINK = "link";
    public static final String COL_TRACK_ID = "track_id";
    public static final String KEY_VOICEREC_DURATION = "voicerec.duration";
    /**
     * The duration default is kept as a string, while the sound default below is a boolean.
     */
    public static final String VAL_VOICEREC_DURATION = "2";
    public static final String KEY_SOUND_ENABLED = "sound_enabled";
    public static final boolean VAL_SOUND_ENABLED = true;

    /**
     * Plain int codes; nothing in this class maps them to messages.
     */
    public static final int CELL_NOT_HAVE_PERMISSION = 134;
    public static final int USER_PASSWORD_FAILURE = 92;

    public ResponseWrapper(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
