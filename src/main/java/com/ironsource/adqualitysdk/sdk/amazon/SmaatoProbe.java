/*
 * Identifies the Smaato SDK to the Check framework. getProbeClass returns SmaatoSdk.class, and
 * getResult wraps getLabel's text in a SmaatoResult. getLabel and getName both get their text from
 * decodeBits. decodeBits copies a slice of charTable, then applies, in this order, an optional bit
 * expansion, a left rotation, an optional reversal and the subtraction of a fixed offset. params
 * carries start, length, offset and rotation, in that order.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoProbe extends Check {

    private static int tickA = 1;
    private static char[] charTable = {};
    private static int tickC = 0;

    @Override
    public final AdapterBase getResult() {
        AdapterBase smaatoResult = new SmaatoResult(this.getLabel());
        tickC = (tickA + 39) % 128;
        return smaatoResult;
    }

    @Override
    public final String getLabel() {
        tickC = (tickA + 109) % 128;
        String label = decodeBits("", new int[]{}, true).intern();
        tickA = (tickC + 51) % 128;
        if (tickA % 2 != 0) {
            return label;
        }
        Object obj = null;
        obj.hashCode();
        return label;
    }

    @Override
    public final String getName() {
        tickA = (tickC + 79) % 128;
        boolean odd = tickA % 2 != 0;
        String name = (odd
                ? decodeBits("", new int[]{}, true)
                : decodeBits("", new int[]{}, true)).intern();
        tickA = (tickC + 67) % 128;
        return name;
    }

    @Override
    public final Class getProbeClass() {
        tickC = (tickA + 39) % 128;
        Class<SmaatoSdk> probeClass = SmaatoSdk.class;
        tickA = (tickC + 77) % 128;
        if (tickA % 2 != 0) {
            return probeClass;
        }
        int trap = 37 / 0;
        return probeClass;
    }

    // Decodes a slice of the table: bit expansion, rotation, optional reversal and a final offset.
    private static String decodeBits(String str, int[] params, boolean reverse) {
        try {
            byte[] bits = str != null ? str.getBytes("") : null;
            String result;
            synchronized (BitDecoderState.lock) {
                // params must hold at least four entries, and start + length must fit inside
                // charTable or arraycopy throws.
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                if (bits != null) {
                    char[] expanded = new char[length];
                    BitDecoderState.pos = 0;
                    char previous = '\0';
                    while (BitDecoderState.pos < length) {
                        int pos = BitDecoderState.pos;
                        if (bits[pos] == 1) {
                            // Each output char is twice the table char plus its bit, minus the
                            // previous output char. For example, chars 3 and 5 with bits 1 and 0
                            // give 7, then 10 - 7 = 3. bits needs at least length entries.
                            expanded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            expanded[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = expanded[pos];
                        BitDecoderState.pos = pos + 1;
                    }
                    chars = expanded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation places. For length 5 and rotation 2, abcde becomes
                    // cdeab, because copy[0..2) lands at index 3 and copy[2..5) at index 0.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BitDecoderState.pos = 0;
                    while (BitDecoderState.pos < length) {
                        int pos = BitDecoderState.pos;
                        reversed[pos] = chars[length - pos - 1];
                        BitDecoderState.pos = pos + 1;
                    }
                    chars = reversed;
                }
                if (offset > 0) {
                    BitDecoderState.pos = 0;
                    while (BitDecoderState.pos < length) {
                        int pos = BitDecoderState.pos;
                        // Subtracts params[2], which is the same value as offset. Offsets of zero
                        // or less leave chars unchanged.
                        chars[pos] -= params[2];
                        BitDecoderState.pos = pos + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, such as UnsupportedEncodingException from getBytes, leave here
            // unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
