package com.ironsource.adqualitysdk.sdk.amazon;

import java.util.List;

/**
 * How the WebView helper reaches a WebView's clients: directly through the WebView's getters, or
 * by walking its fields. Paths name the fields a walk may take (empty: any field); a depth is how
 * many fields deep it goes. The chrome paths and depth serve the walk inside a client found.
 */
public final class Settings {
    private final boolean webViewDirect;
    private final boolean chromeDirect;
    private final List<String> webViewPaths;
    private final int webViewDepth;
    private final List<String> chromePaths;
    private final int chromeDepth;

    public Settings(boolean webViewDirect, boolean chromeDirect, List<String> webViewPaths, int webViewDepth,
                    List<String> chromePaths, int chromeDepth) {
        this.webViewDirect = webViewDirect;
        this.chromeDirect = chromeDirect;
        this.webViewPaths = webViewPaths;
        this.webViewDepth = webViewDepth;
        this.chromePaths = chromePaths;
        this.chromeDepth = chromeDepth;
    }

    boolean isWebViewDirect() {
        return webViewDirect;
    }

    boolean isChromeDirect() {
        return chromeDirect;
    }

    List<String> getWebViewPaths() {
        return webViewPaths;
    }

    int getWebViewDepth() {
        return webViewDepth;
    }

    List<String> getChromePaths() {
        return chromePaths;
    }

    int getChromeDepth() {
        return chromeDepth;
    }
}
