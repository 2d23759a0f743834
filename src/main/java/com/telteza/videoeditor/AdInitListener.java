package com.telteza.videoeditor;

/**
 * Passed to r_2.c from AppController.onCreate. Completion has no effect.
 */
public final class AdInitListener implements d7.b_2 {
    @Override
    public final void a() {
    }
}
