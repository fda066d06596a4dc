// Stand-in for ExoPlayer's TransferListener, told of data transfers (a type only here).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
