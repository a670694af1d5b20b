// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke (not served, its native FFmpeg is
// not here): hands the command to Debian's ffmpeg program, which does the work for real.
package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    private volatile Process process;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command; the events come on the main thread, as in the library. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            List<String> args = new ArrayList<>(Arrays.asList(command));
            if (args.isEmpty() || !"ffmpeg".equals(args.get(0))) {
                args.add(0, "ffmpeg");
            }
            args.add(1, "-nostdin");
            Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
            process = p;
            StringBuilder log = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    log.append(line).append('\n');
                    Matcher m = TIME.matcher(line);
                    if (m.find()) {
                        long ms = ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                                + Long.parseLong(m.group(3))) * 1000 + Long.parseLong((m.group(4) + "00").substring(0, 3));
                        emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, -1, ms * 1000));
                    }
                }
            }
            int code = p.waitFor();
            process = null;
            if (emitter.isCancelled()) {
                return;
            }
            if (code == 0) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, 0));
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("ffmpeg exited with " + code + "\n" + log));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stops the running command. */
    public void exit() {
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }
}
