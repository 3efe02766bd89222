/*
 * Identifies Ogury SDK classes to the Check framework with two probes. The outer probe returns
 * Presage.class and wraps getLabel's text in a TextResult. Its strings come from decodePairs, a
 * two-char substitution over pairTable laid out as a grid tableWidth wide. The nested RewardProbe
 * returns OguryReward.class and wraps its label in a ByteResult. Its strings come from
 * decodeBlocks, which runs 16 keyed rounds over each pair of chars. Each decoder keeps its cursor
 * in a static state class and holds that class's lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryReward;

import io.presage.Presage;

public final class SystemProbe extends Check {

    /**
     * A char c sits at row c / tableWidth and column c % tableWidth, and pairTable is indexed as
     * row * tableWidth + column.
     */
    private static char tableWidth = 4;
    private static int tickA = 1;
    private static char[] pairTable = {};
    private static int tickB = 0;

    @Override
    public final AdapterBase getResult() {
        AdapterBase textResult = new TextResult(this.getLabel());
        tickB = (tickA + 35) % 128;
        boolean odd = tickB % 2 != 0;
        if (!odd) {
            return textResult;
        }
        Object obj = null;
        obj.hashCode();
        return textResult;
    }

    @Override
    public final String getLabel() {
        tickB = (tickA + 65) % 128;
        // Thread priorities run from -20 to 19, so the shift yields 0 and the decoded length is 5.
        String label = decodePairs((android.os.Process.getThreadPriority(0) + 20 >> 6) + 5, "",
                (byte) (65 - TextUtils.lastIndexOf("", '0', 0))).intern();
        tickA = (tickB + 87) % 128;
        if (tickA % 2 != 0) {
            return label;
        }
        Object obj = null;
        obj.hashCode();
        return label;
    }

    @Override
    public final String getName() {
        tickB = (tickA + 11) % 128;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // For any thread time of 0 or more, the nested comparison yields 1, so 18 chars are
        // decoded. A touch slop below 256 gives a shift of 88.
        String name = decodePairs(19 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "",
                (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 88)).intern();
        tickA = (tickB + 9) % 128;
        if (tickA % 2 != 0) {
            return name;
        }
        Object obj = null;
        obj.hashCode();
        return name;
    }

    @Override
    public final Class getProbeClass() {
        tickA = (tickB + 77) % 128;
        Class<Presage> probeClass = Presage.class;
        tickB = (tickA + 119) % 128;
        if (tickB % 2 == 0) {
            return probeClass;
        }
        Object obj = null;
        obj.hashCode();
        return probeClass;
    }

    public static final class RewardProbe extends Check {

        /**
         * key1 and key2 mix into the second char of each block, and key3 and key4 into the first.
         */
        private static char key1 = '\uebd9';
        private static char key2 = '\u2f16';
        private static char key3 = '\u17e2';
        private static char key4 = '\ub904';
        private static int tickB = 1;
        private static int tickC = 0;

        @Override
        public final AdapterBase getResult() {
            AdapterBase byteResult = new ByteResult(this.getLabel());
            tickB = (tickC + 17) % 128;
            if (tickB % 2 != 0) {
                return byteResult;
            }
            Object obj = null;
            obj.hashCode();
            return byteResult;
        }

        @Override
        public final String getLabel() {
            tickB = (tickC + 123) % 128;
            // Any fling velocity below 65536 shifts to 0, giving a length of 5. Likewise, a
            // double-tap timeout below 65536 gives 24 in getName.
            String label = decodeBlocks("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5).intern();
            tickC = (tickB + 39) % 128;
            return label;
        }

        @Override
        public final String getName() {
            tickB = (tickC + 89) % 128;
            String name = decodeBlocks("", 24 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
            tickB = (tickC + 43) % 128;
            return name;
        }

        @Override
        public final Class getProbeClass() {
            tickC = (tickB + 101) % 128;
            boolean even = tickC % 2 == 0;
            if (even) {
                return OguryReward.class;
            }
            Object obj = null;
            obj.hashCode();
            return OguryReward.class;
        }

        // Decodes the string two chars at a time with 16 keyed decryption rounds.
        private static String decodeBlocks(String str, int length) {
            char[] input = str != null ? str.toCharArray() : null;
            synchronized (BlockDecoderState.lock) {
                // The input length must be even, since each pass reads input[pos + 1]. length must
                // not exceed it, or the final String call throws.
                char[] output = new char[input.length];
                BlockDecoderState.pos = 0;
                char[] block = new char[2];
                while (BlockDecoderState.pos < input.length) {
                    int pos = BlockDecoderState.pos;
                    block[0] = input[pos];
                    block[1] = input[pos + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char high = block[1];
                        char low = block[0];
                        // Each round first updates the second char from the first, then updates
                        // the first from the new second. The math is done in int and cut to 16
                        // bits by the char cast.
                        char newHigh = (char) (high - (low + sum ^ (low << 4) + key2 ^ (low >>> 5) + key1));
                        block[1] = newHigh;
                        int mixed = newHigh + sum ^ (newHigh << 4) + key4;
                        block[0] = (char) (low - ((newHigh >>> 5) + key3 ^ mixed));
                        // sum is never reduced modulo anything, but only its low 16 bits reach the
                        // chars. By the last round it is 58224 - 15 * 40503 = -549321.
                        sum -= 40503;
                    }
                    int outPos = BlockDecoderState.pos;
                    output[outPos] = block[0];
                    output[outPos + 1] = block[1];
                    BlockDecoderState.pos = outPos + 2;
                }
                // Only the first length chars are returned, so any later decoded chars are
                // dropped.
                return new String(output, 0, length);
            }
        }
    }

    // Decodes the string pair by pair through the substitution table; an odd trailing char is shifted only.
    private static String decodePairs(int length, String str, byte shift) {
        char[] input = str != null ? str.toCharArray() : null;
        String result;
        synchronized (PairDecoderState.lock) {
            char[] table = pairTable;
            char width = tableWidth;
            char[] output = new char[length];
            // An odd length decodes its last char alone by subtracting shift, which leaves an even
            // count for the pair loop. For example, length 5 shifts input[4] and pairs indices 0
            // to 3.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairDecoderState.pos = 0;
                while (PairDecoderState.pos < length) {
                    PairDecoderState.charA = input[PairDecoderState.pos];
                    PairDecoderState.charB = input[PairDecoderState.pos + 1];
                    // Identical pairs skip the table and are only shifted. Chars that go through
                    // the table are not shifted.
                    if (PairDecoderState.charA == PairDecoderState.charB) {
                        output[PairDecoderState.pos] = (char) (PairDecoderState.charA - shift);
                        output[PairDecoderState.pos + 1] = (char) (PairDecoderState.charB - shift);
                    } else {
                        PairDecoderState.rowA = PairDecoderState.charA / width;
                        PairDecoderState.colA = PairDecoderState.charA % width;
                        PairDecoderState.rowB = PairDecoderState.charB / width;
                        PairDecoderState.colB = PairDecoderState.charB % width;
                        // In the same column, both chars take the row above, wrapping from row 0
                        // to row width - 1. With width 4, chars 5 and 9 (rows 1 and 2, column 1)
                        // map to table[1] and table[5].
                        if (PairDecoderState.colA == PairDecoderState.colB) {
                            PairDecoderState.rowA = (PairDecoderState.rowA + width - 1) % width;
                            PairDecoderState.rowB = (PairDecoderState.rowB + width - 1) % width;
                            int first = PairDecoderState.rowA * width + PairDecoderState.colA;
                            int second = PairDecoderState.rowB * width + PairDecoderState.colB;
                            int pos = PairDecoderState.pos;
                            output[pos] = table[first];
                            output[pos + 1] = table[second];
                        } else if (PairDecoderState.rowA == PairDecoderState.rowB) {
                            PairDecoderState.colA = (PairDecoderState.colA + width - 1) % width;
                            PairDecoderState.colB = (PairDecoderState.colB + width - 1) % width;
                            int first = PairDecoderState.rowA * width + PairDecoderState.colA;
                            int second = PairDecoderState.rowB * width + PairDecoderState.colB;
                            int pos = PairDecoderState.pos;
                            output[pos] = table[first];
                            output[pos + 1] = table[second];
                        } else {
                            int first = PairDecoderState.rowA * width + PairDecoderState.colB;
                            int second = PairDecoderState.rowB * width + PairDecoderState.colA;
                            int pos = PairDecoderState.pos;
                            output[pos] = table[first];
                            output[pos + 1] = table[second];
                        }
                    }
                    PairDecoderState.pos += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}
