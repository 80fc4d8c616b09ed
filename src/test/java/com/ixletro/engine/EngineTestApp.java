package com.ixletro.engine;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/** Real JPEG files to pick, on the tests' host's external storage. */
public final class EngineTestApp {
    private EngineTestApp() {
    }

    /** A w x w noisy JPEG (noise keeps it from compressing small) at path under external storage. */
    public static File jpeg(String path, int w) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        int[] px = new int[w * w];
        Random r = new Random(w);
        for (int i = 0; i < px.length; i++) px[i] = 0xFF000000 | r.nextInt(0xFFFFFF);
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(px, w, w, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return f;
    }
}
