/*
 * Lazily created single loader that holds one Context, which initGlide sets and loadImage uses;
 * initGlide must therefore run before the first loadImage, and the last context set is shared by
 * every caller.
 */
package com.selrotix.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载(Glide), 用法: ImageLoader.getInstance().initGlide(context).loadImage(url, imageView)
 */
public class ImageLoader {
    /**
     * volatile lets the double-checked creation hand other threads a fully built instance.
     */
    private static volatile ImageLoader instance;
    private Context context;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 设置下一次加载使用的 Context
     */
    public ImageLoader initGlide(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 空地址或错误地址由 Glide 当作加载失败处理, 不抛异常.
     * dontAnimate: 淡入动画会让 RoundedImageView 失去圆角
     * 视图自己的默认图 (布局的 src) 在加载中和加载失败时保留: 先清掉上一次的请求, 视图就回到上一次的占位图,
     * 即它自己的默认图 (复用的列表行也是)
     */
    public void loadImage(String url, ImageView imageView) {
        Glide.clear(imageView);
        Drawable own = imageView.getDrawable();
        Glide.with(context).load(url).placeholder(own).error(own).dontAnimate().into(imageView);
    }
}
