/*
 * Wraps Glide so a screen can load any model Glide accepts into an ImageView in one call, with
 * optional request options, a forced size, center cropping and a result callback. Each overload
 * starts from Glide.with(view), which ties the request to the view's host lifecycle, and ends with
 * into(view), which replaces any earlier request on that view. request applies the options when
 * they are given. listener turns a Kotlin callback into a Glide RequestListener that reports
 * success or failure on the main thread.
 */
package viet.dev.apps.videowpchanger;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the screens' images (video files, uris, urls, drawable ids) into their views with Glide.
 */
public class ImageLoader {

    public static void load(ImageView view, Object model) {
        Glide.with(view).load(model).into(view);
    }

    public static void load(ImageView view, Object model, RequestOptions options) {
        request(view, model, options).into(view);
    }

    public static void load(ImageView view, Object model, int width, int height) {
        Glide.with(view).load(model).override(width, height).into(view);
    }

    public static void load(ImageView view, Object model, int size, RequestOptions options) {
        // override(size) asks Glide for a square result, size pixels on each side.
        request(view, model, options).override(size).into(view);
    }

    /** onResult (may be null) is told whether the image loaded, after Glide's callback, so it may start another load. */
    public static void load(ImageView view, Object model, RequestOptions options, Function1<Boolean, Unit> onResult) {
        request(view, model, options).listener(listener(onResult)).into(view);
    }

    public static void loadFromUri(ImageView view, Uri uri, RequestOptions options) {
        load(view, uri, options);
    }

    public static void loadAdImage(ImageView view, Object image, RequestOptions options) {
        load(view, image, options);
    }

    /** A thumbnail of width x height, cropped to fill it when centerCrop is set. */
    public static void loadThumbnail(ImageView view, File file, RequestOptions options, int width, int height, boolean centerCrop, Function1<Boolean, Unit> onResult) {
        // override and, when asked, centerCrop are chained after the options, so they are added on
        // top of whatever the options set.
        RequestBuilder<Drawable> request = request(view, file, options).override(width, height);
        if (centerCrop) request = request.centerCrop();
        request.listener(listener(onResult)).into(view);
    }

    private static RequestBuilder<Drawable> request(ImageView view, Object model, RequestOptions options) {
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        // A null options leaves Glide's defaults as they are instead of applying anything.
        return options != null ? request.apply(options) : request;
    }

    private static RequestListener<Drawable> listener(Function1<Boolean, Unit> onResult) {
        // With no callback, no listener is built and null is passed to Glide's listener().
        if (onResult == null) return null;
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                // The callback is posted to the main looper, so it runs on the UI thread after
                // Glide's callback has returned, not inside it. This is what lets onResult start
                // another load on the same view.
                new Handler(Looper.getMainLooper()).post(() -> onResult.invoke(false));
                // Returning false lets Glide carry on with its normal failure handling on the
                // target. Returning true would mark the event as consumed.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // For example, a loaded thumbnail is first set into the view by Glide, because
                // this method returns false, and onResult(true) runs afterwards from the posted
                // message.
                new Handler(Looper.getMainLooper()).post(() -> onResult.invoke(true));
                return false;
            }
        };
    }
}
