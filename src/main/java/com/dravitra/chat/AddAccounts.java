/*
 * Routes a menu item's click to a static HomeUI handler through one shared listener, and holds a
 * private helper that rebuilds a string character by character.
 */
package com.dravitra.chat;

import android.view.MenuItem;

public final class AddAccounts implements MenuItem.OnMenuItemClickListener {
    public static final AddAccounts INSTANCE = new AddAccounts();

    /**
     * Private, so INSTANCE is the only listener.
     */
    private AddAccounts() {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns the handler's result, which tells the menu whether the click was consumed.
        return HomeUI.lambda$addSwitchAccount$0(menuItem);
    }

    // Reverses the per-position XOR/NOT encoding applied to obfuscated strings.
    private static String decodeString(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = (char) chars[i];
            // Position modulo four picks the rule, so the rules cycle every four characters; each
            // XOR result is cast to char, keeping its low 16 bits.
            switch (i % 4) {
                case 0:
                    decoded.append((char) (c ^ 0x29c75));
                    break;
                case 1:
                    decoded.append((char) (c ^ 0x56bb8789));
                    break;
                case 2:
                    decoded.append((char) (c ^ 0xabc085af));
                    break;
                default:
                    decoded.append((char) (~c));
                    break;
            }
        }
        return decoded.toString();
    }

}
