// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg, a native-library package no
// registry here serves): it runs the given ffmpeg argument list with the machine's ffmpeg
// executable on a background thread and reports progress (read from ffmpeg's log), finish, error
// or cancel to the subscriber on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    /** The ffmpeg executable that runs the commands. */
    public static final String FFMPEG_PATH = "/usr/bin/ffmpeg";

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    private final Handler main = new Handler(Looper.getMainLooper());
    private Process process;
    private boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** The command (RxJava's Flowable in the library), run once subscribe gets a subscriber. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** Stops the running command; its subscriber gets onCancel. */
    public synchronized void exit() {
        cancelled = true;
        if (process != null) process.destroy();
    }

    public final class Command {
        private final String[] command;

        Command(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            new Thread(() -> run(command, subscriber)).start();
        }
    }

    private void run(String[] command, RxFFmpegSubscriber subscriber) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) args.remove(0);
        // The command runs as a separate ffmpeg process here, where RxFFmpeg runs it through its
        // bundled native library inside the app's process.
        args.add(0, FFMPEG_PATH);
        args.add(1, "-nostdin");
        String last = "";
        int code;
        try {
            Process p;
            synchronized (this) {
                cancelled = false;
                p = process = new ProcessBuilder(args).redirectErrorStream(true).start();
            }
            BufferedReader log = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Progress runs against the length written: the output's -t (after the last -i), else
            // the longest input.
            int t = args.lastIndexOf("-t");
            long length = t > args.lastIndexOf("-i") ? (long) (Double.parseDouble(args.get(t + 1)) * 1000000) : 0;
            long duration = length;
            for (String line; (line = log.readLine()) != null; ) {
                if (!line.trim().isEmpty()) last = line.trim();
                Matcher m = TIME.matcher(line);
                while (m.find()) {
                    long us = ((Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) * 60
                            + Long.parseLong(m.group(4))) * 1000000L + Long.parseLong((m.group(5) + "00000").substring(0, 6));
                    if (m.group(1).startsWith("D")) {
                        if (length == 0) duration = Math.max(duration, us);
                    } else {
                        int percent = duration > 0 ? (int) Math.min(100, us * 100 / duration) : -1;
                        main.post(() -> subscriber.onProgress(percent, us));
                    }
                }
            }
            code = p.waitFor();
        } catch (Exception e) {
            code = -1;
            last = String.valueOf(e.getMessage());
        }
        boolean stopped;
        synchronized (this) {
            stopped = cancelled;
            process = null;
        }
        String message = last;
        if (stopped) main.post(subscriber::onCancel);
        else if (code == 0) main.post(subscriber::onFinish);
        else main.post(() -> subscriber.onError(message));
    }
}
