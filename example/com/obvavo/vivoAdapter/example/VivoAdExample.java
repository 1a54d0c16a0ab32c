/*
 * Runs one ad scenario under Robolectric and prints each step's effects. run loads the properties,
 * shows an Activity, and turns the keys into a MapWrapper of adapter settings and a StandInAd
 * offer. It then initializes VivoAdLoader, gets one ad API from create, and plays the
 * comma-separated steps against it. Host listeners are printing proxies, so callbacks appear in
 * the output as they fire. After each step the main looper is idled and printState prints
 * readiness and the content view tree. register fills the container and closeButton fields, which
 * from then on take the click and close actions instead of StandInAd.loaded.
 */
package com.obvavo.vivoAdapter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.NativeIconAd;
import com.obvavo.ads.R;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.AdApi;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.ads.listen.FloatIconAdListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.ads.taAd.TASelfRenderAd;
import com.obvavo.ads.taAd.conf.TAAdInfoConf;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.StandInAd;
import com.vivo.unionsdk.FixActivity;
import com.vivo.unionsdk.core.ContainerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Plays the obvavo ads framework's part for one ad, as one input file describes it, and prints what happens:
 * mvn -B -q test -Dtest=VivoAdExample -Dexample=example/banner.properties
 * <p>
 * Keys: the settings the adapter reads (appAdId, ad_placement_debug_flag, adType, adStyle, ad_placement_id, misTouch);
 * api, the create...AdApi to call (banner, inters, splash, reward, native, float, selfRender, ta); init.context=activity
 * to init with the Activity; closeControl.respond, the host's close-button answer; vivo.serve, the placement id that
 * vivo's stand-in serves, with vivo.price, vivo.title, ... (see StandInAd.serve); ta.icon, ta.img, ta.title, ta.content,
 * ta.btn for a TA ad; actions, in order: load, show, click, close (the user's, on vivo's ad), closeAd (the host's),
 * register, tap:viewIdName, wait:millis, destroy; a+b does a and b without idling the main looper between them.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAdExample {

    /**
     * Built once in run and then used by create, register, tap actions and printState, so none of
     * them may run before it is set.
     */
    private Activity activity;
    /**
     * Stays null until a register action runs; while it is null, a click action goes straight to
     * the StandInAd loaded for ad_placement_id.
     */
    private SelfRenderAdContainer container;
    /**
     * Set together with container by register; while null, a close action calls close on the
     * loaded StandInAd instead of clicking a host view.
     */
    private View closeButton;

    @Test
    public void run() throws Exception {
        Properties input = new Properties();
        // A relative path such as the default resolves against the working directory, so the run
        // is meant to start from the project root.
        try (Reader reader = new FileReader(System.getProperty("example", "example/banner.properties"))) {
            input.load(reader);
        }
        // setup() drives the Activity to the resumed, visible state, so views added later with
        // addContentView belong to an attached window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output, including the adapter's own log lines, to standard output
        // so it interleaves with the printed steps.
        ShadowLog.stream = System.out;

        FixActivity.fix(activity);
        // Read right after FixActivity.fix, so the printed flag shows whether that call left this
        // activity in the ContainerHolder container.
        System.out.println("FixActivity.fix: activity in vivo's container = " + ContainerHolder.getInstance().getContainer().contains(activity));

        Map<String, Object> settings = new HashMap<>();
        // Absent keys become "" for the ids, false for the debug flag (parseBoolean of null is
        // false) and -1 for misTouch; a non-numeric misTouch throws NumberFormatException.
        settings.put("appAdId", input.getProperty("appAdId", ""));
        settings.put("ad_placement_debug_flag", Boolean.parseBoolean(input.getProperty("ad_placement_debug_flag")));
        settings.put("ad_placement_id", input.getProperty("ad_placement_id", ""));
        settings.put("misTouch", Integer.parseInt(input.getProperty("misTouch", "-1")));
        // adType and adStyle enter the map only when given, and valueOf throws
        // IllegalArgumentException for a name the enum lacks.
        if (input.containsKey("adType")) {
            settings.put("adType", AdType.valueOf(input.getProperty("adType")));
        }
        if (input.containsKey("adStyle")) {
            settings.put("adStyle", AdStyle.valueOf(input.getProperty("adStyle")));
        }
        // Only ta.title decides whether a TAAdInfoConf is built; any other ta.* key that is
        // missing is passed as null.
        if (input.containsKey("ta.title")) {
            settings.put("TAAdInfoConf", new TAAdInfoConf(input.getProperty("ta.icon"), input.getProperty("ta.img"),
                    input.getProperty("ta.title"), input.getProperty("ta.content"), input.getProperty("ta.btn")));
        }
        MapWrapper mapWrapper = new MapWrapper(settings);

        Map<String, String> offer = new HashMap<>();
        // Example: vivo.serve=P1 and vivo.price=10 give the offer {serve=P1, price=10}; remove
        // runs before the call, so StandInAd.serve receives "P1" and {price=10}.
        input.stringPropertyNames().stream().filter(key -> key.startsWith("vivo."))
                .forEach(key -> offer.put(key.substring("vivo.".length()), input.getProperty(key)));
        // Without vivo.serve, no offer is registered, and loads can only fail the way an unserved
        // placement does.
        if (offer.containsKey("serve")) {
            StandInAd.serve(offer.remove("serve"), offer);
        }
        // An absent closeControl.respond parses as false.
        CloseControlFactory.Companion.getS_INSTANCE().setRespond(Boolean.parseBoolean(input.getProperty("closeControl.respond")));

        VivoAdLoader adLoader = new VivoAdLoader();
        // Any value other than "activity" selects the Application; VivoAdLoaderTest expects init
        // to return false when given the Activity.
        Context initContext = "activity".equals(input.getProperty("init.context")) ? activity : activity.getApplication();
        System.out.println("init(" + initContext.getClass().getSimpleName() + ") = " + adLoader.init(initContext, mapWrapper));
        // A zero-length idle runs the main-looper tasks already due, so work that init posted
        // finishes before the ad API is created.
        idle(0);

        // Without api the run ends after init, which is enough to see the init result and its
        // logs.
        if (!input.containsKey("api")) {
            return;
        }
        AdApi<?> adApi = create(adLoader, input.getProperty("api"), mapWrapper);
        // The printed class name shows which implementation VivoAdLoader chose for these settings,
        // such as a Fail class when adType does not match the API.
        System.out.println("created " + adApi.getClass().getName() + " , readAdMaximumEffectiveShowCount = "
                + adLoader.readAdMaximumEffectiveShowCount(mapWrapper.opt("adType", null)));

        String placementId = input.getProperty("ad_placement_id", "");
        // Example: "load,wait:500,show+click" makes three steps; the third calls showAd and then
        // click with no idle between them, then one idle and one state print. Blank entries, such
        // as the single "" from an absent actions key, are skipped.
        for (String actions : input.getProperty("actions", "").split(",")) {
            if (actions.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + actions.trim());
            for (String action : actions.trim().split("\\+")) {
                if (action.equals("load")) {
                    adApi.loadAd();
                } else if (action.equals("show")) {
                    // Called by reflection on the concrete class; getMethod throws
                    // NoSuchMethodException when that class has no public no-argument method of
                    // this name.
                    adApi.getClass().getMethod("showAd").invoke(adApi);
                } else if (action.equals("closeAd")) {
                    adApi.getClass().getMethod("closeAd").invoke(adApi);
                } else if (action.equals("destroy")) {
                    adApi.destroyAd();
                } else if (action.equals("register")) {
                    // Only a self-render API can take this action; for any other API the cast
                    // throws ClassCastException.
                    register(((SelfRenderAdApi) adApi).getSelfRenderData().get());
                } else if (action.equals("click")) {
                    // Before register, the click reaches the served ad directly; after it, the
                    // click goes through the host container like a user tap.
                    if (container != null) {
                        container.performClick();
                    } else {
                        StandInAd.loaded(placementId).click();
                    }
                } else if (action.equals("close")) {
                    if (closeButton != null) {
                        closeButton.performClick();
                    } else {
                        StandInAd.loaded(placementId).close();
                    }
                } else if (action.startsWith("tap:")) {
                    // The part after "tap:" is looked up as an id resource name in the activity's
                    // package, and the view is then searched for in the whole window.
                    int id = activity.getResources().getIdentifier(action.substring(4), "id", activity.getPackageName());
                    activity.getWindow().getDecorView().findViewById(id).performClick();
                } else if (action.startsWith("wait:")) {
                    // Advances the looper clock by the given milliseconds and runs every task that
                    // falls due in that span, such as timed callbacks.
                    idle(Long.parseLong(action.substring(5)));
                }
            }
            // One idle after the whole step, so callbacks posted by the step's actions have run
            // before the state is printed.
            idle(0);
            printState(adApi);
        }
    }

    /**
     * Maps the api name to a VivoAdLoader factory, or to TASelfRenderAd directly for "ta", and
     * attaches a printing listener to each load config. Any name not listed, including
     * "selfRender", falls to the self-render branch.
     */
    private AdApi<?> create(VivoAdLoader adLoader, String api, MapWrapper mapWrapper) {
        switch (api) {
            case "banner": {
                BannerAd bannerAd = new BannerAd(activity);
                // The banner view is attached to the window with a height of 200 before the API is
                // created, so the adapter gets a shown container.
                activity.addContentView(bannerAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                BannerAdApi bannerAdApi = adLoader.createBannerAdApi(activity, mapWrapper, bannerAd);
                // The listener is attached only when buildLoadAdConf returns a non-null config;
                // otherwise the API runs with no printed callbacks.
                ObjEmptySafety.ofNullable(bannerAdApi.buildLoadAdConf()).ifPresent(conf -> conf.setAdListener(printing(BannerAdListener.class)));
                return bannerAdApi;
            }
            case "inters": {
                InterstitialAdApi intersAdApi = adLoader.createInterstitialAdApi(activity, mapWrapper, new InterstitialAd());
                ObjEmptySafety.ofNullable(intersAdApi.buildLoadAdConf()).ifPresent(conf -> conf.setAdListener(printing(InterstitialAdListener.class)));
                return intersAdApi;
            }
            case "splash": {
                SplashAd splashAd = new SplashAd(activity);
                // The splash container fills the content area and is attached before creation;
                // showAd later moves vivo's view into it.
                activity.addContentView(splashAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                SplashAdApi splashAdApi = adLoader.createSplashAdApi(activity, mapWrapper, splashAd);
                ObjEmptySafety.ofNullable(splashAdApi.buildLoadAdConf()).ifPresent(conf -> conf.setAdListener(printing(SplashAdListener.class)));
                return splashAdApi;
            }
            case "reward": {
                RewardVideoAdApi rewardAdApi = adLoader.createRewardVideoAdApi(activity, mapWrapper, new RewardVideoAd());
                ObjEmptySafety.ofNullable(rewardAdApi.buildLoadAdConf()).ifPresent(conf -> conf.setRewardAdListener(printing(RewardVideoAdListener.class)));
                return rewardAdApi;
            }
            case "native": {
                NativeAdApi nativeAdApi = adLoader.createNativeAdApi(activity, mapWrapper, new NativeAd());
                ObjEmptySafety.ofNullable(nativeAdApi.buildLoadAdConf()).ifPresent(conf -> conf.setNativeAdListener(printing(NativeAdListener.class)));
                return nativeAdApi;
            }
            case "icon":
                // No listener is attached for icon ads, so only state prints and logs show what
                // they do.
                return adLoader.createNativeIconAdApi(activity, mapWrapper, new NativeIconAd());
            case "float": {
                FloatIconApi floatIconApi = adLoader.createFloatIconAdApi(activity, mapWrapper, new FloatIconAd());
                ObjEmptySafety.ofNullable(floatIconApi.buildLoadAdConf()).ifPresent(conf -> conf.setAdListener(printing(FloatIconAdListener.class)));
                return floatIconApi;
            }
            default: {
                SelfRenderAd selfRenderAd = new SelfRenderAd();
                // "ta" bypasses VivoAdLoader and builds the TA ad from the TAAdInfoConf placed in
                // the settings.
                SelfRenderAdApi selfRenderAdApi = api.equals("ta") ? new TASelfRenderAd(activity, mapWrapper, selfRenderAd)
                        : adLoader.createSelfRenderAdApi(activity, mapWrapper, selfRenderAd);
                // The self-render config is used without a null check, and both the ad listener
                // and the media video listener print their calls.
                selfRenderAdApi.buildLoadAdConf().setListener(printing(SelfRenderListener.class))
                        .setMediaVideoListener(printing(MediaVideoListener.class));
                return selfRenderAdApi;
            }
        }
    }

    /**
     * The host's self-render layout: icon, media and logo places, a close button and a mis-touch area.
     */
    private void register(SelfRenderBase.SelfRenderData selfRenderData) {
        // Prints the text the ad data offers before any view is registered, so a missing title
        // shows up as null here.
        System.out.println("  title = " + selfRenderData.getAdTitle() + " , desc = " + selfRenderData.getAdDesc()
                + " , cta = " + selfRenderData.getCtaText() + " , image = " + selfRenderData.getImage());
        // Kept in fields so later click and close actions go through this host layout.
        container = new SelfRenderAdContainer(activity);
        MediaView icon = new MediaView(activity);
        MediaView media = new MediaView(activity);
        MediaView logo = new MediaView(activity);
        TextView close = new TextView(activity);
        // Styled with the ads library's own string and drawable, so the close button looks like
        // the library's native close button.
        close.setText(R.string.native_ad_close);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundResource(R.drawable.native_ad_button);
        closeButton = close;
        View misTouch = new View(activity);
        // Given the library's mis_touch_correct id; in TASelfRenderAdTest, a click on a view with
        // this id reports onAdClose.
        misTouch.setId(R.id.mis_touch_correct);
        // Media takes 600 by 300 and the three small places take 60 by 60 each, all inside the 600
        // by 400 container added below.
        container.addView(media, new FrameLayout.LayoutParams(600, 300));
        for (View view : Arrays.asList(icon, logo, misTouch)) {
            container.addView(view, new FrameLayout.LayoutParams(60, 60));
        }
        container.addView(closeButton, new FrameLayout.LayoutParams(60, 60, Gravity.BOTTOM));
        // The container is attached before registration; TASelfRenderAdTest shows that TA media is
        // filled only once the container is attached.
        activity.addContentView(container, new ViewGroup.LayoutParams(600, 400));
        // The final argument is an empty list.
        selfRenderData.registerAdContainer(activity, container, icon, media, logo, closeButton, new ArrayList<>());
    }

    private void printState(AdApi<?> adApi) throws Exception {
        // isReady belongs to every AdApi; isShow is printed only when the concrete class has a
        // public method of that name.
        StringBuilder state = new StringBuilder("  isReady = " + adApi.isReady());
        for (Method method : adApi.getClass().getMethods()) {
            if (method.getName().equals("isShow")) {
                state.append(" , isShow = ").append(method.invoke(adApi));
            }
        }
        System.out.println(state);
        // The tree starts at the content frame, so it lists every view that create and register
        // added.
        System.out.println("  screen: " + tree(activity.findViewById(android.R.id.content)));
    }

    private static String tree(View view) {
        // An anonymous class has an empty simple name, so "View" is printed instead.
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName().isEmpty() ? "View" : view.getClass().getSimpleName());
        if (view.getVisibility() != View.VISIBLE) {
            // Visible views get no mark; any other state prints as (gone) or (invisible).
            text.append(view.getVisibility() == View.GONE ? "(gone)" : "(invisible)");
        }
        if (view instanceof TextView) {
            text.append("'").append(((TextView) view).getText()).append("'");
        }
        // Children are listed in child order inside List.toString brackets, e.g. a frame holding
        // one TextView with text Close prints as FrameLayout[TextView'Close'].
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            List<String> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(tree(((ViewGroup) view).getChildAt(i)));
            }
            text.append(children);
        }
        return text.toString();
    }

    private static void idle(long millis) {
        // Advances the shadow main looper by millis and runs the tasks due by then; zero runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A host listener that prints every callback with its arguments.
     */
    private static <L> L printing(Class<L> type) {
        // Every proxied call is printed and answered with null, which a void callback ignores.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<String> shown = new ArrayList<>();
            // Proxy passes null args for a method with no parameters, so the loop gets an empty
            // array then.
            for (Object arg : args == null ? new Object[0] : args) {
                // Ads are shown by class name, so a load prints as, e.g.,
                // BannerAdListener.onAdLoaded[BannerAd].
                shown.add(arg instanceof Ad ? arg.getClass().getSimpleName() : String.valueOf(arg));
            }
            System.out.println("  " + type.getSimpleName() + "." + method.getName() + shown);
            return null;
        }));
    }
}
