package com.quanevan.bslibrary.photosel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers of the photo chooser.
 */
public class ImageUtils {

    /** Longest side, in pixels, that a compressed image is decoded to at most. */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a smaller JPEG copy of source at the given quality (0-100) into outDir, named by the
     * current time, and returns its path. deleteSource removes the original afterwards.
     *
     * @throws FileNotFoundException when source is missing or not an image, or outDir can't be
     *                               written
     */
    public static String compressImage(Context context, File source, String outDir, int quality,
                                       boolean deleteSource) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new FileNotFoundException(source.getPath());
        }
        File dir = new File(outDir);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            bitmap.recycle();
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (deleteSource) {
            source.delete();
        }
        return out.getPath();
    }
}
