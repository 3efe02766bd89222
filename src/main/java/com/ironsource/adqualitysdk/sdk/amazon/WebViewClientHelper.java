package com.ironsource.adqualitysdk.sdk.amazon;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClientHelper {
    private static int cursor = 1;
    private static int sequence = 0;
    private static boolean needsInit = true;
    private static boolean needsWebViewCheck = true;
    private static boolean webViewReplaceable = false;
    private static boolean needsChromeCheck = true;
    private static boolean chromeReplaceable = false;
    private static ClientState webViewState = new ClientState();
    private static ClientState chromeState = new ClientState();

    // Checks whether a wrapper set on a fresh WebView is handed back unchanged by getWebViewClient()
    private static boolean isWebViewClientReplaceable(Context context) {
        int i = cursor + 37;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 36 / 0;
        }
        if (needsWebViewCheck) {
            needsWebViewCheck = false;
            try {
                final WebView webView = new WebView(context);
                WebViewClient myClient = new WebViewClient() {};

                final WebViewClientWrapper wrapper = new WebViewClientWrapper(null, myClient);
                webView.setWebViewClient(wrapper);
                webViewReplaceable = wrapper == webView.getWebViewClient();
                webView.destroy();
            } catch (Throwable t) {
                ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                        decodeString("", new int[]{}, false).intern(), t, false);
            }
        }
        boolean replaceable = webViewReplaceable;
        int i3 = sequence + 19;
        cursor = i3 % 128;
        if (i3 % 2 != 0) {
            return replaceable;
        }
        Object obj = null;
        obj.hashCode();
        return replaceable;
    }

    // Checks whether a wrapper set on a fresh WebView is handed back unchanged by getWebChromeClient()
    private static boolean isWebChromeClientReplaceable(Context context) {
        if (needsChromeCheck) {
            needsChromeCheck = false;

            final WebView webView = new WebView(context);
            final WebChromeClient myClient = new WebChromeClient() {};
            final WebChromeClientWrapper wrapper = new WebChromeClientWrapper(null, myClient);

            webView.setWebChromeClient(wrapper);

            boolean replaceable;
            if (wrapper == webView.getWebChromeClient()) {
                int i = cursor + 69;
                sequence = i % 128;
                int i2 = i % 2;
                replaceable = true;
            } else {
                replaceable = false;
            }
            webView.destroy();
            chromeReplaceable = replaceable;
        }
        boolean replaceable = chromeReplaceable;
        int i3 = sequence + 83;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 25 / 0;
            return replaceable;
        }
        return replaceable;
    }

    private synchronized static Settings currentSettings() {
        int i = sequence + 49;
        cursor = i % 128;
        if (i % 2 != 0) {
            Settings settings = SettingsRegistry.getInstance().getSettings();
            int i2 = cursor + 105;
            sequence = i2 % 128;
            if (i2 % 2 == 0) {
                return settings;
            }
            Object obj = null;
            obj.hashCode();
            return settings;
        }
        SettingsRegistry.getInstance().getSettings();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    public static void loadWrapped(WebView webView, String content) {
        int i = cursor + 105;
        sequence = i % 128;
        int i2 = i % 2;
        if (webView != null) {
            if (webView.getHandler() == null) {
                int i3 = sequence + 93;
                cursor = i3 % 128;
                int i4 = i3 % 2;
                if (webView.getRootView() == null) {
                    return;
                }
            }
            webView.loadUrl(new StringBuilder()
                    .append(decodeString("", new int[]{}, true).intern()).append(content)
                    .append(decodeString("", new int[]{}, false).intern()).toString());
        }
    }

    /**
     * Get a flag to check if webView is wrapped
     *
     * @param webView the web view to inspect
     * @return True - if webView is wrapped, False - if webView not wrapped
     */
    public static boolean isWrappedClient(WebView webView) {
        int i = sequence + 25;
        cursor = i % 128;
        int i2 = i % 2;
        boolean z = getWebViewClient(webView) instanceof WebViewClientWrapper;
        int i3 = sequence + 1;
        cursor = i3 % 128;
        if (i3 % 2 != 0) {
            return z;
        }
        int i4 = 4 / 0;
        return z;
    }

    private static <T> LookupResult<T> lookupObject(Object source, ResultMatcher matcher, final List<String> paths, int maxDepth) {
        LookupResult result = ReflectionFacade.getInstance().getFinder().find(
                source,
                matcher,
                new FieldProvider() {
                    @Override
                    public Field[] getFields(Object obj) {
                        ReflectionFacade.getInstance().prepare();
                        return FieldScanner.scanFields(obj.getClass(), true, -1, paths);
                    }
                },
                paths,
                maxDepth
        );
        int i = sequence + 21;
        cursor = i % 128;
        if (i % 2 != 0) {
            return result;
        }
        int i2 = 8 / 0;
        return result;
    }

    private static ResultMatcher webViewMatcher() {
        ResultMatcher matcher = new ResultMatcher() {
            @Override
            public boolean matches(LookupResult result) {
                return WebViewClient.class.equals(result.getField().getType());
            }
        };
        int i = cursor + 77;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 5 / 0;
            return matcher;
        }
        return matcher;
    }

    private static ResultMatcher webChromeMatcher() {
        ResultMatcher matcher = new ResultMatcher() {
            @Override
            public boolean matches(LookupResult result) {
                return WebChromeClient.class.equals(result.getField().getType());
            }
        };
        int i = sequence + 123;
        cursor = i % 128;
        if (i % 2 != 0) {
            return matcher;
        }
        Object obj = null;
        obj.hashCode();
        return matcher;
    }

    // Records whether the client is reachable directly (ready) or through a nested object (done)
    private static <T> ClientState createClientState(WebView webView, T client, ResultMatcher matcher) {
        ClientState state = new ClientState();

        LookupResult result =
                findClient(webView, matcher, currentSettings().getWebViewPaths(), currentSettings().getWebViewDepth());

        if (result != null) {
            int i = cursor + 49;
            sequence = i % 128;
            int i2 = i % 2;
            Object client2 = result.getObject();
            if (client2 != client) {
                LookupResult nested = findObject(client2, matcher, currentSettings().getChromePaths(), currentSettings().getChromeDepth());
                if (nested != null) {
                    int i3 = cursor + 85;
                    sequence = i3 % 128;
                    if (i3 % 2 != 0) {
                        nested.getObject();
                        Object obj = null;
                        obj.hashCode();
                    }
                    if (nested.getObject() == client) {
                        state.markDone();
                    }
                }
            } else {
                int i3 = cursor + 85;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                state.markReady();
                int i5 = cursor + 45;
                sequence = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        return state;
    }

    private static <T> LookupResult<T> findClient(WebView webView, ResultMatcher matcher, List<String> paths, int maxDepth) {
        int i = cursor + 45;
        sequence = i % 128;
        int i2 = i % 2;
        LookupResult<T> result = lookupObject(webView, matcher, paths, maxDepth);
        int i3 = cursor + 111;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    private static <T> LookupResult<T> findObject(T client, ResultMatcher matcher, List<String> paths, int maxDepth) {
        int i = sequence + 17;
        cursor = i % 128;
        if (i % 2 != 0) {
            return lookupObject(client, matcher, paths, maxDepth);
        }
        lookupObject(client, matcher, paths, maxDepth);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static LookupResult<WebViewClient> wrapWebViewClient(WebView webView) {
        int i = sequence + 123;
        cursor = i % 128;
        if (i % 2 != 0) {
            initClients(webView.getContext());
            LookupResult<WebViewClient> result = wrapClient(webView, webViewMatcher(), webViewState);
            int i2 = sequence + 87;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
        initClients(webView.getContext());
        wrapClient(webView, webViewMatcher(), webViewState);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static LookupResult<WebChromeClient> wrapWebChromeClient(WebView webView) {
        int i = sequence + 11;
        cursor = i % 128;
        if (i % 2 != 0) {
            initClients(webView.getContext());
            LookupResult<WebChromeClient> result = wrapClient(webView, webChromeMatcher(), chromeState);
            int i2 = sequence + 75;
            cursor = i2 % 128;
            if (i2 % 2 != 0) {
                return result;
            }
            int i3 = 28 / 0;
            return result;
        }
        initClients(webView.getContext());
        wrapClient(webView, webChromeMatcher(), chromeState);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static <T> LookupResult<T> wrapClient(WebView webView, ResultMatcher matcher, ClientState state) {
        try {
            if (!state.isSettled()) {
                int i = cursor + 55;
                sequence = i % 128;
                int i2 = i % 2;
                return null;
            }
            LookupResult result =
                    findClient(webView, matcher, currentSettings().getWebViewPaths(), currentSettings().getWebViewDepth());
            if (state.isDone() && result != null) {
                int i = sequence + 73;
                cursor = i % 128;
                int i2 = i % 2;
                Object client = result.getObject();
                if ((client == null) || client.getClass().equals(result.getField().getType())) {
                    return result;
                }
                result = findObject(client, matcher, currentSettings().getChromePaths(), currentSettings().getChromeDepth());
            }
            return result;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                    decodeString(null, new int[]{}, true).intern(), e, false);
            return null;
        }
    }

    private static void initClients(Context context) {
        int i = sequence + 37;
        cursor = i % 128;
        int i2 = i % 2;
        if (needsInit) {
            needsInit = false;
            try {
                final WebView webView = new WebView(context);
                final WebViewClientWrapper clientWrapper = new WebViewClientWrapper(null, new WebViewClient() {});
                webView.setWebViewClient(clientWrapper);

                final WebChromeClientWrapper chromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
                webView.setWebChromeClient(chromeClientWrapper);

                webViewState = createClientState(webView, clientWrapper, webViewMatcher());
                chromeState = createClientState(webView, chromeClientWrapper, webChromeMatcher());
                webView.destroy();
                return;
            } catch (Throwable t) {
                ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                        decodeString("", new int[]{}, true).intern(), t, false);
            }
        }
        int i3 = cursor + 65;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        int i = sequence + 123;
        cursor = i % 128;
        int i2 = i % 2;
        if (currentSettings().isWebViewDirect()) {
            int i3 = cursor + 69;
            sequence = i3 % 128;
            int i4 = i3 % 2;
            if (isWebViewClientReplaceable(webView.getContext())) {
                return webView.getWebViewClient();
            }
        }
        LookupResult<WebViewClient> result = wrapWebViewClient(webView);
        if (result == null) {
            throw new RuntimeException(decodeString("", new int[]{}, true).intern());
        }
        return result.getObject();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        WebChromeClient chromeClient;
        if (!currentSettings().isChromeDirect() || !isWebChromeClientReplaceable(webView.getContext())) {
            LookupResult<WebChromeClient> result = wrapWebChromeClient(webView);
            if (result == null) {
                throw new RuntimeException(decodeString("", new int[]{}, false).intern());
            }
            chromeClient = result.getObject();
        } else {
            chromeClient = webView.getWebChromeClient();
            int i = sequence + 113;
            cursor = i % 128;
            int i2 = i % 2;
        }
        int i3 = cursor + 71;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return chromeClient;
    }

    private static char[] charTable;

    static {
        initCharTable();
        int i = cursor + 111;
        sequence = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static void initCharTable() {
        charTable = "".toCharArray();
    }

    private static String decodeString(String inputString, int[] requestKeys, boolean reverseFormat) {
        try {
            byte[] bytes = inputString != null ? inputString.getBytes("") : null;
            synchronized (ByteCipher.lock) {
                int pos = requestKeys[0];
                int length = requestKeys[1];
                int type = requestKeys[2];
                int keyLen = requestKeys[3];
                char[] baseCharArray = new char[length];
                System.arraycopy(charTable, pos, baseCharArray, 0, length);
                if (bytes != null) {
                    char[] result = new char[length];
                    int cursor = 0;
                    int seed = 0;
                    while (true) {
                        ByteCipher.index = cursor;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        if (bytes[ByteCipher.index] == 1) {
                            result[ByteCipher.index] = (char) (((baseCharArray[ByteCipher.index] << 1) + 1) - seed);
                        } else {
                            result[ByteCipher.index] = (char) ((baseCharArray[ByteCipher.index] << 1) - seed);
                        }
                        seed = result[ByteCipher.index];
                        cursor = ByteCipher.index + 1;
                    }
                    baseCharArray = result;
                }
                if (keyLen > 0) {
                    char[] tempResult = new char[length];
                    System.arraycopy(baseCharArray, 0, tempResult, 0, length);
                    System.arraycopy(tempResult, 0, baseCharArray, length - keyLen, keyLen);
                    System.arraycopy(tempResult, keyLen, baseCharArray, 0, length - keyLen);
                }
                if (reverseFormat) {
                    char[] tempResult2 = new char[length];
                    int temp = length - 1;
                    int cursor2 = 0;
                    while (true) {
                        ByteCipher.index = cursor2;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        tempResult2[ByteCipher.index] = baseCharArray[temp - ByteCipher.index];
                        cursor2 = ByteCipher.index + 1;
                    }
                    baseCharArray = tempResult2;
                }
                if (type > 0) {
                    int cursor3 = 0;
                    while (true) {
                        ByteCipher.index = cursor3;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        baseCharArray[ByteCipher.index] = (char) (baseCharArray[ByteCipher.index] - requestKeys[2]);
                        cursor3 = ByteCipher.index + 1;
                    }
                }
                String result2 = new String(baseCharArray);
                return result2;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class ClientState {
        private boolean ready;
        private boolean done;

        private ClientState() {
            this.ready = false;
            this.done = false;
        }

        private boolean isReady() {
            return this.ready;
        }

        final void markDone() {
            this.done = true;
        }

        final void markReady() {
            this.ready = true;
        }

        final boolean isSettled() {
            return isReady() || isDone();
        }

        final boolean isDone() {
            return this.done;
        }
    }
}
