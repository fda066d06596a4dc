// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served here), with its Listener and
// the small types the listener's callbacks name.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Unlike ExoPlayer's Player, this stub declares no player calls such as play, pause or seekTo; it
 * holds only the repeat constant, the listener and the types the listener names.
 */
public interface Player {
    int REPEAT_MODE_ALL = 2;

    /**
     * Empty here; in ExoPlayer, Commands can be asked through contains which commands are
     * available.
     */
    final class Commands {
    }

    final class Events {
    }

    final class PositionInfo {
    }

    /** Every callback does nothing unless overridden. */
    interface Listener {
        default void onMetadata(Metadata metadata) {}
        default void onPlaybackStateChanged(int playbackState) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onAvailableCommandsChanged(Commands availableCommands) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPlayerError(PlaybackException error) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void onCues(List cues) {}
        default void onPlayerErrorChanged(PlaybackException error) {}
        default void onDeviceVolumeChanged(int volume, boolean muted) {}
        default void onTracksChanged(Tracks tracks) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSurfaceSizeChanged(int width, int height) {}
        default void onCues(CueGroup cueGroup) {}
        default void onEvents(Player player, Events events) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onRenderedFirstFrame() {}
        default void onSeekProcessed() {}
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    }
}
