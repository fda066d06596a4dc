package com.dralatro.video.act;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Every player callback here has an empty body, so the instance preparePlayer registers receives
 * player events and ignores them. To react to an event, give the matching method a body here.
 * Leave the rest empty so behaviour does not change.
 */
public final class EmptyPlayerListener implements Player.Listener {
    @Override
    public final void onMetadata(Metadata data) {
    }

    @Override
    public final void onPlaybackStateChanged(int value) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands data) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onPositionDiscontinuity(int value) {
    }

    @Override
    public final void onPlayerError(PlaybackException data) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int value) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int value) {
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata data) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize data) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException data) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public final void onTracksChanged(Tracks data) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters data) {
    }

    @Override
    public final void onSurfaceSizeChanged(int first, int second) {
    }

    @Override
    public final void onCues(CueGroup data) {
    }

    @Override
    public final void onEvents(Player player, Player.Events data) {
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }
}
