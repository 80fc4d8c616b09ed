// Stand-in for xUtils' HttpHandler (library not served): runs one request on HttpUtils' pool and
// reports it to its RequestCallBack on the main thread. A download writes the body to its file and,
// with autoResume, asks only for the bytes after those already in the file.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpHandler<T> implements Runnable {

    /** Stored by callers as value() and read back with valueOf(int). */
    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS;

        public int value() {
            return ordinal();
        }

        public static State valueOf(int value) {
            return values()[value];
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url, target;
    private final RequestParams params;
    private final boolean autoResume;
    private final RequestCallBack<T> callback;
    private volatile State state = State.WAITING;
    private volatile HttpURLConnection connection;

    /** A download when target is set, else a POST of params whose reply is text. */
    public HttpHandler(String url, RequestParams params, String target, boolean autoResume, RequestCallBack<T> callback) {
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.callback = callback;
    }

    /** The current state. */
    public State getState() {
        return state;
    }

    /** The callback that the request reports to. */
    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

    /** True once cancelled. */
    public boolean isCancelled() {
        return state == State.CANCELLED;
    }

    /** True once the request has ended: cancelled, failed or done. */
    public boolean isFinished() {
        return state == State.CANCELLED || state == State.FAILURE || state == State.SUCCESS;
    }

    /** Stops a request that has not ended; its callback then hears onCancelled and nothing more. */
    public void cancel() {
        if (isFinished()) {
            return;
        }
        state = State.CANCELLED;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        main.post(new Runnable() {
            public void run() {
                callback.onCancelled();
            }
        });
    }

    /** Sets the state and runs the report on the main thread, unless cancelled meanwhile. */
    private void report(final State next, final Runnable report) {
        main.post(new Runnable() {
            public void run() {
                if (state != State.CANCELLED) {
                    state = next;
                    report.run();
                }
            }
        });
    }

    @Override
    public void run() {
        if (state == State.CANCELLED) {
            return;
        }
        report(State.STARTED, new Runnable() {
            public void run() {
                callback.onStart();
            }
        });
        try {
            final T result = load();
            if (result != null) {
                report(State.SUCCESS, new Runnable() {
                    public void run() {
                        callback.onSuccess(new ResponseInfo<T>(result));
                    }
                });
            }
        } catch (IOException e) {
            fail(new HttpException(e.toString(), e));
        } catch (HttpException e) {
            fail(e);
        }
    }

    private void fail(final HttpException error) {
        report(State.FAILURE, new Runnable() {
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }

    /** Runs the request; returns the result, or null when cancelled. */
    @SuppressWarnings("unchecked")
    private T load() throws IOException, HttpException {
        File file = target == null ? null : new File(target);
        long have = file != null && autoResume && file.isFile() ? file.length() : 0;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            if (file == null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", params.contentType());
                OutputStream out = c.getOutputStream();
                out.write(params.body());
                out.close();
            } else if (have > 0) {
                c.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = c.getResponseCode();
            if (code == 416 && have > 0) {
                throw new HttpException("download already complete: " + target, null);
            }
            if (code >= 300) {
                throw new HttpException("HTTP " + code + " " + c.getResponseMessage() + ": " + url, null);
            }
            boolean append = code == 206;
            long length = c.getContentLengthLong();
            long total = length < 0 ? -1 : append ? have + length : length;
            long current = append ? have : 0;
            if (state == State.CANCELLED) {
                return null; // a cancelled download leaves its file as it is
            }
            if (file != null && file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file, append);
            InputStream in = c.getInputStream();
            try {
                byte[] buf = new byte[8192];
                long lastReport = 0, reported = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (state == State.CANCELLED) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    if (System.currentTimeMillis() - lastReport >= 100) {
                        lastReport = System.currentTimeMillis();
                        loading(total, reported = current);
                    }
                }
                if (reported != current) {
                    loading(total, current);
                }
            } finally {
                in.close();
                out.close();
            }
            if (state == State.CANCELLED) {
                return null;
            }
            return file != null ? (T) file : (T) new String(((ByteArrayOutputStream) out).toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            if (state == State.CANCELLED) {
                return null;
            }
            throw e;
        } finally {
            c.disconnect();
        }
    }

    private void loading(final long total, final long current) {
        report(State.LOADING, new Runnable() {
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }
}
