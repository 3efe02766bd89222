/*
 * Checks the helpers that reach into ad network SDKs and WebViews. Probe classes report the SDK
 * class they look for, and TapjoyJsApi reads fields of placement, placement-data and split-view
 * objects. WebViewClientHelper recovers a WebView's clients either directly or by walking fields,
 * and the registry's Settings choose between the two. The defaults are captured when the test
 * instance is built and restored after each test, so one test's settings never leak into the next.
 * Each test gets a fresh WebView with known client instances to compare against.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ogury.ad.OguryReward;
import com.smaato.sdk.core.SmaatoSdk;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.Tapjoy;

import io.presage.Presage;

import net.pubnative.lite.sdk.HyBid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    /**
     * Read before any test swaps settings, so restoreSettings can put back what the registry
     * started with.
     */
    private final Settings defaults = SettingsRegistry.getInstance().getSettings();
    private WebView webView;
    private final WebViewClient client = new WebViewClient();
    private final WebChromeClient chromeClient = new WebChromeClient();

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
    }

    @After
    public void restoreSettings() {
        SettingsRegistry.getInstance().setSettings(defaults);
    }

    @Test
    public void probesNameTheirNetworksSdkClass() {
        assertSame(HyBid.class, new AudioProbe().getProbeClass());
        assertSame(SmaatoSdk.class, new SmaatoProbe().getProbeClass());
        assertSame(Presage.class, new SystemProbe().getProbeClass());
        assertSame(OguryReward.class, new SystemProbe.RewardProbe().getProbeClass());
    }

    @Test
    public void tapjoyVersionComesFromTheSdk() {
        // The version must come from the SDK itself, whatever string the constructor is given.
        assertEquals(Tapjoy.getVersion(), new TapjoyJsApi("given").getVersion());
    }

    @Test
    public void tapjoyReadersReadPlacementDataAndSplitView() {
        TJPlacementListener listener = new TJPlacementListener() {
        };
        TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        };
        TJPlacement placement = new TJPlacement("level_complete", listener);
        // A placement starts with no video listener, so the reader returns null until one is
        // assigned.
        assertNull(TapjoyJsApi.videoListenerOf(placement));
        TapjoyJsApi.assignVideoListener(placement, videoListener);
        assertSame(videoListener, TapjoyJsApi.videoListenerOf(placement));
        assertEquals("level_complete", TapjoyJsApi.nameOf(placement));
        assertSame(listener, TapjoyJsApi.listenerOf(placement));
        TJPlacementData data = new TJPlacementData("shop", "https://ads.example/7", "{}");
        assertEquals("shop", TapjoyJsApi.placementNameOf(data));
        assertEquals("https://ads.example/7", TapjoyJsApi.urlOf(data));
        assertEquals("{}", TapjoyJsApi.httpResponseOf(data));
        assertEquals("https://ads.example/end", TapjoyJsApi.lastUrlOf(new TJSplitWebView("https://ads.example/end")));
    }

    // The direct path
    @Test
    public void clientsAreReadDirectly() {
        assertSame(client, WebViewClientHelper.getWebViewClient(webView));
        assertSame(chromeClient, WebViewClientHelper.getWebChromeClient(webView));
    }

    // The reflective path
    @Test
    public void clientsAreFoundThroughTheFieldsWhenSettingsTurnTheDirectPathOff() {
        // Both flags are false here and both walk limits are 3, which the test relies on to reach
        // each client through fields.
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of(), 3, List.of(), 3));
        assertSame(client, WebViewClientHelper.getWebViewClient(webView));
        assertSame(chromeClient, WebViewClientHelper.getWebChromeClient(webView));
    }

    @Test
    public void aWalkThatFindsNothingEndsInTheHelpersException() {
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of(), 3, List.of(), 3));
        // A lookup that succeeds comes first, so the later failures come from the narrower
        // settings and not from the WebView.
        WebViewClientHelper.getWebViewClient(webView);
        // One field deep holds no client: the direct path would still have found it. The helper's
        // message is hidden data, so the exception it ends in is the one of building that message.
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of(), 1, List.of(), 1));
        assertThrows(UnsupportedEncodingException.class, () -> WebViewClientHelper.getWebViewClient(webView));
        // Keeping the walk at 3 but giving the name list only mContext also leaves the chrome
        // client lookup without a result.
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of("mContext"), 3, List.of(), 3));
        assertThrows(UnsupportedEncodingException.class, () -> WebViewClientHelper.getWebChromeClient(webView));
    }

    /**
     * Counts destroy calls in a static counter, so WebViews created inside the helper are counted
     * as well as the test's own.
     */
    @Implements(WebView.class)
    public static class CountingWebView extends ShadowWebView {
        static int destroyed;

        @Implementation
        protected void destroy() {
            super.destroy();
            destroyed++;
        }
    }

    @Test
    @Config(shadows = CountingWebView.class)
    public void theFirstWrapDestroysItsProbeWebViews() throws Exception {
        // Sets the helper's three static flags back to true through reflection, so its first-use
        // work runs again in this test regardless of earlier tests.
        for (String flag : new String[]{"needsInit", "needsWebViewCheck", "needsChromeCheck"}) {
            Field field = WebViewClientHelper.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, true);
        }
        WebViewClientHelper.getWebViewClient(webView);
        WebViewClientHelper.getWebChromeClient(webView);
        SettingsRegistry.getInstance().setSettings(new Settings(false, false, List.of(), 3, List.of(), 3));
        WebViewClientHelper.getWebViewClient(webView);
        // Expects three destroyed WebViews from the lookups above, made with the three flags set.
        assertEquals(3, CountingWebView.destroyed);
    }

    @Test
    public void onlyAWrapperCountsAsAWrappedClient() {
        // A plain WebViewClient does not count as wrapped; a WebViewClientWrapper around it does,
        // even with a null first argument.
        assertFalse(WebViewClientHelper.isWrappedClient(webView));
        webView.setWebViewClient(new WebViewClientWrapper(null, client));
        assertTrue(WebViewClientHelper.isWrappedClient(webView));
    }
}
