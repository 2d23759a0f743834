package com.telteza.videoeditor.startpointseekbar.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import gl.EglConfigChooser;
import gl.EglContextFactory;
import gl.GlFilterTask;
import gl.GlRenderer;
import gl.ScaleType;

import effect.FilterEffect;

import app.media.i2_2;

import glfilter.GlFilter;

/**
 * The EGL context factory and config chooser must be set before setRenderer, because GLSurfaceView
 * throws IllegalStateException if they are set afterwards.
 */
public class GPUPlayerView extends GLSurfaceView {

  public final GlRenderer renderer;

  public Size videoSize;
  public Size previewSize;
  public i2_2 playerControl;

  public GPUPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEGLContextFactory(new EglContextFactory());
    setEGLConfigChooser(new EglConfigChooser());
    renderer = new GlRenderer(this);
    setRenderer(renderer);
  }

  public void setPlayerScaleType(ScaleType playerScaleType) {
    requestLayout();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // videoSize and previewSize must be non-null before the first measure pass, or this throws.
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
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

}
