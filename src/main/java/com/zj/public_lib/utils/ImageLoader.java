/*
 * Loads images into an ImageView through Glide from a URL string, a drawable resource id or a
 * local file path. Each method builds its own RequestOptions, so no state is shared between calls.
 * Most set the pic_loading placeholder, the default_image error drawable and full disk caching.
 * The variants add centre cropping, a circle transform or rounded corners with a fixed or given
 * radius. Glide.with(context) ties each request to that context's lifecycle.
 */
package com.zj.public_lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zj.public_lib.R;
import com.zj.public_lib.view.GlideRoundTransform;

import java.io.File;

/**
 * @descr 图片加载工具类
 */
public class ImageLoader {

    /**
     * @desc 加载原始图
     * @param context
     * @param picUrl
     * @param image_iv
     */
    public static void display(Context context, String picUrl, ImageView image_iv){
        // The placeholder shows while loading and the error drawable replaces it if the load
        // fails. ALL keeps both source and transformed data on disk.
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        Glide.with(context).load(picUrl).apply(options).into(image_iv);
    }

    /**
     * Same options as the String overload, but Glide treats the int as a drawable resource id.
     */
    public static void display(Context context, int picUrl, ImageView image_iv){
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        Glide.with(context).load(picUrl).apply(options).into(image_iv);
    }


    /**
     * @desc 加载裁剪图
     * @param context
     * @param picUrl
     * @param image_iv
     */
    public static void displayNormal(Context context, int picUrl, ImageView image_iv){
        // Like display, but centerCrop scales the image to fill the view and trims the overflow,
        // keeping the aspect ratio.
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.centerCrop();
        Glide.with(context).load(picUrl).apply(options).into(image_iv);
    }

    /**
     * URL-string form of the cropped loader, with the same options as the int overload above.
     */
    public static void displayNormal(Context context, String picUrl, ImageView image_iv){
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.centerCrop();
        Glide.with(context).load(picUrl).apply(options).into(image_iv);
    }

    /**
     * @desc 根据file加载图片
     * @param context
     * @param picPath
     * @param image_iv
     */
    public static void displayFilePath(Context context, String picPath, ImageView image_iv){
        // A null or empty path shows default_image at once and never reaches Glide, so no
        // placeholder appears and new File(null) is never called.
        if(TextUtils.isEmpty(picPath)){
            image_iv.setImageResource(R.drawable.default_image);
            return;
        }
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        // Wrapping the path in a File makes Glide read it from local storage; a missing file ends
        // in the error drawable.
        Glide.with(context).load(new File(picPath)).apply(options).into(image_iv);
    }

    /**
     * @desc 根据file加载图片
     * @param context
     * @param picPath
     * @param image_iv
     */
    public static void displayFilePathNormal(Context context, String picPath, ImageView image_iv){
        if(TextUtils.isEmpty(picPath)){
            image_iv.setImageResource(R.drawable.default_image);
            return;
        }
        // No RequestOptions are applied here, so Glide's defaults govern caching and no
        // placeholder or error drawable is set.
        Glide.with(context).load(new File(picPath)).into(image_iv);
    }

    public static void disPlayCircleImage(Context context, String iconUrl, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        // Unlike the other loaders, this one uses NONE, so the disk cache is neither read nor
        // written and each call fetches from the source again.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.transform(new CircleTransform(context));
        Glide.with(context).load(iconUrl).apply(options).into(imageview);
    }

    /**
     * Resource-id form of the circle loader; it keeps full disk caching.
     */
    public static void disPlayCircleImage(Context context, int iconUrl, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.transform(new CircleTransform(context));
        Glide.with(context).load(iconUrl).apply(options).into(imageview);
    }

    public static void disPlayRoundImage(Context context, String iconUrl, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        // The radius is fixed at 8 here, whereas the int overload below uses 3.
        options.transforms(new GlideRoundTransform(context, 8));
        // Explicitly requests no transition animation when the image appears; the other loaders
        // leave the transition unset.
        Glide.with(context).load(iconUrl).transition(GenericTransitionOptions.withNoTransition()).apply(options).into(imageview);
    }

    public static void disPlayRoundImage(Context context, int iconUrl, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.transform(new GlideRoundTransform(context, 3));
        Glide.with(context).load(iconUrl).apply(options).into(imageview);
    }

    /**
     * Takes the corner radius from the caller and passes it unchanged to GlideRoundTransform; for
     * example, r = 8 matches the two-argument String overload.
     */
    public static void disPlayRoundImage(Context context, String iconUrl, int r, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.transform(new GlideRoundTransform(context, r));
        Glide.with(context).load(iconUrl).apply(options).into(imageview);
    }

    /**
     * Resource-id counterpart with a caller-supplied radius.
     */
    public static void disPlayRoundImage(Context context, int iconUrl, int r, ImageView imageview) {
        RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.pic_loading);
        options.error(R.drawable.default_image);
        options.transform(new GlideRoundTransform(context, r));
        Glide.with(context).load(iconUrl).apply(options).into(imageview);
    }

}
