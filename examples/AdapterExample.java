/*
 * Drives each Facebook adapter as the ad SDK would and prints every event it reports, then checks
 * that a protobuf config message survives a parse and re-encode. One Callback object stands in for
 * every callback interface and for the banner parameters, so all four adapters take the same load
 * call. Fullscreen adapters are also shown, and each adapter is destroyed before the next one
 * starts. A second interstitial load runs with an empty config, and a fixed byte array is then
 * parsed into AdSettings and encoded again.
 */
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.adapters.facebook.banner.FacebookBanner;
import com.appodeal.ads.adapters.facebook.interstitial.FacebookInterstitial;
import com.appodeal.ads.adapters.facebook.mrec.FacebookMrec;
import com.appodeal.ads.adapters.facebook.rewarded.FacebookRewardedAd;
import com.appodeal.ads.config.AdSettings;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the absent Appodeal SDK's part: loads and shows one network's adapter of each kind on a
 * Robolectric activity and prints what each reports; then parses and re-encodes an AdSettings.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    // Implements every callback the four adapter kinds take, plus UnifiedBannerParams, so one
    // instance can be passed both as the callback and as the params argument of load.
    static final class Callback implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback,
            UnifiedRewardedCallback, UnifiedBannerParams {
        /**
         * Prefix on every printed line; the test passes the adapter's simple class name, so output
         * from different adapters can be told apart.
         */
        final String name;
        Callback(String name) { this.name = name; }
        /**
         * Every event ends up here as one line of the form "name: event" on standard output.
         */
        void print(String event) { System.out.println(name + ": " + event); }
        /**
         * Banner-style load that carries a size; for example, width 320 and height 50 print
         * "loaded 320x50".
         */
        public void onAdLoaded(View view, int width, int height) { print("loaded " + width + "x" + height); }
        /**
         * Prints the view's simple class name instead of a size.
         */
        public void onAdLoaded(View view) { print("loaded " + view.getClass().getSimpleName()); }
        public void onAdLoaded() { print("loaded"); }
        public void onAdLoadFailed(LoadingError error) { print("load failed: " + error); }
        public void onAdClicked() { print("clicked"); }
        /**
         * code is an Object so adapters can pass an int, an enum or null; a null code prints as
         * "error null: ...".
         */
        public void printError(String message, Object code) { print("error " + code + ": " + message); }
        public void onAdShown() { print("shown"); }
        public void onAdClosed() { print("closed"); }
        public void onAdShowFailed() { print("show failed"); }
        public void onAdFinished() { print("finished"); }
        /**
         * Fixed banner limits handed to the banner adapter: no smart banners, leaderboard
         * requested, and at most 728 by 90. The Context is never consulted.
         */
        public boolean useSmartBanners(Context context) { return false; }
        public boolean needLeaderBoard(Context context) { return true; }
        public int getMaxWidth(Context context) { return 728; }
        public int getMaxHeight(Context context) { return 90; }
    }

    @Test
    public void run() throws Exception {
        // Robolectric builds an Activity and runs it through create, start and resume, so the
        // adapters get a live context without a device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One config is shared by all four adapters, and only its placement id is set.
        FacebookNetwork.FacebookNetworkConfig config = new FacebookNetwork.FacebookNetworkConfig();
        config.placementId = "example_placement";
        // The order matters only for the output: each adapter is loaded, possibly shown, and
        // destroyed before the next one.
        UnifiedAd[] ads = {new FacebookBanner(), new FacebookMrec(), new FacebookInterstitial(), new FacebookRewardedAd()};
        for (UnifiedAd ad : ads) {
            Callback callback = new Callback(ad.getClass().getSimpleName());
            // The same Callback fills the callback slot and, for banners, the params slot; config
            // carries the placement id.
            ad.load(activity, callback, config, callback);
            // Only fullscreen adapters have show, so the banner and mrec are only loaded.
            if (ad instanceof UnifiedFullscreenAd) {
                ((UnifiedFullscreenAd) ad).show(activity, callback);
            }
            // Destroyed whether or not load reported success, so no adapter outlives its pass of
            // the loop.
            ad.onDestroy();
        }
        // Fresh config whose placementId is left null; whatever the interstitial reports for that
        // case is printed under this label.
        Callback failing = new Callback("FacebookInterstitial without placement");
        new FacebookInterstitial().load(activity, failing, new FacebookNetwork.FacebookNetworkConfig(), failing);

        // Hand-written wire-format bytes that are fed to the AdSettings parser.
        byte[] bytes = {10, 4, 'm', 'a', 'i', 'n', 16, 1, 42, 5, 'c', 'o', 'i', 'n', 's'};
        // parsePartialFrom accepts a message even when required fields are missing, and the empty
        // registry means no extensions are recognised.
        AdSettings settings = AdSettings.parser().parsePartialFrom(CodedInputStream.newInstance(bytes), ExtensionRegistryLite.getEmptyRegistry());
        // Re-encodes the parsed message; the Arrays.equals below prints true only if the length
        // and every byte match the input.
        byte[] again = settings.toByteArray();
        System.out.println("AdSettings name=" + settings.getName() + ", " + again.length + " bytes re-encoded, same bytes: "
                + Arrays.equals(bytes, again));
    }
}
