package com.selrotix.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载(Glide), 用法: ImageLoader.getInstance().initGlide(context).loadImage(url, imageView)
 */
public class ImageLoader {
    private static volatile ImageLoader instance;
    private Context context;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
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
     */
    public void loadImage(String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }
}
