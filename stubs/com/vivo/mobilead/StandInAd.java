// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Base of the stand-in's ads, and the ad service behind them: it fills a request only for a placement id that the
 * host side has told it to serve, with what to serve (price, and for a native response its content); any other id
 * gets "no ad". The user's click and close on a loaded ad are its plain methods click() and close().
 */
public abstract class StandInAd {

    public static final int NO_AD = 40218;

    private static final Map<String, Map<String, String>> OFFERS = new HashMap<>();
    private static final Map<String, StandInAd> LOADED = new HashMap<>();
    private static final Map<String, Integer> WIN_NOTICES = new HashMap<>();

    protected final String posId;
    private Map<String, String> offer;

    protected StandInAd(String posId) {
        this.posId = posId;
    }

    /**
     * Serves this placement id from now on with the offer's keys: price, title, desc, icon, images (comma-separated),
     * mark_url, mark_text, tag, material_mode, app_status.
     */
    public static void serve(String posId, Map<String, String> offer) {
        OFFERS.put(posId, offer);
    }

    public static void reset() {
        OFFERS.clear();
        LOADED.clear();
        WIN_NOTICES.clear();
    }

    /**
     * The ad last filled for this placement id and not destroyed, or null.
     */
    public static StandInAd loaded(String posId) {
        return LOADED.get(posId);
    }

    /**
     * The price of the last win notice sent for this placement id, or null.
     */
    public static Integer winNotice(String posId) {
        return WIN_NOTICES.get(posId);
    }

    protected static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Asks the service for an ad; the answer comes later on the main looper.
     */
    protected void request(Runnable onFill, BiConsumer<Integer, String> onNoAd) {
        later(() -> {
            offer = OFFERS.get(posId);
            if (VOpenLog.isEnableLog()) {
                Log.d("VivoAd", "request posId = " + posId + " , filled = " + (offer != null));
            }
            if (offer == null) {
                onNoAd.accept(NO_AD, "no ad to serve for posId " + posId);
            } else {
                LOADED.put(posId, this);
                onFill.run();
            }
        });
    }

    protected boolean isFilled() {
        return offer != null;
    }

    public String offerValue(String key) {
        return offer == null ? null : offer.get(key);
    }

    public int offerInt(String key, int def) {
        String value = offerValue(key);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
    }

    public int getPrice() {
        return offerInt("price", 0);
    }

    public void sendWinNotification(int price) {
        WIN_NOTICES.put(posId, price);
    }

    public void destroy() {
        LOADED.remove(posId, this);
    }

    /**
     * The user taps the ad.
     */
    public abstract void click();

    /**
     * The user closes (or skips) the ad.
     */
    public abstract void close();
}
