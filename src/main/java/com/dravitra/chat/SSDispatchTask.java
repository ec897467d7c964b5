/*
 * Forwards a fixed pair of ints to SS.dispatch when run, so the call can be handed to anything
 * that accepts a Runnable.
 */
package com.dravitra.chat;

public final class SSDispatchTask implements Runnable {

    /**
     * Both fields are set once in the constructor and passed to SS.dispatch as its first and
     * second arguments; being final, they send the same pair on every run.
     */
    public final int first;
    public final int second;

    public SSDispatchTask(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    // XOR-decodes an obfuscated int constant byte by byte.
    private static int decodeInt(final int i) {
        final int[] bytes = new int[4];
        bytes[3] = ((i >> 24) & 0xFF);
        bytes[2] = ((i >> 16) & 0xFF);
        bytes[1] = ((i >> 8) & 0xFF);
        bytes[0] = (i & 0xFF);
        for (int j = 0; j < bytes.length; ++j) {
            // Masking with 0xFF on reassembly leaves only the key's low byte, 0x4E, in effect.
            bytes[j] ^= 0x8da9514e;
        }
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }

    // XOR-decodes an obfuscated string constant with a key cycling over four positions.
    private static String decodeString(final String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            switch (j % 4) {
                case 0:
                    // The char cast keeps 16 bits, so this XOR uses 0x29C9.
                    sb.append((char) (chars[j] ^ 0x429c9));
                    break;
                case 1:
                    sb.append((char) (chars[j] ^ 0x5870ef08));
                    break;
                case 2:
                    sb.append((char) (chars[j] ^ 0x842be5db));
                    break;
                default:
                    sb.append((char) (~chars[j]));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        SS.dispatch(this.first, this.second);
    }
}
