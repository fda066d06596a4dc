// Stand-in for ExoPlayer's Player interface (shrunk name z3.t2_2; ExoPlayer is not served here),
// with its Listener (c_2) and the small types the listener's callbacks name.
package z3;

import java.util.List;

public interface t2_2 {
    /** Commands */
    final class a_2 {
    }

    /** Events */
    final class b_2 {
    }

    /** PositionInfo */
    final class d_2 {
    }

    /** Listener: every callback does nothing unless overridden. */
    interface c_2 {
        default void E(s4.a_2 metadata) {}
        default void F(int state) {}
        default void G(boolean loading) {}
        default void M(a_2 commands) {}
        default void N(int reason, boolean flag) {}
        default void P(int reason) {}
        default void Q(n_2 error) {}
        default void T(boolean flag) {}
        default void U(o1_2 mediaItem, int reason) {}
        default void V(int reason, d_2 oldPosition, d_2 newPosition) {}
        default void W(int repeatMode) {}
        default void X(t1_2 metadata) {}
        default void a0(int state) {}
        default void b(b6.y_2 videoSize) {}
        default void b0(List cues) {}
        default void c0(n_2 error) {}
        default void d0(int volume, boolean muted) {}
        default void e0(m3_2 tracks) {}
        default void f0(s2_2 parameters) {}
        default void i0(int width, int height) {}
        default void j(n5.d_2 cues) {}
        default void j0(b_2 events) {}
        default void k0(boolean playing) {}
        default void u() {}
        default void v() {}
        default void w(boolean flag) {}
        default void z() {}
    }
}
