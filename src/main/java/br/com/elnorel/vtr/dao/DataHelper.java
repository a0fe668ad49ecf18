package br.com.elnorel.vtr.dao;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

public class DataHelper {
    public static final SimpleDateFormat FILENAME_FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    public static final String EXTENSION_JPG = ".jpg";

    /**
     * Builds the path only and does not create the directory. For track 7 it is external storage +
     * "/elnorel/data/files/track7".
     */
    public static File getTrackDirectory(long trackId) {
        String filePath = Environment.getExternalStorageDirectory() + "/elnorel/data/files/track" + trackId;
        return new File(filePath);
    }
}
