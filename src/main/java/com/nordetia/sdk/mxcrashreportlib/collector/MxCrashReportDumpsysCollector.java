/*
 * Runs the platform dumpsys meminfo command for the current process and returns its text output,
 * with every line ending in a newline. An IOException while starting the process or reading its
 * output is logged, and whatever was read before it is returned, so the result may be partial or
 * empty.
 */
package com.nordetia.sdk.mxcrashreportlib.collector;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReport;
import com.nordetia.sdk.mxcrashreportlib.MxCrashReportConstants;
import com.nordetia.sdk.mxcrashreportlib.utils.FunctionalUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Collects data from dumpsys.
 * </p>
 */
public final class MxCrashReportDumpsysCollector {

    /**
     * 获取应用程序占用内存信息 - dumpsys meminfo
     *
     * @return the output of dumpsys meminfo for this process
     */
    public static String collectMemoryInfo() {
        final StringBuilder meminfo = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            final List<String> commandLine = new ArrayList<String>();
            commandLine.add("dumpsys");
            commandLine.add("meminfo");
            // The pid limits dumpsys output to this process, and each argument is its own array
            // element, so exec passes them to the command as given without splitting one string.
            commandLine.add(Integer.toString(android.os.Process.myPid()));
            final Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), MxCrashReportConstants.DEFAULT_BUFFER_SIZE_IN_BYTES);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                meminfo.append(line).append("\n");
            }
        } catch (IOException e) {
            MxCrashReport.log.e(MxCrashReport.LOG_TAG, "MxCrashReportDummysysCollector.meminfo failed retrieving data");
        }
        // Called after the try, so the reader is closed on success and on failure; it is still
        // null here when exec itself threw.
        FunctionalUtils.safeCloseReader(bufferedReader);
        return meminfo.toString();
    }

}
