/*
 * Defers a call on a CallbackOwner as a Runnable. The constructor captures the owner, an int
 * argument and a mode, and run() later hands the owner and argument to one of two static handlers
 * on CallbackOwner, chosen by the mode. Two private helpers reverse a per-byte and a per-character
 * XOR mask.
 */
package com.dravitra.chat;

public final class CallbackRunnable implements Runnable {

    public final int mode;
    public final CallbackOwner owner;
    public final int argument;

    public CallbackRunnable(CallbackOwner owner, int argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Each of the four bytes is XORed with the whole constant. Masking with 0xFF on reassembly
     * keeps only the constant's low byte, so every byte ends up XORed with 0xD5. For example,
     * 0x000000FF becomes 0xD5D5D52A.
     */
    private static int decodeInt(int i) {
        int[] data = new int[4];
        data[3] = (i >> 24) & 0xFF;
        data[2] = (i >> 16) & 0xFF;
        data[1] = (i >> 8) & 0xFF;
        data[0] = i & 0xFF;

        for (int j = 0; j < data.length; j++) {
            data[j] ^= 0x2A9902D5;
        }

        return (data[0] & 0xFF)
                | ((data[1] & 0xFF) << 8)
                | ((data[2] & 0xFF) << 16)
                | ((data[3] & 0xFF) << 24);
    }

    private static String decodeString(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // The mask is chosen by index modulo 4. The cast to char keeps only the low 16 bits of
            // each mask, so index 3 flips all 16 bits of the character.
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x0003C226));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x584866DE));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x0FCF45FF));
                    break;
                case 3:
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    @Override
    public final void run() {
        // Only mode 0 reaches handlePrimary. Every other value, negative ones included, goes to
        // handleSecondary.
        switch (mode) {
            case 0:
                CallbackOwner.handlePrimary(owner, argument);
                break;

            default:
                CallbackOwner.handleSecondary(owner, argument);
                break;
        }
    }
}
