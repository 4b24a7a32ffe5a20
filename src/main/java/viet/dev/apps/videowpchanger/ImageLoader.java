package viet.dev.apps.videowpchanger;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the screens' images (thumbnails, files, ad images) into their views through Glide.
 */
public class ImageLoader {

    private static void into(ImageView view, Object model, RequestOptions options, Function1<Boolean, Unit> onLoaded) {
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        if (options != null) request = request.apply(options);
        if (onLoaded != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                    onLoaded.invoke(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onLoaded.invoke(true);
                    return false;
                }
            });
        }
        request.into(view);
    }

    /** model: a file, a resource id, a Uri or an address. */
    public static void load(ImageView view, Object model) {
        into(view, model, null, null);
    }

    public static void load(ImageView view, Object model, RequestOptions options) {
        into(view, model, options, null);
    }

    /** Loads the image scaled down to width x height pixels. */
    public static void load(ImageView view, String path, int width, int height) {
        into(view, path, new RequestOptions().override(width, height), null);
    }

    /** Loads the image scaled down to a size x size square. */
    public static void load(ImageView view, Object model, int size, RequestOptions options) {
        into(view, model, (options != null ? options : new RequestOptions()).override(size), null);
    }

    /** onLoaded (may be null) gets true once the image is shown, false when it can't be had. */
    public static void load(ImageView view, String url, RequestOptions options, Function1<Boolean, Unit> onLoaded) {
        into(view, url, options, onLoaded);
    }

    public static void loadFromUri(ImageView view, Uri uri, RequestOptions options) {
        into(view, uri, options, null);
    }

    /** The image of a native ad in a grid slot; none (null) leaves the slot's placeholder. */
    public static void loadAdImage(ImageView view, Object adImage, RequestOptions options) {
        into(view, adImage, options, null);
    }
}
