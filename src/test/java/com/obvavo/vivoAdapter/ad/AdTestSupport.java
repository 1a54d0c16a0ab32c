/*
 * Base class for the Robolectric adapter tests. setUpHost resets StandInAd and the close-control
 * answer and builds a fresh shown Activity before each test, so offers and close settings start
 * empty each time. Helpers turn flat key/value arguments into MapWrapper settings or StandInAd
 * offers, build the self-render layout and make recording listener proxies that append to calls.
 * idle and idleFor drive the main looper so posted callbacks run.
 */
package com.obvavo.vivoAdapter.ad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.core.tool.MapWrapper;
import com.vivo.mobilead.StandInAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part in the tests: a shown Activity, the ad's settings, what vivo's stand-in serves, and a listener
 * that records each callback's name (an error's with its short message).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {

    /**
     * Callback names in order of arrival; JUnit makes a new instance per test, so each test starts
     * with an empty list.
     */
    protected final List<String> calls = new ArrayList<>();
    protected final VivoAdLoader loader = new VivoAdLoader();
    protected Activity activity;
    protected SelfRenderAdContainer container;
    protected MediaView icon;
    protected MediaView media;
    protected MediaView logo;
    protected View close;
    protected View misTouch;

    @Before
    public void setUpHost() {
        StandInAd.reset();
        CloseControlFactory.Companion.getS_INSTANCE().setRespond(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The host's self-render layout: media, icon and logo places, a close button and a mis-touch area.
     */
    protected void buildSelfRenderLayout() {
        container = new SelfRenderAdContainer(activity);
        icon = new MediaView(activity);
        media = new MediaView(activity);
        logo = new MediaView(activity);
        close = new View(activity);
        misTouch = new View(activity);
        misTouch.setId(R.id.mis_touch_correct);
        // Added in the order media, icon, logo, close, mis-touch, each 400 by 200; the mis-touch
        // view carries the library's mis_touch_correct id.
        for (View view : Arrays.asList(media, icon, logo, close, misTouch)) {
            container.addView(view, new ViewGroup.LayoutParams(400, 200));
        }
    }

    /**
     * Example: settings("adType", NATIVE_AD, "adStyle", null) maps both keys, with adStyle to
     * null; an odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
     * ClassCastException.
     */
    protected static MapWrapper settings(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new MapWrapper(map);
    }

    /**
     * Example: serve("P1", "price", "10") calls StandInAd.serve("P1", {price=10}).
     */
    protected static void serve(String posId, String... keyValues) {
        Map<String, String> offer = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            offer.put(keyValues[i], keyValues[i + 1]);
        }
        StandInAd.serve(posId, offer);
    }

    protected <L> L recorder(Class<L> type) {
        // Records the method name and appends the short message of each AdError argument, e.g.
        // "onError:vivo errorCode = 40218"; every call answers null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String call = method.getName();
            for (Object arg : args) {
                if (arg instanceof AdError) {
                    call += ":" + ((AdError) arg).getShortMsg();
                }
            }
            calls.add(call);
            return null;
        }));
    }

    protected static void idle() {
        // Runs every main-looper task due now without moving the clock; idleFor also advances the
        // clock.
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
