/*
 * Sets the expand counter start to 1; createFor returns this class for message version 3.
 */
package com.dravitra.chat;

public class HKDFv3 extends HKDF {

  // Decodes an obfuscated int constant
  private static int decodeInt(int value) {
    // Only the constant's low byte affects the result, because of the 0xff masks.
    int[] bytes = new int[4];
    bytes[3] = value >> 24 & 0xff;
    bytes[2] = value >> 16 & 0xff;
    bytes[1] = value >> 8 & 0xff;
    bytes[0] = value & 0xff;
    for (int i = 0; i < bytes.length; i++)
      bytes[i] ^= 0x93e4f3c8;
    return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
  }

  // Decodes an obfuscated string
  private static String decodeString(String encoded) {
    // Position modulo 4 picks an XOR constant or, at position 3, a complement, cast back to char.
    StringBuilder builder = new StringBuilder();
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:  builder.append((char) (chars[i] ^ 0x3d5df));    break;
        case 1:  builder.append((char) (chars[i] ^ 0x58543909)); break;
        case 2:  builder.append((char) (chars[i] ^ 0x1d578ad6)); break;
        default: builder.append((char) ~chars[i]);              break;
      }
    }
    return builder.toString();
  }

  /**
   * deriveSecrets numbers its expand blocks from this value, so the first block gets counter byte
   * 1.
   */
  @Override
  protected int getIterationStartOffset() {
    return 1;
  }

}
