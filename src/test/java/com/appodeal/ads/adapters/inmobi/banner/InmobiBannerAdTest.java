package com.appodeal.ads.adapters.inmobi.banner;

import static org.junit.Assert.assertEquals;

import com.appodeal.ads.adapters.Recorder;
import com.inmobi.ads.InMobiBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InmobiBannerAdTest {
    @Test
    public void loadWithoutCreativeIsInvalidAssets() {
        Recorder r = new Recorder();
        new InmobiBannerAd.InmobiBannerListener(r).onAdLoadSucceeded(new InMobiBanner(RuntimeEnvironment.getApplication(), 1));
        assertEquals("failed InvalidAssets", r.toString());
    }
}
