/*
 * AdCallback whose onComplete does nothing, for callers needing no follow-up.
 */
package com.telteza.videoeditor.SlideShowMaker;

public final class EmptyAdCallback implements MyApplication.AdCallback {


    @Override
    public void onComplete() {

    }
}
