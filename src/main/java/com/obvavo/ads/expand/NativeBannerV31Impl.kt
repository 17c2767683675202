/*
 * Backs NativeBannerApi with the native_banner_v31 layout as its ad container.
 */
package com.obvavo.ads.expand

import android.app.Activity
import com.obvavo.ads.BannerAd
import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.core.tool.MapWrapper

class NativeBannerV31Impl(
    context: Activity, mapWrapper: MapWrapper, bannerAd: BannerAd
) : NativeBannerApi(context, mapWrapper, bannerAd) {

    /**
     * Lazy, so inflation happens on the first switchAdContainer call and later calls reuse the
     * same inflated layout.
     */
    private val mV31Layout by lazy {
        inflateContainer(R.layout.native_banner_v31)
    }

    override fun fillBasicStyle(selfRenderAdContainer: SelfRenderAdContainer) {

    }

    override fun switchAdContainer() {
        mCurrentAdContainerSafety.set(mV31Layout)
    }
}
