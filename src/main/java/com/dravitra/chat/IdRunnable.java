/*
 * Captures a message id so that deleting it can be queued or posted as a Runnable. run hands the
 * stored id to the static MessageDatabase.deleteById, on whichever thread executes the runnable.
 * The id is final, so every run of one instance targets the same record.
 */
package com.dravitra.chat;

public final class IdRunnable implements Runnable {
    public final long id;
    public IdRunnable(long id) {
        this.id = id;
    }
    // Decodes an obfuscated int by XOR-ing each of its bytes with the key
    private static int decodeInt(int encryptedValue)
    {
        // Only the low byte of the key matters, since each byte is masked back to 8 bits when the
        // int is rebuilt.
        final int key = 0x918BF0AE;
        int[] bytes = new int[4];

        bytes[3] = (encryptedValue >> 24) & 0xFF;
        bytes[2] = (encryptedValue >> 16) & 0xFF;
        bytes[1] = (encryptedValue >> 8) & 0xFF;
        bytes[0] = encryptedValue & 0xFF;

        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= key;
        }

        int decrypted = (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);

        return decrypted;
    }
    // Decodes an obfuscated string; the operation applied to each char depends on its position
    private static String decodeString(String obfuscatedString) {
        StringBuilder decrypted = new StringBuilder();
        char[] obfuscatedChars = obfuscatedString.toCharArray();

        final int key1 = 0x3F50D;
        final int key2 = 0x5857DBDA;
        final int key3 = 0x44CE8188;

        for (int i = 0; i < obfuscatedChars.length; i++) {
            char c = obfuscatedChars[i];
            // Four-way cycle by index: i % 4 selects key1, key2 or key3, and case 3 complements
            // the char instead of XOR-ing it.
            switch (i % 4) {
                case 0:
                    decrypted.append((char)(c ^ key1));
                    break;
                case 1:
                    decrypted.append((char)(c ^ key2));
                    break;
                case 2:
                    decrypted.append((char)(c ^ key3));
                    break;
                default:
                    decrypted.append((char)(~c));
                    break;
            }
        }

        return decrypted.toString();
    }
    @Override
    public final void run() {
        yo.chatDb.getClass();
        // deleteById is static, so the work depends only on the id captured at construction.
        MessageDatabase.deleteById(id);
    }
}
