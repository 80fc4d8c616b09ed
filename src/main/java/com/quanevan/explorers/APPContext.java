/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * fields. That state covers the contexts, the power manager, the book database, the lock manager,
 * and a shared MediaPlayer with playback flags. onCreate must run before any of these are read,
 * and getInstance returns null until it does.
 */
package com.quanevan.explorers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.androidquery.util.AQUtility;
import com.quanevan.explorers.book.db.BookDatabase;
import com.quanevan.explorers.lock.LockManager;
import com.quanevan.explorers.radiostation.ProductInfo;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.JoyApplication;

import java.io.File;

public class APPContext extends JoyApplication {

    public static boolean playing = false;
    public static int playingIndex = -1;
    public static int lastPlayedIndex = -1;
    public static ProductInfo productInfo;
    public static BookDatabase bookStore;
    public static MediaPlayer mediaPlayer = null;
    public static Context applicationContext;
    public static PowerManager powerManager;
    public static Context context;

    private static APPContext instance;
    private LockManager lockManager;

    public static APPContext getInstance() {
        return instance;
    }

    /**
     * Reads applicationContext, so it must run after that field is set in onCreate.
     */
    private static void initBookStore() {
        bookStore = new BookDatabase(applicationContext, "mybook");
    }

    public void setProductInfo(ProductInfo p) {
        productInfo = p;
    }

    /**
     * Creates the player on first use and returns the same one until resetMediaPlayer clears it.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public LockManager getLockManager() {
        return lockManager;
    }

    /**
     * Clears the playing flag and drops the shared player, so the next getMediaPlayer builds a new
     * one.
     */
    public void resetMediaPlayer() {
        playing = false;
        mediaPlayer = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        AQUtility.setCacheDir(new File(StoragePaths.imageCacheDir));
        instance = this;
        applicationContext = getApplicationContext();
        // applicationContext is assigned just above because initBookStore depends on it.
        initBookStore();
        lockManager = new LockManager(this);

        StoragePaths.ensureStorageDirs();
    }

}
