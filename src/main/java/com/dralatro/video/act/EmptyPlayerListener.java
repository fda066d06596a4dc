package com.dralatro.video.act;

import b6.y_2;

import java.util.List;

import z3.m3_2;
import z3.n_2;
import z3.o1_2;
import z3.s2_2;
import z3.t1_2;
import z3.t2_2;

/**
 * Every player callback here has an empty body, so the instance preparePlayer registers receives
 * player events and ignores them. To react to an event, give the matching method a body here.
 * Leave the rest empty so behaviour does not change.
 */
public final class EmptyPlayerListener implements t2_2.c_2 {
    @Override
    public final void E(s4.a_2 data) {
    }

    @Override
    public final void F(int value) {
    }

    @Override
    public final void G(boolean flag) {
    }

    @Override
    public final void M(t2_2.a_2 data) {
    }

    @Override
    public final void N(int value, boolean flag) {
    }

    @Override
    public final void P(int value) {
    }

    @Override
    public final void Q(n_2 data) {
    }

    @Override
    public final void T(boolean flag) {
    }

    @Override
    public final void U(o1_2 mediaItem, int value) {
    }

    @Override
    public final void V(int value, t2_2.d_2 first, t2_2.d_2 second) {
    }

    @Override
    public final void W(int value) {
    }

    @Override
    public final void X(t1_2 data) {
    }

    @Override
    public final void a0(int value) {
    }

    @Override
    public final void b(y_2 data) {
    }

    @Override
    public final void b0(List list) {
    }

    @Override
    public final void c0(n_2 data) {
    }

    @Override
    public final void d0(int value, boolean flag) {
    }

    @Override
    public final void e0(m3_2 data) {
    }

    @Override
    public final void f0(s2_2 data) {
    }

    @Override
    public final void i0(int first, int second) {
    }

    @Override
    public final void j(n5.d_2 data) {
    }

    @Override
    public final void j0(t2_2.b_2 data) {
    }

    @Override
    public final void k0(boolean flag) {
    }

    @Override
    public final void u() {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void w(boolean flag) {
    }

    @Override
    public final void z() {
    }
}
