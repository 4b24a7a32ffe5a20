// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (d1): each static setter writes the field of its name.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class d1 {
    /**
     * Unset strings stay null and setters store null, whereas protobuf-lite strings default to
     * empty and its setters reject null.
     */
    public String b0, c0, U, d0, S, f0, e0, T, Z, N, a0;
    public int X, V, j0, g0, i0, h0;
    public long R, Y, Q;
    public boolean P;
    public final List<Object> W = new ArrayList<>();

    public static d1 M() {
        return new d1();
    }

    public static void b0(d1 m, String v) { m.b0 = v; }
    public static void c0(d1 m, String v) { m.c0 = v; }
    public static void X(d1 m, int v) { m.X = v; }
    public static void U(d1 m, String v) { m.U = v; }
    public static void d0(d1 m, String v) { m.d0 = v; }
    public static void S(d1 m, String v) { m.S = v; }
    public static void f0(d1 m, String v) { m.f0 = v; }
    public static void R(d1 m, long v) { m.R = v; }
    public static void P(d1 m, boolean v) { m.P = v; }
    public static void V(d1 m, int v) { m.V = v; }
    public static void e0(d1 m, String v) { m.e0 = v; }
    public static void j0(d1 m, int v) { m.j0 = v; }
    public static void g0(d1 m, int v) { m.g0 = v; }
    public static void i0(d1 m, int v) { m.i0 = v; }
    public static void h0(d1 m, int v) { m.h0 = v; }
    public static void T(d1 m, String v) { m.T = v; }
    public static void Z(d1 m, String v) { m.Z = v; }
    public static void N(d1 m, String v) { m.N = v; }
    public static void Y(d1 m, long v) { m.Y = v; }
    public static void a0(d1 m, String v) { m.a0 = v; }
    public static void Q(d1 m, long v) { m.Q = v; }

    /**
     * Null elements are kept; protobuf-lite's addAll rejects them.
     */
    public static void W(d1 m, Iterable values) {
        for (Object value : values) {
            m.W.add(value);
        }
    }
}
