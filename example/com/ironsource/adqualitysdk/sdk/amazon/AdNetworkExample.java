/*
 * Runs the ad-network side on input it builds itself. It prints the probe classes, then reads the
 * Tapjoy version and the fields of a placement, its placement data and a split view through
 * TapjoyJsApi. It then checks that WebViewClientHelper finds a WebView's clients both through the
 * direct getters and by walking fields. The second lookup swaps the settings in the process-wide
 * SettingsRegistry and restores them afterwards, so later callers see the defaults again.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The ad-network half of the example (run from app.tasks.Example): the probes, the Tapjoy
 * readers and the WebView helper, on input it makes itself.
 */
public final class AdNetworkExample {
    /**
     * Only the static run is meant to be used, so no instance is made.
     */
    private AdNetworkExample() {
    }

    public static void run() {
        System.out.println("SDK classes that mark a network: " + new AudioProbe().getProbeClass().getName() + ", "
                + new SmaatoProbe().getProbeClass().getName() + ", " + new SystemProbe().getProbeClass().getName() + ", "
                + new SystemProbe.RewardProbe().getProbeClass().getName());

        System.out.println("Tapjoy SDK version: " + new TapjoyJsApi("tapjoy").getVersion());

        // The empty listeners are only compared by identity with ==, to show that the placement
        // kept exactly these objects.
        TJPlacementListener listener = new TJPlacementListener() {
        };
        TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        };
        TJPlacement placement = new TJPlacement("level_complete", listener);
        TJPlacementData data = new TJPlacementData("level_complete", "https://ads.example/offer/7", "{\"offer\":7}");
        // The video listener is read before the assignment, and String.valueOf prints a null as
        // "null".
        String before = String.valueOf(TapjoyJsApi.videoListenerOf(placement));
        TapjoyJsApi.assignVideoListener(placement, videoListener);
        System.out.println("Tapjoy placement: name " + TapjoyJsApi.nameOf(placement)
                + ", listener kept " + (TapjoyJsApi.listenerOf(placement) == listener)
                + ", video listener " + before + " then set " + (TapjoyJsApi.videoListenerOf(placement) == videoListener));
        System.out.println("Tapjoy data: placement " + TapjoyJsApi.placementNameOf(data) + ", url " + TapjoyJsApi.urlOf(data)
                + ", response " + TapjoyJsApi.httpResponseOf(data)
                + "; split view last url " + TapjoyJsApi.lastUrlOf(new TJSplitWebView("https://ads.example/closed")));

        // The Robolectric application serves as the WebView's context.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewClient client = new WebViewClient();
        WebChromeClient chromeClient = new WebChromeClient();
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        System.out.println("clients read directly: WebViewClient found " + (WebViewClientHelper.getWebViewClient(webView) == client)
                + ", WebChromeClient found " + (WebViewClientHelper.getWebChromeClient(webView) == chromeClient));
        // The current settings are saved here so they can be put back once the field-walk lookup
        // has run.
        Settings directGetters = SettingsRegistry.getInstance().getSettings();
        // Turns off both direct getters. Empty paths let a walk take any field, and it goes three
        // fields deep.
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of(), 3, List.of(), 3));
        System.out.println("clients found through the WebView's fields: WebViewClient found "
                + (WebViewClientHelper.getWebViewClient(webView) == client)
                + ", WebChromeClient found " + (WebViewClientHelper.getWebChromeClient(webView) == chromeClient));
        SettingsRegistry.getInstance().setSettings(directGetters);

        // Checked before wrapping, so the same WebView reports first its plain client and then a
        // wrapper around that same client.
        boolean plain = WebViewClientHelper.isWrappedClient(webView);
        webView.setWebViewClient(new WebViewClientWrapper(null, client));
        System.out.println("client wrapped: plain client " + plain + ", wrapper " + WebViewClientHelper.isWrappedClient(webView));
    }
}
