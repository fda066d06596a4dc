// Stand-in for ExoPlayer's ChunkSource, a source of media chunks (a type only here).
package com.google.android.exoplayer2.source.chunk;

public interface ChunkSource {
}
