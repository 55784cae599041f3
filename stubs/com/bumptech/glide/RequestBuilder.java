// Stand-in for the image loader's request builder: holds a model (a drawable resource id, a File
// or a file path) and loads it into an ImageView synchronously, telling an optional listener how
// the load went.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class RequestBuilder {
    private static final int MAX_SIDE = 1024;
    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".mkv", ".webm", ".mov", ".m4v"};

    private final Context context;
    /** The model to load. */
    private final Object model;
    private RequestListener listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** Disk cache strategy; there is no cache, so it is only accepted. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Skip the memory cache; there is no cache, so it is only accepted. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder listener(RequestListener requestListener) {
        this.listener = requestListener;
        return this;
    }

    /** Loads the model into the view now, on the calling thread. */
    public Target into(ImageView view) {
        Target target = view::setImageDrawable;
        Drawable resource;
        try {
            resource = load(model, context != null ? context : view.getContext());
        } catch (GlideException e) {
            if (listener != null) {
                listener.onLoadFailed(e, model, target, true);
            }
            return target;
        }
        // The view is set before the listener hears of it, and the listener's return value is
        // ignored, whereas Glide asks the listener first and leaves the target alone when
        // onResourceReady returns true.
        target.setResource(resource);
        if (listener != null) {
            listener.onResourceReady(resource, model, target, DataSource.LOCAL, true);
        }
        return target;
    }

    private static Drawable load(Object model, Context ctx) throws GlideException {
        if (model instanceof Integer) {
            return loadResource((Integer) model, ctx);
        }
        if (model instanceof File) {
            return loadFile((File) model, ctx.getResources());
        }
        if (model instanceof String) {
            return loadFile(new File((String) model), ctx.getResources());
        }
        throw new GlideException("Cannot load model: " + model);
    }

    private static Drawable loadResource(int id, Context ctx) throws GlideException {
        Drawable drawable = null;
        if (id != 0) {
            try {
                drawable = ctx.getDrawable(id);
            } catch (Resources.NotFoundException e) {
                drawable = null;
            }
        }
        if (drawable == null) {
            throw new GlideException("No drawable resource with id 0x" + Integer.toHexString(id));
        }
        return drawable;
    }

    private static Drawable loadFile(File file, Resources res) throws GlideException {
        if (!file.isFile()) {
            throw new GlideException("No such file: " + file);
        }
        String path = file.getPath();
        Bitmap bitmap = decodeImage(path);
        if (bitmap == null && isVideo(path)) {
            bitmap = videoFrame(path);
        }
        if (bitmap == null) {
            throw new GlideException("Cannot decode file: " + file);
        }
        return new BitmapDrawable(res, bitmap);
    }

    private static Bitmap decodeImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits in 1024. For example, a 3000-pixel
        // side gives a sample size of 4 (750 pixels). Glide instead downsamples to the size of the
        // target view.
        while (longest / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean isVideo(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ending : VIDEO_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap videoFrame(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }
}
