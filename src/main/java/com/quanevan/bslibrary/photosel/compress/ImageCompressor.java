/*
 * Entry point for compressing one picked image; it passes every argument straight to
 * ImageUtils.compressImage and returns the new file's path.
 */
package com.quanevan.bslibrary.photosel.compress;

import android.content.Context;

import com.quanevan.bslibrary.photosel.util.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Compresses one picked image; see ImageUtils.compressImage.
 */
public class ImageCompressor {

    public static String compress(Context context, File source, String outDir, int quality,
                                  boolean deleteSource) throws FileNotFoundException {
        return ImageUtils.compressImage(context, source, outDir, quality, deleteSource);
    }
}
