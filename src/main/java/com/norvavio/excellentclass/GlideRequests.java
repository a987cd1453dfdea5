/*
 * Extends Glide's RequestManager so every request-building call returns the app's GlideRequest
 * type instead of the base builder, and chained calls keep the app-specific options. Each override
 * calls the base method and casts the result. The casts hold because the base class creates its
 * builders through as(), which this class overrides to return GlideRequest. setRequestOptions
 * makes the stored default options a GlideOptions.
 */
package com.norvavio.excellentclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass){
        // Entry point for all typed builders; the base asBitmap, asGif, asDrawable, asFile and
        // load methods route through here.
        return new GlideRequest<ResourceType>(this.glide, this, resourceClass, context);
    }

    @android.support.annotation.NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@android.support.annotation.NonNull RequestOptions requestOptions) {
        // The base method returns this manager, so the cast only narrows the declared type for
        // chaining.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @android.support.annotation.NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@android.support.annotation.NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }


    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap){
        // The load overloads go through asDrawable, so each result is a GlideRequest of Drawable.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable){
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string){
        return (GlideRequest<Drawable>) super.load(string);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri){
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file){
        return (GlideRequest<Drawable>) super.load(file);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId){
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Kept deprecated to mirror the base method it overrides.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url){
        return (GlideRequest<Drawable>) super.load(url);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes){
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object){
        return (GlideRequest<Drawable>) super.load(object);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // The download variants build File requests rather than decoded images.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @android.support.annotation.NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are not already GlideOptions are applied onto a fresh GlideOptions, so the
        // stored options are of that subclass.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
