/*
 * Builds a map whose contents are picked by the integer passed to the constructor, filling it with
 * strings and integers that first go through two private reversible transforms, decodeString and
 * decodeInt. The constructor computes four shared keys up front, then branches: variant 1 stores
 * four string values under those keys, variant 2 stores a long run of string pairs, variant 3
 * hands the map to PathBuilder.putIds in groups of four id/name pairs and then adds two Integer
 * entries, and every other value stores byte arrays. The class extends the raw HashMap, so the
 * value type (String, Integer or byte[]) depends on the variant chosen, and a caller must know
 * which variant it built before casting what get returns. All filling happens inside the
 * constructor; the two helpers are static and keep no state between calls.
 */
package com.dravitra.chat;

import com.dravitra.R;

import util.PathBuilder;

import java.util.HashMap;

// Lookup table whose content depends on the requested variant.
public final class DecodedStrings extends HashMap {

    /**
     * The variant number i selects one switch branch; 1, 2 and 3 have their own branches and every
     * other int, including 0 and negatives, goes to the default branch. Every key and value string
     * is passed through intern, so equal text resolves to one pooled String instance no matter how
     * many times it is produced here. Entries are added with the inherited put, so if two keys in
     * one branch compare equal, the later put replaces the earlier value and the map ends up
     * smaller than the number of put calls.
     */
    public DecodedStrings(int i) {
        // These four keys are computed before the switch so that variant 1 and the default branch
        // use the very same key objects. Variants 2 and 3 never read them, but they are still
        // computed for every variant because this happens ahead of the branch.
        String firstKey = decodeString("").intern();
        String secondKey = decodeString("").intern();
        String thirdKey = decodeString("").intern();
        String fourthKey = decodeString("").intern();
        // Branches differ in value type: variant 1 and 2 store String values, variant 3 stores
        // Integer values (plus whatever PathBuilder.putIds adds), and the default stores byte[]
        // values.
        switch (i) {
            // Stores one string value for each of the four precomputed keys, starting with the
            // fourth. HashMap does not keep insertion order, so the reverse order here has no
            // effect on iteration order; it would only matter if two of the keys were equal, in
            // which case the last put wins.
            case 1:
                put(fourthKey,decodeString("").intern());
                put(thirdKey,decodeString("").intern());
                put(secondKey,decodeString("").intern());
                put(firstKey,decodeString("").intern());
                // Without this break, execution would fall through into the variant 2 puts and add
                // all of them to the same map.
                break;
            // Most lines put a freshly transformed key and value inline. Lines that bind a key and
            // value to named locals do so because that value object is stored again further down
            // under another key; fifteen values are kept this way, and two of them end up under
            // three keys while the rest end up under two.
            case 2:
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // firstShared is kept in a local so the same String object can be stored again
                // under a second key later in this branch; the key local exists only to make the
                // pairing readable and is not reused.
                String firstSharedKey = decodeString("").intern(); String firstShared = decodeString("").intern(); put(firstSharedKey, firstShared);
                String secondSharedKey = decodeString("").intern(); String secondShared = decodeString("").intern(); put(secondSharedKey, secondShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String thirdSharedKey = decodeString("").intern(); String thirdShared = decodeString("").intern(); put(thirdSharedKey, thirdShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String fourthSharedKey = decodeString("").intern(); String fourthShared = decodeString("").intern(); put(fourthSharedKey, fourthShared);
                // Reuses firstShared instead of transforming its text again, so both entries
                // reference the one String object; since String is immutable, sharing it cannot
                // let a change through one key show up under the other.
                put(decodeString("").intern(),firstShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String fifthSharedKey = decodeString("").intern(); String fifthShared = decodeString("").intern(); put(fifthSharedKey, fifthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for secondShared, which was first stored a few lines above under
                // secondSharedKey.
                put(decodeString("").intern(),secondShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for thirdShared; after this put the value is not used again in this
                // branch.
                put(decodeString("").intern(),thirdShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String sixthSharedKey = decodeString("").intern(); String sixthShared = decodeString("").intern(); put(sixthSharedKey, sixthShared);
                put(decodeString("").intern(),decodeString("").intern());
                String seventhSharedKey = decodeString("").intern(); String seventhShared = decodeString("").intern(); put(seventhSharedKey, seventhShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String eighthSharedKey = decodeString("").intern(); String eighthShared = decodeString("").intern(); put(eighthSharedKey, eighthShared);
                // sixthShared gets its second key here, well after its first put, so the local
                // must stay in scope across all the inline puts between them.
                put(decodeString("").intern(),sixthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),fifthShared);
                String ninthSharedKey = decodeString("").intern(); String ninthShared = decodeString("").intern(); put(ninthSharedKey, ninthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // tenthShared is stored under its own key, then immediately under another on the
                // next line, and once more much further down, three keys in total.
                String tenthSharedKey = decodeString("").intern(); String tenthShared = decodeString("").intern(); put(tenthSharedKey, tenthShared);
                // Second of the three keys that share tenthShared.
                put(decodeString("").intern(),tenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for seventhShared, whose first entry was added several dozen puts
                // earlier.
                put(decodeString("").intern(),seventhShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),ninthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                String eleventhSharedKey = decodeString("").intern(); String eleventhShared = decodeString("").intern(); put(eleventhSharedKey, eleventhShared);
                put(decodeString("").intern(),decodeString("").intern());
                String twelfthSharedKey = decodeString("").intern(); String twelfthShared = decodeString("").intern(); put(twelfthSharedKey, twelfthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // thirteenthShared is one of the two values stored under three keys in this
                // branch; its other two entries come further down.
                String thirteenthSharedKey = decodeString("").intern(); String thirteenthShared = decodeString("").intern(); put(thirteenthSharedKey, thirteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // fourthShared, first stored near the start of the branch, gets its second key
                // here.
                put(decodeString("").intern(),fourthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),eleventhShared);
                put(decodeString("").intern(),decodeString("").intern());
                String fourteenthSharedKey = decodeString("").intern(); String fourteenthShared = decodeString("").intern(); put(fourteenthSharedKey, fourteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                String fifteenthSharedKey = decodeString("").intern(); String fifteenthShared = decodeString("").intern(); put(fifteenthSharedKey, fifteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second of the three keys sharing thirteenthShared.
                put(decodeString("").intern(),thirteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for fifteenthShared, bound just above.
                put(decodeString("").intern(),fifteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for fourteenthShared.
                put(decodeString("").intern(),fourteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // eighthShared gets its second key here, long after its first put.
                put(decodeString("").intern(),eighthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Third and last key that shares thirteenthShared.
                put(decodeString("").intern(),thirteenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Third and last key that shares tenthShared.
                put(decodeString("").intern(),tenthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Second key for twelfthShared; it is the last shared value reused in this branch.
                put(decodeString("").intern(),twelfthShared);
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                put(decodeString("").intern(),decodeString("").intern());
                // Ends variant 2; the remaining inline puts above each use their own freshly
                // transformed value.
                break;
            // Each PathBuilder.putIds call receives an int first, then this map, then a name
            // string, then three more int/name pairs, four pairs in all. Argument positions must
            // be kept as they are, because the first int sits before the map while the other three
            // alternate with their names. What putIds does with the map is decided inside
            // PathBuilder.
            case 3:
                PathBuilder.putIds(decodeInt(1563173336), this, decodeString("").intern(), decodeInt(1563173337), decodeString("").intern(), decodeInt(1563174686), decodeString("").intern(), decodeInt(1563174756), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563175701), this, decodeString("").intern(), decodeInt(1563175706), decodeString("").intern(), decodeInt(1563175707), decodeString("").intern(), decodeInt(1562984123), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562977176), this, decodeString("").intern(), decodeInt(1563041807), decodeString("").intern(), decodeInt(1563041804), decodeString("").intern(), decodeInt(1562978328), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563046510), this, decodeString("").intern(), decodeInt(1563174149), decodeString("").intern(), decodeInt(1563175806), decodeString("").intern(), decodeInt(1562979270), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562979268), this, decodeString("").intern(), decodeInt(1562979271), decodeString("").intern(), decodeInt(1562984246), decodeString("").intern(), decodeInt(1563173201), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563175468), this, decodeString("").intern(), decodeInt(1563175753), decodeString("").intern(), decodeInt(1562979267), decodeString("").intern(), decodeInt(1563175747), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563173286), this, decodeString("").intern(), decodeInt(1563173906), decodeString("").intern(), decodeInt(1563175758), decodeString("").intern(), decodeInt(1562977105), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562982982), this, decodeString("").intern(), decodeInt(1562984113), decodeString("").intern(), decodeInt(1562982554), decodeString("").intern(), decodeInt(1562984115), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562984112), this, decodeString("").intern(), decodeInt(1562983083), decodeString("").intern(), decodeInt(1562984021), decodeString("").intern(), decodeInt(1562983218), decodeString("").intern());
                // The second id here is R.id.modPassword, an Android resource id generated at
                // build time, passed as is rather than through decodeInt. Wrapping it would change
                // it: decodeInt flips bits in every byte, so a constant that is already the real
                // id must not pass through it.
                PathBuilder.putIds(decodeInt(1562982942), this, decodeString("").intern(), R.id.modPassword, decodeString("").intern(), decodeInt(1562982593), decodeString("").intern(), decodeInt(1562983308), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562982931), this, decodeString("").intern(), decodeInt(1562984118), decodeString("").intern(), decodeInt(1562977165), decodeString("").intern(), decodeInt(1562976907), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563175803), this, decodeString("").intern(), decodeInt(1563175750), decodeString("").intern(), decodeInt(1562984189), decodeString("").intern(), decodeInt(1562984131), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563173966), this, decodeString("").intern(), decodeInt(1562981570), decodeString("").intern(), decodeInt(1562984180), decodeString("").intern(), decodeInt(1562984187), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562984186), this, decodeString("").intern(), decodeInt(1562984181), decodeString("").intern(), decodeInt(1563174341), decodeString("").intern(), decodeInt(1563046018), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563173709), this, decodeString("").intern(), decodeInt(1563173280), decodeString("").intern(), decodeInt(1562979281), decodeString("").intern(), decodeInt(1562979906), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562979280), this, decodeString("").intern(), decodeInt(1563046538), decodeString("").intern(), decodeInt(1563175763), decodeString("").intern(), decodeInt(1563175749), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563175807), this, decodeString("").intern(), decodeInt(1563175755), decodeString("").intern(), decodeInt(1563175744), decodeString("").intern(), decodeInt(1563175757), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562982079), this, decodeString("").intern(), decodeInt(1562982073), decodeString("").intern(), decodeInt(1562982066), decodeString("").intern(), decodeInt(1563173282), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563173211), this, decodeString("").intern(), decodeInt(1562980069), decodeString("").intern(), decodeInt(1562982968), decodeString("").intern(), decodeInt(1562977534), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562979825), this, decodeString("").intern(), decodeInt(1562980874), decodeString("").intern(), decodeInt(1562980615), decodeString("").intern(), decodeInt(1562979809), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563173140), this, decodeString("").intern(), decodeInt(1562980902), decodeString("").intern(), decodeInt(1563440190), decodeString("").intern(), decodeInt(1562977420), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563439660), this, decodeString("").intern(), decodeInt(1563435395), decodeString("").intern(), decodeInt(1563443199), decodeString("").intern(), decodeInt(1562984198), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563042622), this, decodeString("").intern(), decodeInt(1563042183), decodeString("").intern(), decodeInt(1563042176), decodeString("").intern(), decodeInt(1563042177), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563042182), this, decodeString("").intern(), decodeInt(1563043367), decodeString("").intern(), decodeInt(1563042196), decodeString("").intern(), decodeInt(1563043371), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563042834), this, decodeString("").intern(), decodeInt(1563042067), decodeString("").intern(), decodeInt(1563044837), decodeString("").intern(), decodeInt(1562977653), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562980982), this, decodeString("").intern(), decodeInt(1562977198), decodeString("").intern(), decodeInt(1562977498), decodeString("").intern(), decodeInt(1563896581), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1563175709), this, decodeString("").intern(), decodeInt(1563175778), decodeString("").intern(), decodeInt(1562984209), decodeString("").intern(), decodeInt(1562979772), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562979769), this, decodeString("").intern(), decodeInt(1562977382), decodeString("").intern(), decodeInt(1562977380), decodeString("").intern(), decodeInt(1562977400), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562977017), this, decodeString("").intern(), decodeInt(1562979922), decodeString("").intern(), decodeInt(1562651279), decodeString("").intern(), decodeInt(1562650536), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562649678), this, decodeString("").intern(), decodeInt(1562979106), decodeString("").intern(), decodeInt(1562981635), decodeString("").intern(), decodeInt(1562982850), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562981958), this, decodeString("").intern(), decodeInt(1562977857), decodeString("").intern(), decodeInt(1562984216), decodeString("").intern(), decodeInt(1562984213), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562984217), this, decodeString("").intern(), decodeInt(1562984212), decodeString("").intern(), decodeInt(1562984218), decodeString("").intern(), decodeInt(1562978457), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562977488), this, decodeString("").intern(), decodeInt(1562977494), decodeString("").intern(), decodeInt(1562977971), decodeString("").intern(), decodeInt(1562977374), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562979997), this, decodeString("").intern(), decodeInt(1562976509), decodeString("").intern(), decodeInt(1562979924), decodeString("").intern(), decodeInt(1562980667), decodeString("").intern());
                PathBuilder.putIds(decodeInt(1562984183), this, decodeString("").intern(), decodeInt(1562980668), decodeString("").intern(), decodeInt(1562977416), decodeString("").intern(), decodeInt(1562977417), decodeString("").intern());
                // decodeInt returns an int that autoboxes to Integer on assignment, so these two
                // entries hold Integer values rather than the String values used in the other
                // explicit branches.
                Integer firstId = decodeInt(1562977421);
                put(decodeString("").intern(),firstId);
                Integer secondId = decodeInt(1563173283);
                put(decodeString("").intern(),secondId);
                // Without this break, variant 3 would fall through into the default branch and
                // also add its byte[] entries.
                break;
            // Reached for any variant other than 1, 2 or 3. Values are byte arrays from
            // String.getBytes, which uses the platform default charset, so the exact bytes for
            // non-ASCII text can differ from one platform to another.
            default:
                // firstValue is kept as a String, not as bytes, and getBytes is called once per
                // put; each call returns a new array, so every key owns a separate array and
                // writing into one entry's bytes does not change another entry.
                String firstValue = decodeString("").intern();
                put(fourthKey,firstValue.getBytes());
                String secondValue = decodeString("").intern();
                // secondValue ends up under two keys: thirdKey here and one more key further down.
                put(thirdKey,secondValue.getBytes());
                String thirdValue = decodeString("").intern();
                // thirdValue ends up under four keys: secondKey here and three more further down.
                put(secondKey,thirdValue.getBytes());
                // The fourth value is used only once, so it is converted inline instead of being
                // kept in a local.
                put(firstKey,decodeString("").intern().getBytes());
                // These three puts give firstValue's bytes three more keys, so it sits under four
                // keys in total, counting fourthKey above.
                put(decodeString("").intern(),firstValue.getBytes());
                put(decodeString("").intern(),firstValue.getBytes());
                put(decodeString("").intern(),firstValue.getBytes());
                // Only other key for secondValue.
                put(decodeString("").intern(),secondValue.getBytes());
                // These three puts give thirdValue's bytes three more keys, each with its own new
                // array.
                put(decodeString("").intern(),thirdValue.getBytes());
                put(decodeString("").intern(),thirdValue.getBytes());
                put(decodeString("").intern(),thirdValue.getBytes());
                break;
        }
    }

    // Undoes the byte-wise obfuscation of an int constant
    private static int decodeInt( int p) {
        // Splits p into its four bytes, least significant first, so il[0] holds bits 0 to 7 and
        // il[3] holds bits 24 to 31. The & 0xff after each shift drops sign bits that >> copies in
        // when p is negative.
        int[] il = new int[4];
        il[3] = (p >> 24) & 0xff;
        il[2] = (p >> 16) & 0xff;
        il[1] = (p >> 8) & 0xff;
        il[0] = p & 0xff;
        // p itself is reused as the loop counter; its bytes are already copied into il, so
        // overwriting it loses nothing.
        for(p =0; p < il.length; p++){
            // XOR with the full int constant leaves each element negative and sets bits above 8,
            // but the & 0xff at reassembly keeps only the low byte, so the effective mask is 0x22
            // on every byte. Example with a made-up input: p = 0x00000041 gives bytes 0x41, 0x00,
            // 0x00, 0x00, which become 0x63, 0x22, 0x22, 0x22.
            il[p] = il[p] ^ 0xadb40622 ;
        }
        // Reassembles the bytes in the same order they were split, so the result equals p XOR
        // 0x22222222; the made-up example above returns 0x22222263. Applying decodeInt twice gives
        // back the original int. Shift binds tighter than |, so no extra parentheses are needed,
        // and a top byte of 0x80 or above makes the result negative.
        return (il[0] & 0xff) | (il[1] & 0xff) << 8 | (il[2] & 0xff) << 16 | (il[3] & 0xff) << 24; // little endian
    }

    // Undoes the obfuscation of a string, using a different mask for each position modulo 4
    private static String decodeString(String s) {
        // Output has exactly one char per input char; a null argument would throw
        // NullPointerException at toCharArray.
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int p = 0; p < chars.length; p++){
            // The transform cycles with period four: positions 0, 4, 8 and so on use the first
            // mask, positions 1, 5, 9 the second, and so on.
            switch (p % 4) {
                case 0:
                    // The XOR is done in int and the cast to char keeps only the low 16 bits, so
                    // the effective mask is 0x94c2. Made-up example: 'A' (0x0041) at position 0
                    // becomes 0x9483.
                    sb.append((char) (chars[p] ^ 0x494c2));
                    break;
                case 1:
                    // Only the low 16 bits of this constant survive the cast, giving an effective
                    // mask of 0x23a3.
                    sb.append((char) (chars[p] ^ 0x59c223a3));
                    break;
                case 2:
                    // Effective mask after the char cast is 0xcc66.
                    sb.append((char) (chars[p] ^ 0x44e7cc66));
                    break;
                default:
                    // Bitwise complement on the promoted int, then the cast keeps 16 bits, which
                    // is the same as XOR with 0xffff; 'A' (0x0041) at position 3 becomes 0xffbe.
                    // Because every position uses XOR or complement, running decodeString on its
                    // own output gives back the original text.
                    sb.append((char) ~chars[p]);
                    break;
            }
        }
        // Each branch appends exactly one char, so the result's length matches the input and each
        // char depends only on its own value and position.
        return sb.toString();
    }

}
