package app.telemetry;

import android.content.Context;

import g7.l_2;

import h7.o_2;
import h7.p;

import z7.w_2;

public final class TelemetryClient extends f7.c_2<p> {
    public static final f7.a_2<p> API;

    static {
        f7.a_2.f_2 clientKey = new f7.a_2.f_2();
        // The name, builder and key are bound once in the static initializer, so every
        // TelemetryClient shares the same API object.
        API = new f7.a_2<p>("ClientTelemetry.API", new TelemetryClientBuilder(), clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, p.c, f7.c_2.a_2.b);
    }

    /**
     * Wraps the data in a call that declares r7.d_2.a as its feature, then returns whatever c(2,
     * ...) yields.
     */
    public final w_2 sendTelemetryData(o_2 telemetryData) {
        l_2.a_2 a = new l_2.a_2();
        a.c = new e7.d_2[]{r7.d_2.a};
        a.b = false;
        a.a = new f2.a_2(telemetryData);
        return c(2, a.a());
    }
}
