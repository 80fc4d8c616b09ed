/*
 * Reads a text log file and returns only its last lines. getReader picks the file three ways: a
 * path starting with a slash is opened as given, a relative path containing a slash is resolved
 * under the app's files directory, and a bare name is opened through the context's private file
 * storage. A missing file is logged and replaced by an empty reader, so collectLogFile then
 * returns an empty string.
 */
package com.nordetia.sdk.mxcrashreportlib.collector;

import android.content.Context;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReport;
import com.nordetia.sdk.mxcrashreportlib.utils.FunctionalUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

/**
 * <p>
 * Collects data from the input stream of the specified log file.
 * </p>
 */
public class MxCrashReportLogFileCollector {

    private static BufferedReader getReader(Context context, String logFile) {
        BufferedReader reader = null;
        try {
            FileInputStream fis;
            if (logFile.startsWith("/")) {
                fis = new FileInputStream(logFile);
            } else if (logFile.contains("/")) {
                fis = new FileInputStream(new File(context.getFilesDir(), logFile));
            } else {
                fis = context.openFileInput(logFile);
            }
            // Uses a 10-character buffer.
            reader = new BufferedReader(new InputStreamReader(fis), 10);
        } catch (FileNotFoundException e) {
            MxCrashReport.log.e(MxCrashReport.LOG_TAG, "can not find application log file : " + logFile);
            reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(new byte[0])));
        }
        return reader;
    }

    /**
     * Returns the last MAX_SIZE lines of the log file, each followed by "\n".
     */
    public String collectLogFile(Context context, String logFile, int MAX_SIZE) {
        BufferedReader reader = getReader(context, logFile);
        final LinkedList<String> lines = new LinkedList<String>();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line + "\n");
                if (lines.size() > MAX_SIZE) {
                    lines.removeFirst();
                }
            }
        } catch (IOException e) {
            // A read error keeps the lines gathered before it, and they are still returned.
            MxCrashReport.log.e(MxCrashReport.LOG_TAG, "can not read application log file : " + logFile);
        }
        FunctionalUtils.safeCloseReader(reader);
        final StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line);
        }
        return text.toString();
    }
}
