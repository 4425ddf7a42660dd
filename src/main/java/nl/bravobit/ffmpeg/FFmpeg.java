/*
 * Keeps one shared instance that finds the ffmpeg binary, checks whether it can run, and starts
 * commands as FFcommandExecuteAsyncTask runs. getInstance sets or replaces the context provider,
 * and getFFmpeg resolves the binary path on each call. execute prepends that path to the caller's
 * arguments and hands the current timeout to the new task.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Map;

/**
 * Runs the ffmpeg binary. Its location is the system property "ffmpeg.binary"; without it, the
 * file "ffmpeg" in the app's files folder, where the app ships it.
 */
public class FFmpeg implements FFbinaryInterface {

    /** System property naming the ffmpeg binary. */
    public static final String BINARY_PROPERTY = "ffmpeg.binary";

    private static FFmpeg instance = null;

    private FFbinaryContextProvider context;
    private long timeout = 0; // 0: no limit

    private FFmpeg(FFbinaryContextProvider context) {
        this.context = context;
    }

    public static FFmpeg getInstance(final Context context) {
        // The application context keeps the shared instance from holding an activity; the given
        // context is the fallback when there is none.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return getInstance(new FFbinaryContextProvider() {
            @Override
            public Context provide() {
                return app;
            }
        });
    }

    public static synchronized FFmpeg getInstance(FFbinaryContextProvider provider) {
        if (instance == null) {
            instance = new FFmpeg(provider);
        } else {
            // The latest caller's context is used (the application may have been made anew).
            instance.context = provider;
        }
        return instance;
    }

    /** The binary this instance runs. */
    public File getFFmpeg() {
        // Read on each call, so a property set later takes effect on the next execute.
        String path = System.getProperty(BINARY_PROPERTY);
        if (path == null || path.isEmpty()) {
            path = new File(context.provide().getFilesDir(), "ffmpeg").getAbsolutePath();
        }
        return new File(path);
    }

    /** The device's processor family, read from the ABIs it supports. */
    static CpuArch cpuArch() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null) {
            // The first ABI with a known prefix wins: "arm64-v8a" also starts with "arm" and gives
            // ARMv7, and "x86_64" gives x86.
            for (String abi : abis) {
                if (abi == null) continue;
                if (abi.startsWith("x86")) return CpuArch.x86;
                if (abi.startsWith("arm")) return CpuArch.ARMv7;
            }
        }
        return CpuArch.NONE;
    }

    @Override
    public boolean isSupported() {
        switch (cpuArch()) {
            case NONE:
                return false;
            case ARMv7:
            case x86:
            default:
                // A known family passes only if the binary is a file with execute permission.
                File binary = getFFmpeg();
                return binary.isFile() && binary.canExecute();
        }
    }

    @Override
    public FFtask execute(Map<String, String> environment, String[] cmd, FFcommandExecuteResponseHandler responseHandler) {
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        String[] command = new String[cmd.length + 1];
        // The caller passes only arguments: {"-i","a.mp4","b.mp3"} runs as
        // {path,"-i","a.mp4","b.mp3"}.
        command[0] = getFFmpeg().getAbsolutePath();
        System.arraycopy(cmd, 0, command, 1, cmd.length);
        // The timeout is read now, so setTimeout affects only later commands.
        FFcommandExecuteAsyncTask task = new FFcommandExecuteAsyncTask(command, environment, timeout, responseHandler);
        task.start();
        return task;
    }

    @Override
    public FFtask execute(String[] cmd, FFcommandExecuteResponseHandler responseHandler) {
        return execute(null, cmd, responseHandler);
    }

    @Override
    public boolean isCommandRunning(FFtask task) {
        // A null task counts as not running.
        return task != null && !task.isProcessCompleted();
    }

    @Override
    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }

    @Override
    public void setTimeout(long timeout) {
        // Negative values become 0, which means no limit.
        this.timeout = Math.max(0, timeout);
    }
}
