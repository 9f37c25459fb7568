/*
 * Runs each ad adapter under Robolectric with a Recorder as both callback and banner params, then
 * compares the recorded event string with the expected sequence. Small factory methods build each
 * network's request params. play takes a fullscreen ad through load, two shows and destroy, and
 * load takes a view ad through load and destroy. The smart-banner loop rebuilds the activity field
 * after changing screen qualifiers, and later helper calls use whichever activity is current.
 * ChartboostNetwork's single callback slot is shared between adapters, so the slot test depends on
 * destroy order.
 */
package com.appodeal.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.admob.AdmobNetwork;
import com.appodeal.ads.adapters.admob.banner.AdmobBanner;
import com.appodeal.ads.adapters.admob.interstitial.AdmobInterstitial;
import com.appodeal.ads.adapters.admob.mrec.AdmobMrec;
import com.appodeal.ads.adapters.chartboost.ChartboostNetwork;
import com.appodeal.ads.adapters.chartboost.interstitial.ChartboostInterstitial;
import com.appodeal.ads.adapters.chartboost.rewarded.ChartboostRewarded;
import com.appodeal.ads.adapters.chartboost.video.ChartboostVideo;
import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.adapters.facebook.banner.FacebookBanner;
import com.appodeal.ads.adapters.facebook.interstitial.FacebookInterstitial;
import com.appodeal.ads.adapters.facebook.mrec.FacebookMrec;
import com.appodeal.ads.adapters.facebook.rewarded.FacebookRewardedAd;
import com.appodeal.ads.adapters.inmobi.InmobiNetwork;
import com.appodeal.ads.adapters.inmobi.banner.InmobiBannerAd;
import com.appodeal.ads.adapters.startapp.StartAppAdCallbackListener;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.adapters.startapp.rewarded.StartAppRewardedAd;
import com.appodeal.ads.adapters.startapp.video.StartAppVideoAd;
import com.appodeal.ads.adapters.tapjoy.TapjoyNetwork;
import com.appodeal.ads.adapters.tapjoy.rewarded.TapjoyRewardedAd;
import com.appodeal.ads.adapters.tapjoy.video.TapjoyVideoAd;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.adapters.unityads.banner.UnityAdsBanner;
import com.appodeal.ads.adapters.unityads.rewarded.UnityAdsRewarded;
import com.appodeal.ads.adapters.unityads.video.UnityAdsVideo;
import com.appodeal.ads.adapters.yandex.YandexNetwork;
import com.appodeal.ads.adapters.yandex.banner.BannerAdapter;
import com.appodeal.ads.adapters.yandex.interstitial.InterstitialAdapter;
import com.appodeal.ads.adapters.yandex.mrec.MrecAdapter;
import com.appodeal.ads.adapters.yandex.video.VideoAdapter;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.facebook.ads.AdError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Covers the raw adapter types and the unchecked calls that pass plain Object params to them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    // Built and set up once per test instance; bannerSizesFollowParamsAndScreen replaces it after
    // each qualifier change.
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static AdmobNetwork.RequestParams admob(String id) {
        AdmobNetwork.RequestParams p = new AdmobNetwork.RequestParams();
        p.adUnitId = id;
        return p;
    }

    static FacebookNetwork.FacebookNetworkConfig facebook(String id) {
        FacebookNetwork.FacebookNetworkConfig p = new FacebookNetwork.FacebookNetworkConfig();
        p.placementId = id;
        return p;
    }

    // inmobi(1) loads and inmobi(0) fails with NoFill in the tests below.
    static InmobiNetwork.InmobiParams inmobi(long id) {
        InmobiNetwork.InmobiParams p = new InmobiNetwork.InmobiParams();
        p.placementId = id;
        return p;
    }

    static TapjoyNetwork.TapjoyAdParams tapjoy(String name) {
        TapjoyNetwork.TapjoyAdParams p = new TapjoyNetwork.TapjoyAdParams();
        p.placementName = name;
        return p;
    }

    static UnityadsNetwork.UnityAdsParams unity(String id) {
        UnityadsNetwork.UnityAdsParams p = new UnityadsNetwork.UnityAdsParams();
        p.placementId = id;
        return p;
    }

    // org.json accepts unquoted keys, as in {width:320,height:50}. A malformed string throws
    // JSONException and fails the test before any adapter runs.
    static YandexNetwork.AdRequestParams yandex(String id, String json) throws Exception {
        YandexNetwork.AdRequestParams p = new YandexNetwork.AdRequestParams();
        p.blockId = id;
        p.jsonData = new JSONObject(json);
        return p;
    }

    // Sets only the two flags; the maximum size stays at Recorder's fixed 728 by 90.
    static Recorder banner(boolean smart, boolean leaderboard) {
        Recorder r = new Recorder();
        r.smart = smart;
        r.leaderboard = leaderboard;
        return r;
    }

    /** Loads, shows twice (the second finds the ad used up) and destroys. */
    String play(UnifiedFullscreenAd ad, Object params) throws Exception {
        Recorder r = new Recorder();
        ad.load(activity, null, params, r);
        ad.show(activity, r);
        ad.show(activity, r);
        // onDestroy runs even after a failed load, so every case also checks that destroy does not
        // throw.
        ad.onDestroy();
        return r.toString();
    }

    String load(UnifiedAd ad, Object params, Recorder r) throws Exception {
        // r is passed twice, so the same Recorder supplies the size flags and receives the
        // callbacks.
        ad.load(activity, r, params, r);
        ad.onDestroy();
        return r.toString();
    }

    @Test
    public void fullscreenAdaptersLoadShowAndReport() throws Exception {
        // Interstitial-style ads report loaded, shown, closed, and rewarded and video ads add
        // finished before closed. The trailing showFailed comes from the second show of an ad
        // already used up.
        String once = "loaded shown closed showFailed", rewarded = "loaded shown finished closed showFailed";
        assertEquals(once, play(new AdmobInterstitial(), admob("unit")));
        assertEquals(once, play(new ChartboostInterstitial(), null));
        assertEquals(rewarded, play(new ChartboostRewarded(), null));
        assertEquals(rewarded, play(new ChartboostVideo(), null));
        assertEquals(once, play(new FacebookInterstitial(), facebook("p")));
        assertEquals(rewarded, play(new FacebookRewardedAd(), facebook("p")));
        assertEquals(rewarded, play(new StartAppRewardedAd(), new StartAppNetwork.StartAppAdParams()));
        assertEquals(rewarded, play(new StartAppVideoAd(), new StartAppNetwork.StartAppAdParams()));
        assertEquals(rewarded, play(new TapjoyRewardedAd(), tapjoy("p")));
        assertEquals(rewarded, play(new TapjoyVideoAd(), tapjoy("p")));
        assertEquals(rewarded, play(new UnityAdsRewarded(), unity("r")));
        assertEquals(rewarded, play(new UnityAdsVideo(), unity("v")));
        assertEquals(once, play(new InterstitialAdapter(), yandex("b", "{}")));
        assertEquals(once, play(new VideoAdapter(), yandex("b", "{}")));
    }

    @Test
    public void viewAdaptersLoadAndReport() throws Exception {
        // A new Recorder has both flags false, so standard banners report a height of 50.
        // AdmobBanner and FacebookBanner pass -1 as the width, the others 320, and MRECs report
        // only the view.
        assertEquals("loaded -1x50", load(new AdmobBanner(), admob("unit"), new Recorder()));
        assertEquals("loaded view", load(new AdmobMrec(), admob("unit"), new Recorder()));
        assertEquals("loaded -1x50", load(new FacebookBanner(), facebook("p"), new Recorder()));
        assertEquals("loaded view", load(new FacebookMrec(), facebook("p"), new Recorder()));
        assertEquals("loaded 320x50", load(new InmobiBannerAd(), inmobi(1), new Recorder()));
        assertEquals("loaded 320x50", load(new UnityAdsBanner(), unity("b"), new Recorder()));
        assertEquals("loaded 320x50", load(new BannerAdapter(), yandex("b", "{width:320,height:50}"), new Recorder()));
        assertEquals("loaded view", load(new MrecAdapter(), yandex("b", "{}"), new Recorder()));
    }

    @Test
    public void failuresMapToLoadingErrors() throws Exception {
        // An empty id makes the load fail, and both shows then report showFailed. The Admob and
        // Yandex interstitials map this to IncorrectAdunit, the others to NoFill.
        assertEquals("failed IncorrectAdunit showFailed showFailed", play(new AdmobInterstitial(), admob("")));
        assertEquals("failed NoFill showFailed showFailed", play(new FacebookRewardedAd(), facebook("")));
        assertEquals("failed NoFill showFailed showFailed", play(new TapjoyVideoAd(), tapjoy("")));
        assertEquals("failed NoFill showFailed showFailed", play(new UnityAdsVideo(), unity("")));
        assertEquals("failed IncorrectAdunit showFailed showFailed", play(new InterstitialAdapter(), yandex("", "{}")));
        // View ads have no show step, so a failed load leaves a single event.
        assertEquals("failed NoFill", load(new InmobiBannerAd(), inmobi(0), new Recorder()));
        assertEquals("failed NoFill", load(new UnityAdsBanner(), unity(""), new Recorder()));
        Recorder r = new Recorder();
        // Calls the StartApp callback directly with a null ad, checking that its failure path maps
        // to NoFill without touching the ad.
        new StartAppAdCallbackListener<>(r).onFailedToReceiveAd(null);
        assertEquals("failed NoFill", r.toString());
        assertEquals(LoadingError.InternalError, AdmobNetwork.mapErrorCode(0));
        assertEquals(LoadingError.ConnectionError, AdmobNetwork.mapErrorCode(2));
        assertEquals(LoadingError.NoFill, AdmobNetwork.mapErrorCode(3));
        assertEquals(LoadingError.InternalError, FacebookNetwork.toLoadError(null));
        assertEquals(LoadingError.ConnectionError, FacebookNetwork.toLoadError(new AdError(1000, "network")));
    }

    @Test
    public void bannerSizesFollowParamsAndScreen() throws Exception {
        // When a leaderboard is requested, AdmobBanner and FacebookBanner report width -1 and
        // height 90, while UnityAdsBanner and BannerAdapter report a fixed 728x90.
        assertEquals("loaded -1x90", load(new AdmobBanner(), admob("unit"), banner(false, true)));
        assertEquals("loaded -1x90", load(new FacebookBanner(), facebook("p"), banner(false, true)));
        assertEquals("loaded 728x90", load(new UnityAdsBanner(), unity("b"), banner(false, true)));
        assertEquals("loaded 728x90", load(new BannerAdapter(), yandex("b", "{}"), banner(false, true)));
        // Yandex takes only a fitting 728x90 leaderboard or 320x50.
        assertEquals("failed IncorrectAdunit", load(new BannerAdapter(), yandex("b", "{}"), new Recorder()));
        // An explicit 300x250 in the JSON fails even with a leaderboard requested, so the JSON
        // size is checked ahead of the flag.
        assertEquals("failed IncorrectAdunit", load(new BannerAdapter(), yandex("b", "{width:300,height:250}"), banner(false, true)));
        // Smart banner height follows the screen height in dp: 32 up to 400, 50 to 720, 90 above.
        int[][] heights = {{360, 32}, {600, 50}, {800, 90}};
        for (int[] h : heights) {
            // The qualifier sets the screen height Robolectric reports, for example h600dp for the
            // case expecting a height of 50.
            RuntimeEnvironment.setQualifiers("h" + h[0] + "dp");
            // A new activity is built so that the adapter sees the changed configuration.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdmobBanner smart = new AdmobBanner();
            assertEquals("loaded -1x" + h[1], load(smart, admob("unit"), banner(true, false)));
            assertTrue(smart.isRefreshOnRotate());
        }
    }

    @Test
    public void unityBannerReportsOneShowAndFailuresBeforeIt() throws Exception {
        // The adapter's counters are read from the unityads preferences in private mode (0).
        SharedPreferences counts = activity.getSharedPreferences("unityads", 0);
        UnityAdsBanner before = new UnityAdsBanner();
        // An error before load is not counted: failures stays 0.
        before.onError(LoadingError.NoFill);
        assertEquals(0, counts.getInt("failures", 0));
        // After load, the first error counts, two impressions count as one show, and the error
        // after the show is not counted. The result is shows 1 and failures 1.
        before.load(activity, new Recorder(), unity("b"), new Recorder());
        before.onError(LoadingError.NoFill);
        before.onImpression();
        before.onImpression();
        before.onError(LoadingError.NoFill);
        assertEquals(1, counts.getInt("shows", 0));
        assertEquals(1, counts.getInt("failures", 0));
    }

    @Test
    public void chartboostSlotIsClearedOnlyByItsOwnAdapter() throws Exception {
        // Both interstitials use ChartboostNetwork's single interstitialCallback slot, so the
        // second load overwrites the first's callback.
        ChartboostInterstitial first = new ChartboostInterstitial(), second = new ChartboostInterstitial();
        Recorder r1 = new Recorder(), r2 = new Recorder();
        first.load(activity, null, null, r1);
        second.load(activity, null, null, r2);
        // Destroying the first adapter must leave the second's callback in place, because the slot
        // no longer holds the first's.
        first.onDestroy();
        assertSame(r2, ChartboostNetwork.getInstance().interstitialCallback);
        second.onDestroy();
        assertSame(null, ChartboostNetwork.getInstance().interstitialCallback);
        // Each recorder saw only its own load.
        assertEquals("loaded", r1.toString());
        assertEquals("loaded", r2.toString());
    }
}
