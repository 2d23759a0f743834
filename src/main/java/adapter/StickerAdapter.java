/*
 * Lists sticker images from the app's assets in a RecyclerView and places a tapped one onto the
 * fragment's StickerView. paths holds asset-relative file paths, which StickerTypeAdapter refills
 * before it calls notifyDataSetChanged. onBindViewHolder loads each thumbnail through the shared
 * ImageLoader, sized to the row's ImageView, and tags the view with its path. The single
 * StickerClickListener reads that tag back, decodes the full asset, builds a StickerOverlay
 * centered in the StickerView with its handle rectangles, and adds it to the view's item map.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.telteza.imagelibrary.editimage.view.StickerView;
import com.telteza.videoeditor.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.L;

import sticker.StickerOverlay;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by the image load of every row.
     */
    public DisplayImageOptions options;
    /**
     * One listener serves all rows; it finds the tapped sticker from the view's tag, not from a
     * position.
     */
    public StickerClickListener clickListener;
    /**
     * Supplies both the row count and each row's asset path.
     */
    public ArrayList<String> paths;


    public final class StickerClickListener implements View.OnClickListener {
        public StickerClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The tag is the asset-relative path set in onBindViewHolder.
            String path = (String) view.getTag();
            StickerFragment s = StickerAdapter.this.fragment;
            StickerView stickerView = s.stickerView;

            AssetManager am = s.getContext().getAssets();


            Bitmap bitmap = null;
            try {
                InputStream stream = am.open(path);
                bitmap =
                        BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                // If the asset cannot be opened or read, the exception is printed and bitmap keeps
                // its null value.
                e.printStackTrace();
            }

            StickerOverlay stickerOverlay = new StickerOverlay(stickerView.getContext());
            stickerOverlay.image = bitmap;
            Rect bitmapFrame = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Display width is capped at half the view width but never enlarges the bitmap: a
            // 400-pixel-wide bitmap gets 400 in a 1080-wide view and 300 in a 600-wide view.
            int im_width = Math.min(bitmap.getWidth(),stickerView.getWidth()>>1);
            // Height keeps the aspect ratio using integer division: a 400x200 bitmap shown 300
            // wide gives 300 * 200 / 400 = 150.
            int im_height = im_width * bitmap.getHeight() / bitmap.getWidth();

            // Center the sticker in the view
            int left = (stickerView.getWidth() >> 1) - (im_width >> 1);
            // In a 1080x1920 view with a 300x150 sticker, left = 540 - 150 = 390 and top = 960 -
            // 75 = 885.
            int top = (stickerView.getHeight() >> 1) - (im_height >> 1);

            // bounds is the sticker's on-screen rectangle in view coordinates, here 390,885 to
            // 690,1035.
            stickerOverlay.bounds = new RectF(
                    left,
                    top,
                    left + im_width, top + im_height);
            stickerOverlay.matrix = new Matrix();
            stickerOverlay.matrix.postTranslate(stickerOverlay.bounds.left, stickerOverlay.bounds.top);

            // The matrix first moves the bitmap's origin to the top-left corner of bounds, then
            // scales about that same corner, so the corner stays fixed while the bitmap shrinks to
            // im_width by im_height.
            stickerOverlay.matrix.postScale(im_width / (float) bitmap.getWidth(), im_height / (float) bitmap.getHeight(), stickerOverlay.bounds.left, stickerOverlay.bounds.top);
            // scale is set to the bounds width in pixels (300 in the example), not to a ratio.
            stickerOverlay.scale = stickerOverlay.bounds.width();
            // The new sticker starts selected, and the previously current item is deselected
            // further down.
            stickerOverlay.selected = true;

            stickerOverlay.closeRect=new RectF(stickerOverlay.bounds);
            // closeRect is a separate copy of bounds, so expandCloseRect acts on the copy; the
            // handle rectangles below are placed from closeRect's corners.
            stickerOverlay.expandCloseRect();

            // srcRect covers the whole shared delete icon, which must already be loaded when a
            // sticker is added.
            stickerOverlay.srcRect=new Rect(0,0,StickerOverlay.deleteIcon.getWidth(),StickerOverlay.deleteIcon.getHeight());
            // dstRect is a 60x60 square centered on closeRect's top-left corner: with that corner
            // at (390, 885) it spans 360 to 420 across and 855 to 915 down.
            stickerOverlay.dstRect=new RectF(stickerOverlay.closeRect.left-30,stickerOverlay.closeRect.top-30
                    ,stickerOverlay.closeRect.left+30,stickerOverlay.closeRect.top+30);

            // borderRect is a 60x60 square of the same size, centered on closeRect's bottom-right
            // corner.
            stickerOverlay.borderRect = new RectF(stickerOverlay.closeRect.right - 30, stickerOverlay.closeRect.bottom - 30, stickerOverlay.closeRect.right + 30, stickerOverlay.closeRect.bottom + 30);
            stickerOverlay.rotateRect = new RectF(stickerOverlay.borderRect);
            // rotateRect and deleteRect are separate copies of the bottom-right and top-left
            // squares, not shared references.
            stickerOverlay.deleteRect = new RectF(stickerOverlay.dstRect);

            // Only the old current item is deselected; currentItem itself is not reassigned here.
            if (stickerView.currentItem != null) stickerView.currentItem.selected = false;

            // Each sticker gets the next key, so it never replaces one already placed.
            stickerView.items.put(++stickerView.imageCount, stickerOverlay);
            // Requests a redraw of the StickerView after the map has changed.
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

    /**
     * Gives the click listener access to the StickerView and the context for asset access.
     */
    public StickerFragment fragment;

    /**
     * The options are built once and reused for every row. Because options is never null here, the
     * createSimple() fallback in onBindViewHolder is not used.
     */
    public StickerAdapter(StickerFragment s) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        // The placeholder fills a row while its asset decodes, and the memory cache lets a rebound
        // row reuse the decoded thumbnail.
        builder.showImageOnLoading(R.drawable.yd_image_tx);
        this.options = builder.build();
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
        // Every row uses the same layout, so one constant type covers them all.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String path = this.paths.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String uri = "assets://" + path;
        ImageView imageView = stickerViewHolder.image;
        ImageViewAware imageAware = new ImageViewAware(imageView);
        if (!imageLoader.isInited()) {
            // ImageLoader.init must run with a configuration before any row binds, or binding
            // stops with this exception.
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        // The adapter's own options take priority, and createSimple() is used only when they are
        // null.
        DisplayImageOptions imageOptions = options == null ? DisplayImageOptions.createSimple() : options;
        if (TextUtils.isEmpty(uri)) {
            // No uri: cancel any pending load for this view and show the empty-uri image
            imageLoader.cancelDisplayTask(imageAware);
            if (imageOptions.shouldShowImageForEmptyUri()) {
                Resources resources = imageView.getResources();
                imageAware.setImageDrawable(imageOptions.getImageForEmptyUri(resources));
            } else {
                imageAware.setImageDrawable(null);
            }
        } else {
            // Targets start at the screen size and are replaced below by any positive size read
            // from the row's view.
            DisplayMetrics displayMetrics = imageView.getResources().getDisplayMetrics();
            int targetWidth = 0;
            if (targetWidth <= 0) {
                targetWidth = displayMetrics.widthPixels;
            }
            int targetHeight = 0;
            if (targetHeight <= 0) {
                targetHeight = displayMetrics.heightPixels;
            }
            // Prefer the actual size of the target view over the screen size
            View widthView = imageAware.getWrappedView();
            int width;
            if (widthView != null) {
                ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                // The measured width is used only when the layout width is not WRAP_CONTENT.
                // Otherwise the layout width is tried.
                if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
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
                ImageView maxWidthView = imageAware.getWrappedView();
                if (maxWidthView != null) {
                    // ImageView reports Integer.MAX_VALUE when no maximum width is set, and that
                    // is treated as unknown (0).
                    width = maxWidthView.getMaxWidth() < Integer.MAX_VALUE ? maxWidthView.getMaxWidth() : 0;
                }
            }
            if (width > 0) {
                // A view laid out 200 pixels wide on a 1080-wide screen gives targetWidth 200,
                // while a WRAP_CONTENT view with no maximum width keeps 1080.
                targetWidth = width;
            }
            View heightView = imageAware.getWrappedView();
            int height;
            if (heightView != null) {
                ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                // Height follows the same steps as width: measured height unless the layout height
                // is WRAP_CONTENT, then the layout height, then the maximum height, otherwise the
                // screen height.
                if (layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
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
                ImageView maxHeightView = imageAware.getWrappedView();
                if (maxHeightView != null) {
                    height = maxHeightView.getMaxHeight() < Integer.MAX_VALUE ? maxHeightView.getMaxHeight() : 0;
                }
            }
            if (height > 0) {
                targetHeight = height;
            }
            ImageSize targetSize = new ImageSize(targetWidth, targetHeight);
            // The key includes the target size, so the same asset bound at another size, such as
            // uri plus "_200x300", is cached separately.
            String memoryCacheKey = new StringBuilder(uri).append("_").append(targetWidth).append("x").append(targetHeight).toString();
            // A load still pending for this recycled view is dropped before the cache lookup, so it
            // cannot overwrite what is shown next.
            imageLoader.cancelDisplayTask(imageAware);
            Bitmap bitmap = imageLoader.getMemoryCache().get(memoryCacheKey);
            // A recycled bitmap can no longer be drawn, so it counts as a cache miss.
            if (bitmap == null || bitmap.isRecycled()) {
                Drawable loadingDrawable = imageOptions.getImageOnLoading(imageView.getResources());
                if (imageOptions.shouldShowImageOnLoading()) {
                    // With the constructor's options the loading placeholder is shown, and
                    // resetting the view to empty applies only when no placeholder is set.
                    imageAware.setImageDrawable(loadingDrawable);
                } else if (imageOptions.isResetViewBeforeLoading()) {
                    loadingDrawable = null;
                    imageAware.setImageDrawable(loadingDrawable);
                }
                // The loader decodes the asset off the main thread (on it for synchronous options),
                // caches it under memoryCacheKey and shows it.
                imageLoader.displayImage(uri, imageAware, imageOptions, targetSize, null, null);
            } else {
                L.d("Load image from memory cache [%s]", memoryCacheKey);
                if (imageOptions.shouldPostProcess()) {
                    // Post-processing runs only on the loader's display path, so a cache hit that
                    // needs it still goes through displayImage.
                    imageLoader.displayImage(uri, imageAware, imageOptions, targetSize, null, null);
                } else {
                    // On a cache hit with no post-processing, the configured displayer draws the
                    // bitmap straight away on this thread.
                    imageOptions.getDisplayer().display(bitmap, imageAware, LoadedFrom.MEMORY_CACHE);
                }
            }
        }
        // Tag and listener are set on every bind, so a recycled view always carries the path of
        // the row it now shows.
        stickerViewHolder.image.setTag(path);
        stickerViewHolder.image.setOnClickListener(clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_sticker_item, viewGroup, false);
        return new StickerViewHolder(view);
    }
}
