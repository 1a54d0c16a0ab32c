/*
 * Base for ads that wrap a platform ad object and its listener, adding placement id and ad type
 * lookup from the map wrapper and a shared readiness rule. An ad counts as ready only when the
 * platform ad holder has a value and the isReady flag is set. destroyAd clears the loading flag,
 * the readiness flag and both platform holders, so isReady returns false afterwards until a
 * subclass fills them again.
 */
package com.obvavo.vivoAdapter.ad;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdSafety;
import com.obvavo.ads.AdType;
import com.obvavo.ads.R;
import com.obvavo.core.tool.MapWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * vivo广告基类
 * @param <ObvavoAd>  项目封装的广告接口类
 * @param <VivoAd>  封装的广告平台的广告类
 * @param <VivoAdListener> 封装的广告平台广告的监听类
 */
public abstract class VivoAdBase<ObvavoAd extends Ad, ObvavoLoadAdConf extends Ad.LoadAdConf, VivoAd, VivoAdListener>
        extends AdSafety<ObvavoAd, ObvavoLoadAdConf, VivoAd, VivoAdListener> {

    /**
     * Reset to false by destroyAd.
     */
    protected AtomicBoolean isLoadingFlag = new AtomicBoolean( false );

    public VivoAdBase(Activity context, MapWrapper mapWrapper, ObvavoAd obvavoAd, ObvavoLoadAdConf obvavoLoadAdConf) {
        super(context, mapWrapper, obvavoAd, obvavoLoadAdConf);

    }

    protected String getBtnName() {
        // Reads the sdk_name string resource through the activity context.
        return mActivityContext.getResources().getString( R.string.sdk_name );
    }

    @Override
    public String getPlacementId() {
        return mapWrapper.opt( "ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        return mapWrapper.opt("adType", null);
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed: a set flag with an empty holder still gives false.
        return mPlatformAdSafety.isPresent() && isReady;
    }

    @Override
    public void destroyAd() {
        isLoadingFlag.set( false );
        isReady = false;

        mPlatformAdSafety.set( null );
        mPlatformAdListenerSafety.set( null );
    }
}
