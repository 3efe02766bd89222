package com.ironsource.adqualitysdk.sdk.amazon;

import android.webkit.WebViewClient;

/**
 * A WebViewClient set in place of another one, which it keeps.
 */
final class WebViewClientWrapper extends WebViewClient implements Unwrappable {
    private final BidCallback callback;
    private final WebViewClient client;

    WebViewClientWrapper(BidCallback callback, WebViewClient client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public Object unwrap() {
        return client;
    }
}
