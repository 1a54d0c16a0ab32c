// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;

/**
 * Base of an ad implementation: the host's ad and its load configuration, and the platform's ad and listener.
 */
public abstract class AdSafety<A extends Ad, C extends Ad.LoadAdConf, P, L> {

    protected final Activity mActivityContext;
    protected final MapWrapper mapWrapper;
    protected final A mObvavoAd;
    protected final C mObvavoLoadAdConf;
    protected final ObjEmptySafety<P> mPlatformAdSafety = ObjEmptySafety.createEmpty();
    protected final ObjEmptySafety<L> mPlatformAdListenerSafety = ObjEmptySafety.createEmpty();
    protected boolean isReady = false;

    public AdSafety(Activity activity, MapWrapper mapWrapper, A obvavoAd, C obvavoLoadAdConf) {
        this.mActivityContext = activity;
        this.mapWrapper = mapWrapper;
        this.mObvavoAd = obvavoAd;
        this.mObvavoLoadAdConf = obvavoLoadAdConf;
    }

    public abstract String getPlacementId();

    public abstract AdType getAdType();

    public abstract boolean isReady();

    public abstract void destroyAd();

    /**
     * Shows an image: a resource id, or an image address.
     */
    public void showImage(Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path != null) {
            imageView.setImageURI(Uri.parse(path.toString()));
        }
    }
}
