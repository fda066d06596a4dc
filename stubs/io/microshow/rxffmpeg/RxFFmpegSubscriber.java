// Stand-in for RxFFmpeg's subscriber (io.microshow.rxffmpeg, a native-library package no registry
// here serves): what RxFFmpegInvoke reports a run to, on the main thread.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    /** progress in percent (-1 while the length is unknown); progressTime in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
