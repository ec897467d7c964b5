/*
 * Derives key material in two stages, extract then expand, with the expand counter's start left to
 * subclasses. createFor maps message version 3 to HKDFv3 and throws AssertionError for any other
 * version. deriveSecrets first MACs the input under the salt to get a pseudorandom key. It then
 * chains MAC blocks keyed by that key until outputLength bytes are produced. The block count
 * assumes a 32-byte MAC output.
 */
package com.dravitra.chat;

import util.PathBuilder;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HKDF {

  /**
   * Counter value used for the first expand block; HKDFv3 returns 1.
   */
  protected abstract int getIterationStartOffset();

  /**
   * Any version other than 3 reaches the AssertionError, whose message ends with the version
   * number.
   */
  public static HKDF createFor(int messageVersion) {
    switch (messageVersion) {
      case 3: return new HKDFv3();
    }

    throw new AssertionError(PathBuilder.concat(decodeString("").intern(), messageVersion));
  }

  // Decodes an obfuscated int constant
  private static int decodeInt(int value) {
    // The 0xff masks mean only the constant's low byte affects the result.
    int[] bytes = new int[4];
    bytes[3] = value >> 24 & 0xff;
    bytes[2] = value >> 16 & 0xff;
    bytes[1] = value >> 8 & 0xff;
    bytes[0] = value & 0xff;
    for (int i = 0; i < bytes.length; i++)
      bytes[i] ^= 0x60abe62f;
    return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
  }

  // Decodes an obfuscated string
  private static String decodeString(String encoded) {
    // XOR by position modulo 4 for positions 0 to 2 and complement for position 3, truncated to a
    // 16-bit char.
    StringBuilder builder = new StringBuilder();
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:  builder.append((char) (chars[i] ^ 0x3fc7e));    break;
        case 1:  builder.append((char) (chars[i] ^ 0x58624ca7)); break;
        case 2:  builder.append((char) (chars[i] ^ 0x50a66716)); break;
        default: builder.append((char) ~chars[i]);              break;
      }
    }
    return builder.toString();
  }

  public byte[] deriveSecrets(byte[] inputKeyMaterial, byte[] info, int outputLength) {
    // Callers without a salt get a new 32-byte array as the MAC key for the extract step.
    return deriveSecrets(inputKeyMaterial, new byte[32], info, outputLength);
  }

  /**
   * Extracts a pseudorandom key from the input with the salt as MAC key,
   * then expands it to outputLength bytes.
   */
  public byte[] deriveSecrets(byte[] inputKeyMaterial, byte[] salt, byte[] info, int outputLength) {
    final String MAC_ALGORITHM = decodeString("").intern();

    try {
      Mac     mac             = Mac.getInstance(MAC_ALGORITHM);
      mac.init(new SecretKeySpec(salt, MAC_ALGORITHM));

      byte[]  prk             = mac.doFinal(inputKeyMaterial);
      // Example: outputLength 42 gives ceil(42/32) = 2 blocks; with start 1 the counter runs 1 and
      // 2, writing 32 and then 10 bytes. A length of 0 gives no blocks and an empty array.
      int     iterations      = (int) Math.ceil(((double) outputLength) / 32);
      int     startOffset     = getIterationStartOffset();
      int     endOffset       = startOffset + iterations;

      byte[]  mixin           = new byte[0];
      ByteArrayOutputStream results = new ByteArrayOutputStream();
      int     remainingBytes  = outputLength;

      for (int i=startOffset;i<endOffset;i++) {
        // Each block uses a new Mac keyed with prk and MACs the previous block, then info, then
        // the counter byte; the first block has an empty previous block.
        mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(new SecretKeySpec(prk, MAC_ALGORITHM));
        mac.update(mixin);

        if (info != null) {
          mac.update(info);
        }

        // The counter is cast to a byte, so values above 255 wrap around.
        mac.update((byte)i);

        byte[] stepResult = mac.doFinal();
        // Trims the final block so the output is exactly outputLength bytes.
        int    stepSize   = Math.min(remainingBytes, stepResult.length);

        results.write(stepResult, 0, stepSize);

        mixin          = stepResult;
        remainingBytes -= stepSize;
      }

      return results.toByteArray();
    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      // An unavailable algorithm or a rejected key surfaces as an Error rather than a checked
      // exception.
      throw new AssertionError(e);
    }
  }

}
