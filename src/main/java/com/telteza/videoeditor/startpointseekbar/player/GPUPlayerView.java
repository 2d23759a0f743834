/*
 * Holds a GlRenderer, an ExoPlayer reference and input and output sizes for a GL video preview,
 * but does none of GLSurfaceView's own rendering work. setRenderer is replaced by an empty method,
 * so no GL thread starts. queueEvent runs each task at once on the caller's thread, so setGlFilter
 * applies a filter synchronously. onResume and the surface callbacks do nothing.
 */
package com.telteza.videoeditor.startpointseekbar.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;

import gl.EglConfigChooser;
import gl.EglContextFactory;
import gl.GlFilterTask;
import gl.GlRenderer;
import gl.ScaleType;

import effect.FilterEffect;

import com.google.android.exoplayer2.SimpleExoPlayer;

import glfilter.GlFilter;

public class GPUPlayerView extends GLSurfaceView {

  public final GlRenderer renderer;

  public Size videoSize;
  public Size previewSize;
  public SimpleExoPlayer player;

  public GPUPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEGLContextFactory(new EglContextFactory());
    setEGLConfigChooser(new EglConfigChooser());
    renderer = new GlRenderer(this);
    setRenderer(renderer);
  }

  public void setPlayerScaleType(ScaleType playerScaleType) {
    // The scale type is not stored; the call only requests a new layout.
    requestLayout();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // Both sizes are read here, so setInputSize and setOutputSize must be called before the first
    // measure or these lines throw a NullPointerException. The values do not change the measured
    // size.
    int videoWidth = videoSize.getWidth();
    int videoHeight = videoSize.getHeight();
    int previewWidth = previewSize.getWidth();
    int previewHeight = previewSize.getHeight();

    setMeasuredDimension(width, height);
  }

  public void setGlFilter(final GlFilter glFilter) {
    // Apply the filter on the GL thread
    renderer.glView.queueEvent(new GlFilterTask(renderer, glFilter));
  }

  @Override
  public void onPause() {
    // After the superclass pause, the current filter and the effect's texture are released if they
    // are present.
    super.onPause();
    GlFilter glFilter = renderer.glFilter;
    if (glFilter != null) {
      glFilter.release();
    }
    FilterEffect filterEffect = renderer.filterEffect;
    if (filterEffect != null) {
      filterEffect.texture.release();
    }
  }


  public SimpleExoPlayer getPlayer() {
    return player;
  }

  public void setPlayer(SimpleExoPlayer player) {
    this.player = player;
  }

  public Size getInputSize() {
    return videoSize;
  }

  public void setInputSize(Size inputSize) {
    videoSize = inputSize;
  }

  public Size getOutputSize() {
    return previewSize;
  }

  public void setOutputSize(Size outputSize) {
    previewSize = outputSize;
  }

  /**
   * The stand-in renderer draws nothing, so no GL thread is started for it; the events the view
   * would queue to that thread run at once, and the surface callbacks have no thread to tell.
   */
  public void setRenderer(GlRenderer renderer) {
  }

  @Override
  public void queueEvent(Runnable event) {
    // Runs the task immediately on the calling thread instead of handing it to a GL thread.
    event.run();
  }

  @Override
  public void onResume() {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
}
