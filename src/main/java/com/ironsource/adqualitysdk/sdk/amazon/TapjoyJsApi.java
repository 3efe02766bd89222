/*
 * Adapts the Tapjoy SDK to the AdapterBase contract. It reports Tapjoy's version, builds a table
 * of named callbacks, and maps name strings to Tapjoy classes. Most callbacks read a value from a
 * Tapjoy object: a placement name, URL, HTTP response, listener, or the last URL of a split web
 * view. One callback installs a video listener instead. Each callback goes through a
 * package-static wrapper to a private extractor that calls the Tapjoy method, and both layers
 * advance the shared stateA/stateB counters modulo 128. The table keys and class names are built
 * at runtime by two private string decoders, each of which holds a lock around its static cursor.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of AdapterBase. Every member except the constructor and the three overrides is
 * static, so the counters and the decoders are shared by all instances.
 */
public final class TapjoyJsApi extends AdapterBase {
    // Rolling counters whose parity drives the control-flow checks below
    private static int stateA = 1;
    /**
     * stateB is paired with stateA. Each update takes the other counter plus a constant and
     * reduces the sum modulo 128, so both counters stay within 0..127 as long as they start
     * non-negative.
     */
    private static int stateB = 0;
    /**
     * saltC through saltD are four 16-bit key chars mixed into every round of decryptString. saltA
     * and saltB feed the update of the second char of each pair; saltC and saltD feed the update
     * of the first.
     */
    private static char saltC = '\u76ef';
    private static char saltB = '\udbd8';
    private static char saltA = '\ue5a0';
    private static char saltD = '\uf34e';
    /**
     * decodeString copies its source slice from this pool by offset and length, so any edit to its
     * contents changes every name decoded from it.
     */
    private static char[] encodedChars = {};

    /**
     * Passes the version name straight to AdapterBase; no Tapjoy call happens here.
     */
    public TapjoyJsApi(String sdkVersionName) {
        super(sdkVersionName);
    }

    /**
     * Reads the placement's name through extractName. For example, with stateA at its initial 1,
     * the sum 94 is even, so stateB becomes 94 and the name is returned.
     */
    static String nameOf(TJPlacement placement) {
        int next = stateA + 93;
        stateB = next % 128;
        if (next % 2 == 0) {
            return extractName(placement);
        }
        extractName(placement);
        throw null;
    }

    /**
     * Sets stateA from stateB before delegating to extractHttpResponse, then recomputes it from
     * stateB + 57 to decide whether the response held by the placement data is returned.
     */
    static String httpResponseOf(TJPlacementData data) {
        stateA = (stateB + 51) % 128;
        String response = extractHttpResponse(data);
        int next = stateB + 57;
        stateA = next % 128;
        if (next % 2 != 0) {
            return response;
        }
        throw null;
    }

    /**
     * fetchListener is called before the parity of the sum is acted on, so the placement is
     * queried on every path. The listener is returned only when stateB + 83 is odd.
     */
    static TJPlacementListener listenerOf(TJPlacement placement) {
        int next = stateA + 85;
        stateB = next % 128;
        boolean odd = next % 2 != 0;
        TJPlacementListener listener = fetchListener(placement);
        if (odd) {
            int trap = 72 / 0;
        }
        next = stateB + 83;
        stateA = next % 128;
        if (next % 2 != 0) {
            return listener;
        }
        throw null;
    }

    /**
     * Straight-line wrapper around extractPlacementName. Because the callee rewrites stateA, the
     * final stateB is derived from the value the callee leaves behind, not from the one seen on
     * entry.
     */
    static String placementNameOf(TJPlacementData data) {
        stateA = (stateB + 19) % 128;
        String name = extractPlacementName(data);
        stateB = (stateA + 113) % 128;
        return name;
    }

