/*
 * Runs as a started service that turns intent commands into calls on one static DownloadManager,
 * which activities also reach through getDownloadManager. The manager is created lazily by
 * whichever Context asks for it first, and it stays in the static field across service starts
 * within the process. onDestroy cancels every download.
 */
package com.quanevan.explorers.activity.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lidroid.xutils.exception.DbException;

public class DownloadService extends Service {
    /**
     * Shared by the service and by activities; nothing here resets it to null.
     */
    private static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context);
        }
        return downloadManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Returns the existing instance when an activity created it first.
        downloadManager = getDownloadManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A missing flag defaults to 0, a new download. 1 resumes and 3 removes the entry matching
        // "appinfo", 2 cancels at "index" (default 0), 4 cancels all, and other values do nothing,
        // as does the null intent of a sticky restart.
        switch (intent == null ? -1 : intent.getIntExtra("flag", 0)) {
            case 0: {
                AppInfo info = (AppInfo) intent.getSerializableExtra("appinfo");

                downloadManager.download(info, null);

                break;
            }
            case 1: {
                AppInfo info = (AppInfo) intent.getSerializableExtra("appinfo");
                // Finds the manager's entry that matches the deserialized record, then resumes the
                // download at that position.
                int inDex = downloadManager.indexOf(info);
                downloadManager.downloadAt(inDex, null);
                break;
            }
            case 2: {
                int inDex = intent.getIntExtra("index", 0);
                try {
                    downloadManager.cancelAt(inDex);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                AppInfo info = (AppInfo) intent.getSerializableExtra("appinfo");
                int inDex = downloadManager.indexOf(info);
                try {
                    downloadManager.removeAt(inDex);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    downloadManager.cancelAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }

        // The base Service implementation returns START_STICKY, so the system may restart the
        // service with a null intent, which the -1 case above handles.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; clients use startService only.
        return null;
    }

    @Override
    public void onDestroy() {

        try {
            // Stopping the service cancels every download in the shared manager.
            downloadManager.cancelAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
