/*
 * Empty AdShowListener; showAdIfAvailable creates one per call and hands it to
 * FullScreenAdCallback.
 */
package com.telteza.videoeditor;

public final class AppOpenAdListener implements AppController.AdShowListener {
}
