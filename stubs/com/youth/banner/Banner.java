// Replacement for the banner library com.youth.banner 1.x (its 1.x API is not served): only what the adapter calls.
package com.youth.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its images one at a time through the ImageLoader, turns to the next every delay time once autoplay
 * starts, and reports a tap with the position of the image shown.
 */
public class Banner extends FrameLayout {

    private final ImageView imageView;
    private final Runnable turn = this::turn;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private int delayTime = 2000;
    private int position = 0;

    public Banner(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (onBannerListener != null) {
                onBannerListener.onBannerClick(position);
            }
        });
    }

    /**
     * The style is ignored here, so no indicator or title is drawn; in the library the style picks
     * which of them the banner shows.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        show(0);
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(turn);
        postDelayed(turn, delayTime);
    }

    private void turn() {
        if (!images.isEmpty()) {
            show((position + 1) % images.size());
            postDelayed(turn, delayTime);
        }
    }

    private void show(int position) {
        this.position = position;
        if (!images.isEmpty() && imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(position), imageView);
        }
    }
}
