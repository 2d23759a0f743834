// Stand-in for mobile-ffmpeg's FFmpeg (the library is not served here): it runs the machine's
// ffmpeg with the same arguments. An async run reports on the main looper; a cancelled run
// reports 255.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();

    public static int execute(String[] arguments) {
        return run(executionIds.incrementAndGet(), arguments);
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long id = executionIds.incrementAndGet();
        new Thread(() -> {
            final int rc = run(id, arguments);
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(id, rc));
        }).start();
        return id;
    }

    public static void cancel() {
        cancel(0);
    }

    public static void cancel(long executionId) {
        for (Map.Entry<Long, Process> entry : running.entrySet()) {
            if (executionId == 0 || entry.getKey() == executionId) {
                cancelled.put(entry.getKey(), true);
                entry.getValue().destroy();
            }
        }
    }

    /**
     * Unlike mobile-ffmpeg, which runs its bundled ffmpeg inside the app's process, this stub
     * starts the machine's ffmpeg as a separate process, so an ffmpeg binary must be on the PATH.
     */
    private static int run(long id, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        command.add("-hide_banner");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running.put(id, process);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
            int rc = process.waitFor();
            Config.lastCommandOutput = output.toString();
            return cancelled.remove(id) != null ? Config.RETURN_CODE_CANCEL : rc;
        } catch (Exception e) {
            Config.lastCommandOutput = String.valueOf(e);
            return 1;
        } finally {
            running.remove(id);
        }
    }
}
