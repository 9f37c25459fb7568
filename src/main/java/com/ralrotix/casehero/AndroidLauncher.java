/*
 * Hosts the libGDX game on Android and wires it to the platform services. On non-debuggable builds
 * onCreate starts a license check and compares the signing certificate, closing the Activity on a
 * mismatch. It then builds CaseHeroGame with an AndroidPlatform whose sessionId is the app's
 * version code, and only afterwards creates GameBackend, whose constructor reads gameContext. The
 * game view is placed in a fullscreen RelativeLayout. onActivityResult routes results to the
 * billing helper and then to sign-in handling, onStart and onStop resume and interrupt the
 * Firebase database connection, and onDestroy disposes the billing helper.
 */
package com.ralrotix.casehero;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.RepoManager;
import com.license.checker.core.LicenseChecker;
import com.ralrotix.casehero.billing.BillingHelper;

public class AndroidLauncher extends AndroidApplication {
    /**
     * Created in onCreate after gameContext; onActivityResult and onDestroy dereference it and its
     * billing field without a null check.
     */
    public GameBackend gameBackend;
    /**
     * Game passed to initializeForView; onStop reads its backend to decide whether to interrupt
     * the database.
     */
    CaseHeroGame gameContext;

    private RelativeLayout rootLayout;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded once startup
        // code needs them.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App License Checker:
        int debugFlags = getApplicationContext().getApplicationInfo().flags;
        // Masks off every flag except FLAG_DEBUGGABLE, so the result is 0 only when the build is
        // not debuggable.
        debugFlags &= ApplicationInfo.FLAG_DEBUGGABLE;
        boolean notDebuggable = debugFlags == 0;
        // License and signature checks only run in non-debuggable builds:
        if (notDebuggable) {
            // The checker is configured field by field and started only once its key, signature
            // and callback are in place.
            final LicenseChecker licenseChecker = new LicenseChecker (this);
            licenseChecker.licensingEnabled = true;
            licenseChecker.licenseKey = "MIIBIjANBgkqhkiG9w0PXVQPWBYAJQ6AYYRIUgVACWUBfRn9cKGhFQ6crQ5R/yiafHa6Ms72tm/J4W3Oy6Sls+jL1nC+ni3g4SRJecJXg1o0bYWKC0qPCqlHvE3J7svXRz64eHC1KK4+eyyA+1z+gZ8OBLKBG7OgJiPNJJMcgFo6QrPPDCFwIaND26xfpUzIkTMu/Jcq6yqcNRA07JUp8gersIJvyAg2xYwSmjNIGPwmbG8l8E3sA/INMwmTJUzzYqvLOvtayYC2qLrXM2RF/OOuXxkPqcYmOBOdn43zG4bSS62TmMyS9++f2fjDaF0s+Ijz+nhvu8F6YzLsJeDnRfrPl+Lbcr1Z9Fidgw5ReunUlevtcDI22otn72cAKryg1ZJXNNCV";
            licenseChecker.signatureCheckEnabled = true;
            licenseChecker.signature = "ejEuUhXlVysbRDsipLTidP80VVE=";
            licenseChecker.callback = new LicenseCheckCallback(this);
            if (licenseChecker.callback != null) {
                licenseChecker.start(licenseChecker.callback);
            } else {
                licenseChecker.start(new LicenseChecker.DefaultCallback(licenseChecker));
            }
            try {
                // GET_SIGNATURES makes the returned PackageInfo carry the signing certificates;
                // only the first one is compared.
                PackageInfo packageInfo = getPackageManager ().getPackageInfo (getPackageName (), PackageManager.GET_SIGNATURES);

                // Close the app when the signing certificate does not match
                if (!packageInfo.signatures [0].toCharsString ().equals ("308202d5308201bda00302010202045be2d4da300d06092a864886f70d01010b0500301a311830160603550403130f53746576656e20466c6175746e65723020170d3136303330363038323532305a180f32313136303231313038323532305a301a311830160603550403130f53746576656e20466c6175746e657230820122300d06092a864886f70d01010105000382010f003082010a0282010100c38c84c0d8cbe970a188ebe782dd0e2b226ae52c748637052414ae4d4e305cb039a84ecb4610ac246ecdafa5ef1bc721e07a2ccaf441c1a6b9cce509d028c8d52f52ea95123f75b682c3b0dc50cda77ed15c5e012c6d0bf7411cc4eeff33d40589d004198b0cebd1e9e346dda8685c159abca38aaeeb5fb897352ab58d92c9ac56ce93e45c6f198b2f391a1388b258bd8f11db6ad1b589bce70a4e28c75dd090505625e11579d05f49c90ac29ccd072bb986d46db65279a23c29e4bdc95a23275c53668edd17c2b2ace4179aaf0cfe393eafe49f49f5dba514cab43f59b8dbd9e8471e4db4f3293422cae4aefd4e3ac14c0a6750f92ff179d34bd09093f90fe10203010001a321301f301d0603551d0e041604149b2a0e6b321ba90165acee794b0e627d9813df20300d06092a864886f70d01010b05000382010100b5937f5a2efacee511431a0667be2e58ae472e042ec52ed6c3688a0d06f7f36b8aaba16f9303d674e67f0d140b7432c6e4ab26c20c9934343a85f1c5d2d3ba129cb4f78c62ab4589f8074fc407a547f871e9e44e2d43a7b334c53c635a57a07207415d9ab7752837558ef0991a7fa3137738fc9be975048efdaf3d240d61de22e62bbed60ff3aa89accec1c9ddbda043382721b81a4b949cabd012af6560dc0338d13265b54e3c46147718af1f4fde32e78389f60aa794be3b68dab937838e96418ea6eae3f84c51fe464bb0a50f651b34ea98bcb93feb8ae6a00b00103964a731aa957f0238703da70b4c8b35b625976ec27f041de821f63fcfdab1a2c79bcb")) {
                    // Skips finish when the Activity is already closing.
                    if (!isFinishing()) {
                        finish ();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Own package could not be looked up
                if (!isFinishing()) {
                    finish ();
                }
            }
        }

        // Must exist before GameBackend is built, because GameBackend's constructor hands
        // launcher.gameContext to its superclass.
        gameContext = new CaseHeroGame();

        // AndroidPlatform gets this Activity so platform calls can use it as their context.
        gameContext.platform = new AndroidPlatform(this);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // sessionId takes the integer versionCode; if the lookup fails the stack trace is
            // printed and sessionId keeps its earlier value.
            gameContext.platform.sessionId = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // GameBackend builds billing, auth and ads against this Activity and calls init at the end
        // of its constructor.
        gameBackend = new GameBackend(this);

        rootLayout = new RelativeLayout(this);

        // Fullscreen without a title bar:
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both value and mask so only that bit changes, and
        // FORCE_NOT_FULLSCREEN is cleared so it cannot keep the status bar shown.
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // A default AndroidApplicationConfiguration is used; the libGDX view is wrapped in
        // rootLayout rather than set as content directly.
        View view = initializeForView(gameContext, new AndroidApplicationConfiguration());

        rootLayout.addView(view);

        setContentView(rootLayout);
    }

    /**
     * The billing helper sees every result first. Request code 1002 is the sign-in flow launched
     * in GameBackend.launchSignIn, and anything still unhandled goes to super.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        GameBackend gameBackend = this.gameBackend;
        // handleActivityResult returns true when the result belongs to a billing request;
        // billingHelper must still be set, which is no longer the case after onDestroy.
        boolean handled = gameBackend.billing.billingHelper.handleActivityResult(requestCode, resultCode, data);
        if (!handled && requestCode == 1002) {
            // Result of the sign-in flow
            AuthManager auth = gameBackend.auth;
            // response may be null, so both it and its error are checked before errorCode is read.
            IdpResponse response = IdpResponse.fromResultIntent(data);
            // A successful sign-in needs no action here; only failures show a toast through
            // reportError.
            if (resultCode != RESULT_OK) {
                // Error code 1 means there is no network
                if (response != null && response.error != null && response.error.errorCode == 1) {
                    auth.launcher.gameBackend.reportError("No internet connection");
                } else {
                    auth.launcher.gameBackend.reportError("There was an error");
                }
            }
            // Request 1002 is marked handled on success as well, so super never receives it.
            handled = true;
        }
        if (!handled) {
            // Only results neither billing nor sign-in claimed reach the default handling.
            super.onActivityResult (requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // ensureRepo makes sure the repo exists before resume is given it.
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDatabase.ensureRepo();
        RepoManager.resume(firebaseDatabase.repo);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Interrupts the connection only for a signed-in player; otherwise it is left as it is.
        if(gameContext.backend.api.isSignedIn()) {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            firebaseDatabase.ensureRepo();
            RepoManager.interrupt(firebaseDatabase.repo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dispose may throw BillingException, which is only logged; billingHelper is set to null
        // in both cases, so later code finds no helper.
        BillingSetup billing = gameBackend.billing;
        if (billing.billingHelper != null) {
            try {
                billing.billingHelper.dispose();
            } catch (BillingHelper.BillingException e) {
                e.printStackTrace();
            }
        }
        billing.billingHelper = null;
    }
}
