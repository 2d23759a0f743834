package adapter;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.textsticker.StickerFragment;

import b0.v_2;

import com.telteza.imagelibrary.editimage.view.StickerView;
import com.telteza.videoeditor.R;

import i8.tm0;

import j.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import oc.g_2;
import oc.k_2;

import sticker.StickerOverlay;

/**
 * Shows the stickers of one category from the paths list. Tapping a sticker places it in the
 * centre of the fragment's StickerView.
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public oc.c_2 options;
    public StickerClickListener clickListener;
    public ArrayList<String> paths;


    public final class StickerClickListener implements View.OnClickListener {
        public StickerClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The path comes from the tag set in onBindViewHolder, so every bind must set it.
            String path = (String) view.getTag();
            StickerFragment s = StickerAdapter.this.fragment;
            StickerView stickerView = s.stickerView;

            AssetManager am = s.B().getAssets();


            Bitmap bitmap = null;
            try {
                InputStream stream = am.open(path);
                bitmap =
                        BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            StickerOverlay stickerOverlay = new StickerOverlay(stickerView.getContext());
            stickerOverlay.image = bitmap;
            Rect bitmapFrame = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The width is capped at half the view's width, and the height keeps the bitmap's
            // aspect ratio. For example, a 400x200 bitmap in a 600-wide view gives 300x150.
            int im_width = Math.min(bitmap.getWidth(),stickerView.getWidth()>>1);
            // Integer division, so the height truncates.
            int im_height = im_width * bitmap.getHeight() / bitmap.getWidth();

            // Center the sticker in the view
            int left = (stickerView.getWidth() >> 1) - (im_width >> 1);
            // Continuing the example with a 600x800 view: left = 300 - 150 = 150 and top = 400 -
            // 75 = 325.
            int top = (stickerView.getHeight() >> 1) - (im_height >> 1);

            stickerOverlay.bounds = new RectF(
                    left,
                    top,
                    left + im_width, top + im_height);
            stickerOverlay.matrix = new Matrix();
            // The translation is applied before the scale, and the scale pivots on the translated
            // top-left corner. That keeps the corner at (left, top) and makes the image fill
            // bounds.
            stickerOverlay.matrix.postTranslate(stickerOverlay.bounds.left, stickerOverlay.bounds.top);

            stickerOverlay.matrix.postScale(im_width / (float) bitmap.getWidth(), im_height / (float) bitmap.getHeight(), stickerOverlay.bounds.left, stickerOverlay.bounds.top);
            stickerOverlay.scale = stickerOverlay.bounds.width();
            stickerOverlay.selected = true;

            stickerOverlay.closeRect=new RectF(stickerOverlay.bounds);
            stickerOverlay.expandCloseRect();

            stickerOverlay.srcRect=new Rect(0,0,StickerOverlay.deleteIcon.getWidth(),StickerOverlay.deleteIcon.getHeight());
            // A 60x60 box centred on the top-left corner of closeRect.
            stickerOverlay.dstRect=new RectF(stickerOverlay.closeRect.left-30,stickerOverlay.closeRect.top-30
                    ,stickerOverlay.closeRect.left+30,stickerOverlay.closeRect.top+30);

            // A 60x60 box centred on the bottom-right corner of closeRect. The rotate handle
            // shares this box, and the delete handle shares dstRect.
            stickerOverlay.borderRect = new RectF(stickerOverlay.closeRect.right - 30, stickerOverlay.closeRect.bottom - 30, stickerOverlay.closeRect.right + 30, stickerOverlay.closeRect.bottom + 30);
            stickerOverlay.rotateRect = new RectF(stickerOverlay.borderRect);
            stickerOverlay.deleteRect = new RectF(stickerOverlay.dstRect);

            // Only the new sticker stays selected.
            if (stickerView.currentItem != null) stickerView.currentItem.selected = false;

            // The sticker is always stored under key 0, which replaces any entry already under
            // that key.
            stickerView.items.put(0, stickerOverlay);
            stickerView.invalidate();
        }
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
        }
    }

    public StickerFragment fragment;

    /**
     * The options are built once and reused for every row. Because options is never null here, the
     * configuration.r fallback in onBindViewHolder is not used.
     */
    public StickerAdapter(StickerFragment s) {
        oc.c_2.a_2 builder = new oc.c_2.a_2();
        builder.h = true;
        builder.a = R.drawable.yd_image_tx;
        this.options = new oc.c_2(builder);
        this.clickListener = new StickerClickListener();
        this.paths = new ArrayList<>();
        this.fragment=s;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return paths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String path = this.paths.get(position);
        oc.d_2 imageLoader = oc.d_2.b();
        String uri = f_2.a("assets://", path);
        ImageView imageView = stickerViewHolder.image;
        oc.c_2 displayOptions = options;
        uc.b_2 imageAware = new uc.b_2(imageView);
        oc.e_2 configuration = imageLoader.a;
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        v_2 loadingListener = imageLoader.c;
        // The adapter's own options take priority, and configuration.r is used only when they are
        // null.
        oc.c_2 imageOptions = displayOptions == null ? configuration.r : displayOptions;
        if (TextUtils.isEmpty(uri)) {
            // No uri: cancel any pending load for this view and show the empty-uri image
            imageLoader.b.e.remove(Integer.valueOf(imageAware.a()));
            imageAware.d();
            Drawable emptyDrawable = imageOptions.e;
            if (emptyDrawable != null || imageOptions.b != 0) {
                Resources resources = imageLoader.a.a;
                int emptyRes = imageOptions.b;
                imageAware.b(emptyRes != 0 ? resources.getDrawable(emptyRes) : emptyDrawable);
            } else {
                imageAware.b(null);
            }
            imageAware.d();
        } else {
            oc.e_2 currentConfiguration = imageLoader.a;
            DisplayMetrics displayMetrics = currentConfiguration.a.getDisplayMetrics();
            // A configured size of zero or less falls back to the screen size in pixels.
            int targetWidth = currentConfiguration.b;
            if (targetWidth <= 0) {
                targetWidth = displayMetrics.widthPixels;
            }
            int targetHeight = currentConfiguration.c;
            if (targetHeight <= 0) {
                targetHeight = displayMetrics.heightPixels;
            }
            pc.c_2 defaultSize = xc.a_2.a;
            // Prefer the actual size of the target view over the screen size
            View widthView = (View) imageAware.a.get();
            int width;
            if (widthView != null) {
                ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                // The measured width is used only when imageAware.b is set and the layout width is
                // not WRAP_CONTENT (-2). Otherwise the layout width is tried.
                if (imageAware.b && layoutParams != null && layoutParams.width != -2) {
                    width = widthView.getWidth();
                } else {
                    width = 0;
                }
                if (width <= 0 && layoutParams != null) {
                    width = layoutParams.width;
                }
            } else {
                width = 0;
            }
            if (width <= 0) {
                ImageView maxWidthView = (ImageView) imageAware.a.get();
                if (maxWidthView != null) {
                    width = uc.b_2.c(maxWidthView, "mMaxWidth");
                }
            }
            // Only a positive width from the view replaces the configured or screen width. The
            // same rule applies to height below.
            if (width > 0) {
                targetWidth = width;
            }
            View heightView = (View) imageAware.a.get();
            int height;
            if (heightView != null) {
                ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                if (imageAware.b && layoutParams != null && layoutParams.height != -2) {
                    height = heightView.getHeight();
                } else {
                    height = 0;
                }
                if (height <= 0 && layoutParams != null) {
                    height = layoutParams.height;
                }
            } else {
                height = 0;
            }
            if (height <= 0) {
                ImageView maxHeightView = (ImageView) imageAware.a.get();
                if (maxHeightView != null) {
                    height = uc.b_2.c(maxHeightView, "mMaxHeight");
                }
            }
            if (height > 0) {
                targetHeight = height;
            }
            pc.c_2 targetSize = new pc.c_2(targetWidth, targetHeight);
            // The size is part of the key, so the same asset at two sizes has two cache entries.
            // For example, a 120x120 target gives uri + "_120x120".
            String memoryCacheKey = new StringBuilder(uri).append("_").append(targetWidth).append("x").append(targetHeight).toString();
            // The key is stored under imageAware.a() before the cache lookup, and the empty-uri
            // branch removes that same entry.
            imageLoader.b.e.put(imageAware.a(), memoryCacheKey);
            imageAware.d();
            Bitmap bitmap = imageLoader.a.n.a(memoryCacheKey);
            // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
            if (bitmap == null || bitmap.isRecycled()) {
                Drawable loadingDrawable = imageOptions.d;
                if (loadingDrawable != null || imageOptions.a != 0) {
                    Resources resources = imageLoader.a.a;
                    int loadingRes = imageOptions.a;
                    // A non-zero resource id takes priority over the loading drawable.
                    if (loadingRes != 0) {
                        loadingDrawable = resources.getDrawable(loadingRes);
                    }
                    imageAware.b(loadingDrawable);
                } else if (imageOptions.g) {
                    loadingDrawable = null;
                    imageAware.b(loadingDrawable);
                }
                tm0 loadingInfo = new tm0(uri, imageAware, targetSize, memoryCacheKey, imageOptions, loadingListener, imageLoader.b.a(uri));
                k_2 loadTask = new k_2(imageLoader.b, loadingInfo, oc.d_2.a(imageOptions));
                // When imageOptions.s is set, the load runs on the calling thread. Otherwise it is
                // queued on an executor.
                if (imageOptions.s) {
                    loadTask.run();
                } else {
                    g_2 engine = imageLoader.b;
                    engine.d.execute(new oc.f_2(engine, loadTask));
                }
            } else {
                v_2.b("Load image from memory cache [%s]", memoryCacheKey);
                if (imageOptions.p != null) {
                    tm0 loadingInfo = new tm0(uri, imageAware, targetSize, memoryCacheKey, imageOptions, loadingListener, imageLoader.b.a(uri));
                    oc.l_2 displayTask = new oc.l_2(imageLoader.b, bitmap, loadingInfo, oc.d_2.a(imageOptions));
                    if (imageOptions.s) {
                        displayTask.run();
                    } else {
                        g_2 engine = imageLoader.b;
                        engine.b();
                        engine.c.execute(displayTask);
                    }
                } else {
                    imageOptions.q.c(bitmap, imageAware);
                    imageAware.d();
                }
            }
        }
        // The tag and listener are set after every bind whatever the load outcome, because
        // recycled views would otherwise keep an old path.
        stickerViewHolder.image.setTag(path);
        stickerViewHolder.image.setOnClickListener(clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_sticker_item, viewGroup, false);
        return new StickerViewHolder(view);
    }
}
