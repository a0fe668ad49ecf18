/*
 * Shrinks an image file into a JPEG in the app's cache: it decodes the file downsampled by a power
 * of two, compresses it at quality 80, writes it to an ImageCompressor folder and deletes the
 * source.
 */
package br.com.elnorel.vtr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Util {

    /**
     * Names the compressed files by day, month, year, hour, minute and second.
     */
    public static  final SimpleDateFormat SDF  = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());

    @WorkerThread
    public static File getCompressed(Context context, String path) throws IOException {
        Objects.requireNonNull(context, "Context must not be null.");
        File rootCache = context.getExternalCacheDir();

        // getExternalCacheDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        if (rootCache == null) {
            rootCache = context.getCacheDir();
        }
        String cache = rootCache.getAbsolutePath() + "/ImageCompressor";
        File mCacheDir = new File(cache);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        File imageFile = new File(path);

        Bitmap scaledBitmap = decodeImageFromFiles(path, 960, 640);
        if (scaledBitmap == null) {
            throw new IOException("Cannot decode image " + path);
        }
        File f = new File(mCacheDir,SDF.format(new Date())+".jpg");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(bos.toByteArray());
            fos.flush();
        }
        // The source is deleted only after the new file has been written; if writing throws, the
        // source stays in place.
        if(imageFile.exists()){
            imageFile.delete();
        }

        return f;
    }

    public static Bitmap decodeImageFromFiles(String path, int width, int height) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        // A bounds-only decode reads the image dimensions without allocating any pixels.
        scaleOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, scaleOptions);
        int scale = 1;
        // Doubles the scale while halving again still keeps both sides at or above the target. For
        // 4000x3000 with a target of 960x640, the scale goes 1 to 2 to 4 and stops, because 500 <
        // 960, so the decode is 1000x750.
        while (scaleOptions.outWidth / scale / 2 >= width
                && scaleOptions.outHeight / scale / 2 >= height) {
            scale *= 2;
        }
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, outOptions);
    }
}
