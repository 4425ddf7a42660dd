/*
 * Runs one command with ProcessBuilder on a daemon thread and turns its output into handler
 * callbacks posted to the main looper. The order is onStart, then onProgress for each non-empty
 * line, then onSuccess or onFailure with the whole output, then onFinish. killRunningProcess,
 * sendQuitSignal and isProcessCompleted may be called from other threads, so the process and the
 * flags are volatile, and the start and the kill share a lock. An optional TimeoutObserver thread
 * destroys the process after the timeout.
 */
package nl.bravobit.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One run of the binary on a background thread. Output (stderr merged into stdout) is read line by
 * line; every callback of the handler is posted to the main thread, in order.
 */
class FFcommandExecuteAsyncTask implements FFtask, Runnable {

    private final String[] cmd;
    private final Map<String, String> environment;
    private final FFcommandExecuteResponseHandler handler;
    private final long timeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only by the worker thread; read once after the loop ends.
     */
    private final StringBuilder output = new StringBuilder();
    private volatile Process process;
    private volatile boolean completed;
    private volatile boolean killed;

    FFcommandExecuteAsyncTask(String[] cmd, Map<String, String> environment, long timeout,
                              FFcommandExecuteResponseHandler handler) {
        this.cmd = cmd;
        this.environment = environment;
        this.timeout = timeout;
        this.handler = handler;
    }

    void start() {
        // Posted before the thread starts, and every later callback goes through the same Handler,
        // so onStart comes first.
        post(new Runnable() {
            public void run() {
                if (handler != null) handler.onStart();
            }
        });
        Thread t = new Thread(this, "ffbinary");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        boolean success = false;
        FFbinaryObserver observer = null;
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            if (environment != null) pb.environment().putAll(environment);
            // Shares the lock with killRunningProcess: a kill before this point stops the start,
            // and a kill after it sees the process and destroys it.
            synchronized (this) {
                if (killed) throw new InterruptedException("killed before start");
                process = pb.start();
            }
            // A timeout of 0 or less means no watcher thread and no limit.
            if (timeout > 0) {
                observer = new TimeoutObserver(process, timeout);
                Thread w = new Thread(observer, "ffbinary-timeout");
                w.setDaemon(true);
                w.start();
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are neither kept nor reported.
                if (line.isEmpty()) continue;
                output.append(line).append('\n');
                // A copy for the anonymous Runnable, which needs a final variable.
                final String l = line;
                post(new Runnable() {
                    public void run() {
                        if (handler != null) handler.onProgress(l);
                    }
                });
            }
            // A killed run reports onFailure even if the exit code is 0.
            success = process.waitFor() == 0 && !killed;
        } catch (Exception e) {
            // A start failure or a kill before start ends here: the message joins the output and
            // success stays false.
            output.append(e.toString()).append('\n');
        } finally {
            // Stops the watcher from destroying the process once this run is over.
            if (observer != null) observer.cancel();
            // Set before the final callbacks are posted, so isProcessCompleted can be true before
            // onFinish runs.
            completed = true;
        }
        final boolean ok = success;
        final String text = output.toString();
        post(new Runnable() {
            public void run() {
                if (handler == null) return;
                if (ok) handler.onSuccess(text);
                else handler.onFailure(text);
                handler.onFinish();
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    @Override
    public boolean isProcessCompleted() {
        return completed;
    }

    @Override
    public boolean killRunningProcess() {
        synchronized (this) {
            killed = true;
            if (process == null) return true;
        }
        // Runs outside the lock; process is non-null here because it was seen under the lock and
        // is never reset.
        process.destroy();
        return true;
    }

    @Override
    public void sendQuitSignal() {
        Process p = process;
        if (p == null) return;
        try {
            OutputStream stdin = p.getOutputStream();
            // ffmpeg reads q on its input as a request to stop and finish its output. Write
            // errors, such as those after the process has exited, are ignored.
            stdin.write("q\n".getBytes(StandardCharsets.US_ASCII));
            stdin.flush();
        } catch (Exception ignored) {
        }
    }

    /** Ends the process when it runs longer than the timeout. */
    private static final class TimeoutObserver implements FFbinaryObserver {
        private final Process process;
        private final long timeout;
        private volatile boolean cancelled;

        TimeoutObserver(Process process, long timeout) {
            this.process = process;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            try {
                // waitFor returns false when the process still runs after timeout ms, so 30000
                // gives 30 s.
                if (!process.waitFor(timeout, java.util.concurrent.TimeUnit.MILLISECONDS) && !cancelled) {
                    process.destroy();
                }
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
