/*
 * Checks two paths of InmobiBannerAd under Robolectric. The first is the banner listener reporting
 * a load that has no creative as an InvalidAssets failure to the Recorder. The second is onDestroy
 * leaving the loaded banner with no child views.
 */
package com.appodeal.ads.adapters.inmobi.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appodeal.ads.adapters.Recorder;
import com.appodeal.ads.adapters.inmobi.InmobiNetwork;
import com.inmobi.ads.InMobiBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InmobiBannerAdTest {
    @Test
    public void loadWithoutCreativeIsInvalidAssets() {
        Recorder r = new Recorder();
        // The banner handed in is new and was never loaded, yet the success callback is expected
        // to record a failure, which Recorder.toString renders as text.
        new InmobiBannerAd.InmobiBannerListener(r).onAdLoadSucceeded(new InMobiBanner(RuntimeEnvironment.getApplication(), 1));
        assertEquals("failed InvalidAssets", r.toString());
    }

    @Test
    public void destroyReleasesTheLoadedBanner() throws Exception {
        InmobiBannerAd ad = new InmobiBannerAd();
        InmobiNetwork.InmobiParams params = new InmobiNetwork.InmobiParams();
        params.placementId = 1;
        ad.load(Robolectric.buildActivity(Activity.class).setup().get(), null, params, new Recorder());
        // The banner is held in a local before onDestroy so that its child count can still be read
        // once the ad has been destroyed.
        InMobiBanner banner = ad.banner;
        ad.onDestroy();
        assertEquals(0, banner.getChildCount());
    }
}