    /**
     * Delegates to fetchVideoListener. Because that callee writes both counters, the stateA
     * computed afterwards depends on the stateB it leaves behind.
     */
    static TJPlacementVideoListener videoListenerOf(TJPlacement placement) {
        stateB = (stateA + 11) % 128;
        TJPlacementVideoListener listener = fetchVideoListener(placement);
        stateA = (stateB + 77) % 128;
        return listener;
    }

    /**
     * Returns extractUrl's result when stateB + 79 is odd. For example, stateB at 0 gives 79,
     * which is odd, so stateA becomes 79 and the URL is returned.
     */
    static String urlOf(TJPlacementData data) {
        int next = stateB + 79;
        stateA = next % 128;
        if (next % 2 != 0) {
            return extractUrl(data);
        }
        extractUrl(data);
        throw null;
    }

    /**
     * Installs the listener through applyVideoListener. Both counter writes target stateB; the
     * second is computed from stateA as the callee left it.
     */
    static void assignVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        stateB = (stateA + 69) % 128;
        applyVideoListener(placement, listener);
        stateB = (stateA + 97) % 128;
    }

    /**
     * Returns the last URL the split web view reports when stateA + 81 is even, then sets stateA
     * from the updated stateB.
     */
    static String lastUrlOf(TJSplitWebView view) {
        int next = stateA + 81;
        stateB = next % 128;
        if (next % 2 == 0) {
            String lastUrl = extractLastUrl(view);
            stateA = (stateB + 49) % 128;
            return lastUrl;
        }
        extractLastUrl(view);
        throw null;
    }

    /**
     * Both branches call Tapjoy.getVersion(), so the string returned is the linked library's
     * version whatever the counters hold.
     */
    @Override
    public final String getVersion() {
        int next = stateB + 11;
        stateA = next % 128;
        String version;
        if (next % 2 != 0) {
            version = Tapjoy.getVersion();
        } else {
            version = Tapjoy.getVersion();
            int trap = 31 / 0;
        }
        next = stateA + 5;
        stateB = next % 128;
        if (next % 2 == 0) {
            return version;
        }
        int trap = 31 / 0;
        return version;
    }

    @Override
    final Map<String, CheckResult> getHandlers() {
        // A new HashMap is built on every call, so a caller may change the map without affecting
        // later calls. Each key is interned, so equal key strings share one instance.
        Map<String, CheckResult> handlers = new HashMap<>();

        // Each handler takes its arguments from the list by position and casts them to the Tapjoy
        // type it expects. A list that is too short or holds another type fails with
        // IndexOutOfBoundsException or ClassCastException. No handler uses the BidCallback.
        handlers.put(decryptString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 16).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return placementNameOf((TJPlacementData) args.get(0));
            }
        });

        handlers.put(decryptString("", android.os.Process.getGidForName("") + 7).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return urlOf((TJPlacementData) args.get(0));
            }
        });

        handlers.put(decryptString("", 15 - (android.os.Process.myTid() >> 22)).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return httpResponseOf((TJPlacementData) args.get(0));
            }
        });

        handlers.put(decodeString("", new int[]{}, true).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return nameOf((TJPlacement) args.get(0));
            }
        });

        handlers.put(decryptString("", TextUtils.indexOf("", '0', 0) + 12).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return listenerOf((TJPlacement) args.get(0));
            }
        });

        handlers.put(decryptString("", 16 - Color.blue(0)).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return videoListenerOf((TJPlacement) args.get(0));
            }
        });

        // PointF.length(0, 0) is 0, so its sign is 0 and the length passed to decryptString for
        // this key is 16.
        float length = PointF.length(0.0F, 0.0F);
        handlers.put(decryptString("",
                16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                // The only two-argument handler: it takes the placement at index 0 and the
                // listener at index 1, and returns null because the setter yields no value.
                assignVideoListener((TJPlacement) args.get(0), (TJPlacementVideoListener) args.get(1));
                return null;
            }
        });

        handlers.put(decryptString("", Color.rgb(0, 0, 0) + 16777226).intern(), new CheckResult() {
            @Override
            public final Object check(List<Object> args, BidCallback callback) {
                return lastUrlOf((TJSplitWebView) args.get(0));
            }
        });

        // The map is fully populated before this parity step, so the counters never change which
        // entries it holds.
        int next = stateB + 65;
        stateA = next % 128;
        if (next % 2 != 0) {
            return handlers;
        }
        throw null;
    }

    @Override
    final Class resolveClass(String klassName) {
        int index;
        switch (klassName.hashCode()) {
            case -1983375197:
                // In this case the index depends on the counters: an odd stateA + 105 selects 10
                // (MraidView), and an even one selects 22 (TJActionRequest).
                if (klassName.equals(decodeString("", new int[]{}, true).intern())) {
                    int next = stateA + 105;
                    stateB = next % 128;
                    index = next % 2 != 0 ? 10 : 22;
                } else {
                    index = -1;
                }
                break;
            case -1687314074:
                index = klassName.equals(decodeString("", new int[]{}, false).intern()) ? 8 : -1;
                break;
            case -1640254126:
                index = klassName.equals(decodeString("", new int[]{}, true).intern()) ? 2 : -1;
                break;
            case -1628534628:
                index = klassName.equals(decryptString("", Color.blue(0) + 9).intern()) ? 9 : -1;
                break;
            case -1429063965:
                index = klassName.equals(decodeString("", new int[]{}, false).intern()) ? 14 : -1;
                break;
            case -1414965228:
                index = klassName.equals(decryptString("",
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern()) ? 5 : -1;
                break;
            case -1147119309:
                index = klassName.equals(decodeString("", new int[]{}, true).intern()) ? 12 : -1;
                break;
            case -872754855:
                index = klassName.equals(decodeString("", new int[]{}, false).intern()) ? 4 : -1;
                break;
            case -721136035:
                if (klassName.equals(decodeString("", new int[]{}, true).intern())) {
                    stateA = (stateB + 1) % 128;
                    index = 13;
                } else {
                    index = -1;
                }
                break;
            case -668579974:
                index = klassName.equals(decryptString("",
                        31 - View.resolveSizeAndState(0, 0, 0)).intern()) ? 10 : -1;
                break;
            case -593336436: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                index = klassName.equals(decryptString("",
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22).intern()) ? 23 : -1;
                break;
            }
            case -217417742:
                index = klassName.equals(decryptString("",
                        34 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 6 : -1;
                break;
            case 178410181: {
                float complexToFloat = TypedValue.complexToFloat(0);
                int sign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                index = klassName.equals(decryptString("", 25 - sign).intern()) ? 25 : -1;
                break;
            }
            case 206635148:
                index = klassName.equals(decryptString("", View.resolveSize(0, 0) + 16).intern()) ? 0 : -1;
                break;
            case 268330895: {
                long uptimeMillis = SystemClock.uptimeMillis();
                index = klassName.equals(decryptString("",
                        17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern()) ? 19 : -1;
                break;
            }
            case 327820672:
                index = klassName.equals(decodeString("", new int[]{}, true).intern()) ? 18 : -1;
                break;
            case 705136807:
                index = klassName.equals(decryptString("", 9 - MotionEvent.axisFromString("")).intern()) ? 20 : -1;
                break;
            case 741045788: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                index = klassName.equals(decryptString("",
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26).intern()) ? 1 : -1;
                break;
            }
            case 832039888:
                index = klassName.equals(decryptString("",
                        23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern()) ? 16 : -1;
                break;
            case 906946425:
                index = klassName.equals(decryptString("",
                        15 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 15 : -1;
                break;
            case 1317517621:
                index = klassName.equals(decryptString("", MotionEvent.axisFromString("") + 15).intern()) ? 24 : -1;
                break;
            case 1504750787:
                index = klassName.equals(decodeString("", new int[]{}, false).intern()) ? 11 : -1;
                break;
            case 1519750415:
                index = klassName.equals(decodeString("", new int[]{}, true).intern()) ? 21 : -1;
                break;
            case 1815593736:
                if (klassName.equals(decryptString("", TextUtils.getOffsetBefore("", 0) + 7).intern())) {
                    int next = stateB + 71;
                    stateA = next % 128;
                    index = next % 2 == 0 ? 111 : 7;
                } else {
                    index = -1;
                }
                break;
            case 1891461874:
                if (klassName.equals(decryptString("",
                        21 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    stateB = (stateA + 61) % 128;
                    index = 17;
                } else {
                    index = -1;
                }
                break;
            case 2041573826:
                if (klassName.equals(decodeString("", new int[]{}, false).intern())) {
                    stateB = (stateA + 27) % 128;
                    index = 3;
                } else {
                    index = -1;
                }
                break;
            default:
                index = -1;
                break;
        }
        // Fall-through pairs let two different names resolve to the same class. For example,
        // indices 24 and 25 both give TJSplitWebView, and 0 and 1 both give TJAdUnitActivity.
        switch (index) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14: {
                int next = stateB + 99;
                stateA = next % 128;
                if (next % 2 == 0) {
                    int trap = 74 / 0;
                }
                return TJPlacementListener.class;
            }
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            default:
                return null;
        }
    }

    /**
     * Innermost layer of the HTTP response path: it calls the getter directly, so a null target
     * raises NullPointerException at that call.
     */
    private static String extractHttpResponse(final TJPlacementData target) {
        stateB = (stateA + 5) % 128;
        String httpResponse = target.getHttpResponse();
        stateB = (stateA + 37) % 128;
        return httpResponse;
    }

    /**
     * Calls getLastUrl on the split web view, then derives stateA from the stateB it has just
     * written.
     */
    private static String extractLastUrl(final TJSplitWebView target) {
        stateB = (stateA + 117) % 128;
        String lastUrl = target.getLastUrl();
        stateA = (stateB + 107) % 128;
        return lastUrl;
    }

    /**
     * Returns the listener only when stateB + 49 is odd and the following stateA + 45 is even.
     * Every other path still calls getListener on the placement.
     */
    private static TJPlacementListener fetchListener(final TJPlacement target) {
        int next = stateB + 49;
        stateA = next % 128;
        if (next % 2 != 0) {
            TJPlacementListener listener = target.getListener();
            next = stateA + 45;
            stateB = next % 128;
            if (next % 2 == 0) {
                return listener;
            }
            throw null;
        }
        target.getListener();
        throw null;
    }

    /**
     * Calls getVideoListener before the second parity check, so the getter runs on every path that
     * gets past the first check.
     */
    private static TJPlacementVideoListener fetchVideoListener(final TJPlacement target) {
        int next = stateB + 11;
        stateA = next % 128;
        if (next % 2 != 0) {
            TJPlacementVideoListener videoListener = target.getVideoListener();
            next = stateA + 43;
            stateB = next % 128;
            if (next % 2 != 0) {
                int trap = 62 / 0;
            }
            return videoListener;
        }
        target.getVideoListener();
        throw null;
    }

    /**
     * Captures the placement name before the first parity result is acted on. The returned value
     * depends only on the Tapjoy getter, not on the counters.
     */
    private static String extractPlacementName(final TJPlacementData target) {
        int next = stateB + 33;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        final String result = target.getPlacementName();
        if (even) {
            int trap = 48 / 0;
        }
        next = stateB + 97;
        stateA = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Mirrors nameOf one level down: getName is called on both paths, and the name is returned
     * only when stateA + 103 is even.
     */
    private static String extractName(final TJPlacement target) {
        int next = stateA + 103;
        stateB = next % 128;
        if (next % 2 == 0) {
            return target.getName();
        }
        target.getName();
        throw null;
    }

    /**
     * The setter runs before any check, so the listener is installed on the placement whichever
     * way the branch that follows goes.
     */
    private static void applyVideoListener(final TJPlacement target, final TJPlacementVideoListener handler) {
        stateB = (stateA + 49) % 128;
        target.setVideoListener(handler);
        int next = stateB + 9;
        stateA = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Fetches the URL and returns it when stateB + 51 is odd, then sets stateA from stateB.
     */
    private static String extractUrl(final TJPlacementData target) {
        int next = stateB + 51;
        stateA = next % 128;
        if (next % 2 != 0) {
            String url = target.getUrl();
            stateA = (stateB + 75) % 128;
            return url;
        }
        target.getUrl();
        throw null;
    }

    /**
     * Decrypts the string two chars at a time with a 16-round TEA-like cipher.
     *
     * @param data encrypted chars
     * @param len  length of decoded string
     * @return decoded string
     */
    private static String decryptString(String data, int len) {
        char[] chars = data != null ? data.toCharArray() : null;
        // The lock serializes use of the shared static CipherState.position, which serves as the
        // loop cursor. Without it, two threads decoding at once would overwrite each other's
        // progress.
        synchronized (CipherState.lock) {
            char[] tmp = new char[chars.length];
            CipherState.position = 0;
            char[] piece = new char[2];
            // Chars are read in pairs at position and position + 1, so the input must have even
            // length.
            while (CipherState.position < chars.length) {
                int position = CipherState.position;
                piece[0] = chars[position];
                piece[1] = chars[position + 1];
                // start begins at 58224 and drops by 40503 after each round. Each round updates
                // the second char first and then the first, which undoes a pass that ran in the
                // opposite order.
                int start = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each half loses a mix of the other half: shifted left by 4 plus a key char,
                    // plus the round sum, and shifted right by 5 plus a key char. The compound
                    // assignment narrows the result to char, so values wrap modulo 65536.
                    piece[1] -= ((piece[0] << 4) + saltA) ^ (piece[0] + start) ^ ((piece[0] >>> 5) + saltB);
                    piece[0] -= ((piece[1] << 4) + saltC) ^ (piece[1] + start) ^ ((piece[1] >>> 5) + saltD);
                    start -= 40503;
                }
                tmp[position] = piece[0];
                tmp[position + 1] = piece[1];
                CipherState.position = position + 2;
            }
            // Only the first len chars of the decrypted buffer are kept, which drops padding in
            // the final pair; len must not exceed the buffer length.
            return new String(tmp, 0, len);
        }
    }

    // Copies a slice of encodedChars, then unmasks, rotates, reverses and shifts it
    private static String decodeString(String data, int[] params, boolean reverse) {
        try {
            byte[] flags = data != null ? data.getBytes("") : null;
            String result;
            synchronized (ShiftState.lock) {
                // params supplies offset, length, shift and rotation in that order. The slice from
                // offset to offset + length must lie inside encodedChars, or arraycopy throws.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // Each output char is twice the input char, plus 1 where the flag byte is 1, minus
                // the previous output char. For example, inputs 50 and 60 with flags 1 and 0 give
                // 101, then 120 - 101 = 19.
                if (flags != null) {
                    char[] unmasked = new char[length];
                    ShiftState.position = 0;
                    char previous = '\0';
                    while (ShiftState.position < length) {
                        int position = ShiftState.position;
                        if (flags[position] == 1) {
                            unmasked[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            unmasked[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = unmasked[position];
                        ShiftState.position = position + 1;
                    }
                    chars = unmasked;
                }
                // Rotates left by rotation places. For example, with length 5 and rotation 2, rest
                // is 3, and "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation and before the shift. Changing the order would give
                // a different result whenever both a rotation and a shift are set.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftState.position = 0;
                    while (ShiftState.position < length) {
                        int position = ShiftState.position;
                        reversed[position] = chars[length - position - 1];
                        ShiftState.position = position + 1;
                    }
                    chars = reversed;
                }
                // Subtracts params[2], the same value as shift, from every char. The subtraction
                // narrows back to char, so a result below zero wraps around.
                if (shift > 0) {
                    ShiftState.position = 0;
                    while (ShiftState.position < length) {
                        int position = ShiftState.position;
                        chars[position] -= params[2];
                        ShiftState.position = position + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
