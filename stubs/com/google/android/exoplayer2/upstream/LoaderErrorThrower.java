// Stand-in for ExoPlayer's LoaderErrorThrower, where loading errors are reported (a type only here).
package com.google.android.exoplayer2.upstream;

public interface LoaderErrorThrower {
}
