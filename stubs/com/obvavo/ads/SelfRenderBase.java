// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderListener;

import java.util.List;

public interface SelfRenderBase {

    /**
     * The content of a loaded self-render ad, and the filling of the host's layout with it.
     */
    interface SelfRenderData {
        void registerAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView iconView,
                                 MediaView mediaView, MediaView logoView, View closeButton, List<View> clickViews);

        boolean isInvalid();

        String getAdTitle();

        String getAdDesc();

        String getCtaText();

        Object getImage();

        SelfRenderData setTitleTextView(TextView titleTextView);

        SelfRenderData setDescTextView(TextView descTextView);

        SelfRenderData setCtaButton(TextView ctaButton);

        void release();
    }

    interface SelfRenderAdConfBuilder extends Ad.LoadAdConf {
        SelfRenderAdConfBuilder setListener(SelfRenderListener listener);

        SelfRenderAdConfBuilder setMediaVideoListener(MediaVideoListener listener);
    }
}
