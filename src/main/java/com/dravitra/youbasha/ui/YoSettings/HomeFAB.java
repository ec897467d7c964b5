/*
 * Shows a live preview of the floating action button setting. onCreate sets the layout, loads
 * preferences and calls initPreview, which stores the preview root in previewView. updatePreview
 * reads a boolean preference, shows either a plain ImageView or a FloatingActionsMenu, and tints
 * the one that is visible. It runs after every preference change and once through a
 * PreviewRefreshTask posted 300 ms after onStart. It calls previewView.invalidate(), so
 * initPreview must already have run.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dravitra.chat.ColorStore;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.ui.views.AddFloatingActionButton;
import com.dravitra.youbasha.ui.views.FloatingActionButton;
import com.dravitra.youbasha.ui.views.FloatingActionsMenu;

public class HomeFAB extends BasePreferenceActivity implements IPreviewScreen {
    private View previewView;
    /**
     * Cached copy of the boolean preference. It is false until the first updatePreview call and is
     * re-read at the start of each call.
     */
    private boolean fabEnabled;

    public HomeFAB() {
        fabEnabled = false;
    }
	
	
	// Reverses an int obfuscation by XOR-ing each byte with a fixed key.
	private static int decodeInt2(int input) {
        // Only the key's low byte reaches the result, because each XOR-ed byte is masked with 0xFF
        // before it is shifted back into place.
        int[] byteTab = new int[4];
        byteTab[3] = input >> 24 & 0xFF;
        byteTab[2] = input >> 16 & 0xFF;
        byteTab[1] = input >> 8 & 0xFF;
        byteTab[0] = input & 0xFF;

        for (int i = 0; i < byteTab.length; i++) {
            byteTab[i] = byteTab[i] ^ 0xed2b403e;
        }

        return byteTab[0] & 0xFF | (byteTab[1] & 0xFF) << 8 | (byteTab[2] & 0xFF) << 16 | (byteTab[3] & 0xFF) << 24;
    }
    // Reverses a string obfuscation with a key that depends on the char position.
    private static String decodeString2(String input) {
        StringBuilder sb = new StringBuilder();
        char[] ac = input.toCharArray();
        // Position i picks its key by i % 4. The char cast drops all but the low 16 bits of each
        // key, and the fourth slot inverts the bits instead of XOR-ing them.
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (ac[i] ^ 0x532c6));
                } break;
                case 1: {
                    sb.append((char) (ac[i] ^ 0x59fa9148));
                } break;
                case 2: {
                    sb.append((char) (ac[i] ^ 0x13614a57));
                } break;
                default: {
                    sb.append((char) ~ac[i]);
                }
            }
        }
        return sb.toString();
    }


    @Override
    public void initPreview() {
        // The assignment keeps the view for updatePreview's invalidate call and also passes it to
        // others.MainBKC.
        others.MainBKC(previewView = findViewById(yo.getID(decodeString2("").intern(), decodeString2("").intern())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(yo.getID(decodeString2("").intern(), decodeString2("").intern()));
        addPreferencesFromResource(yo.getID(decodeString2("").intern(), decodeString2("").intern()));
        // Called after setContentView so the preview view can be found.
        initPreview();
    }
		

    @Override
    public void onPause() {
        super.onPause();
    }
	

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Super handles the change first, then the preview is redrawn so it shows the new value at
        // once.
        super.onSharedPreferenceChanged(prefs, key);
        updatePreview();
    }
	

    @Override
    protected void onStart() {
        super.onStart();
        // Posts the first refresh 300 ms later on the handler shared through IPreviewScreen,
        // passing this screen and the value 4 to PreviewRefreshTask.
        IPreviewScreen.mHandler.postDelayed(new PreviewRefreshTask(this, 4), 300L);
    }
	

    @Override
    public void updatePreview() {
        fabEnabled = shp.getBoolean(decodeString2("").intern());
        ImageView IV_container = (ImageView) findViewById(yo.getID(decodeString2("").intern(), decodeString2("").intern()));
        FloatingActionsMenu FAB_container = (FloatingActionsMenu) findViewById(yo.getID(decodeString2("").intern(), decodeString2("").intern()));
        // Exactly one of the two previews is visible. INVISIBLE rather than GONE keeps the hidden
        // view's layout space, so the layout does not shift when the setting flips.
        IV_container.setVisibility(fabEnabled ? View.VISIBLE : View.INVISIBLE);
        FAB_container.setVisibility(fabEnabled ? View.INVISIBLE : View.VISIBLE);
        // ColorStore.getFabColorNormal() is the second argument to this lookup, and the resulting
        // color is used by both branches below.
        int color = others.getColor(decodeString2("").intern(), ColorStore.getFabColorNormal());
        if (fabEnabled) {
            // SRC_ATOP tints only the opaque pixels of the background, and SRC_IN recolors the
            // icon's shape with the shared icon color.
            IV_container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            IV_container.setColorFilter(FloatingActionButton.getFABIconsColor(), PorterDuff.Mode.SRC_IN);
        } else {
            // In menu mode the add button gets the normal color, the shared icon color for its
            // plus sign, and a separately read pressed color.
            AddFloatingActionButton FAB_Add = (AddFloatingActionButton) FAB_container.findViewById(yo.getID(decodeString2("").intern(), decodeString2("").intern()));
            FAB_Add.setColorNormal(color);
            FAB_Add.setPlusColor(FloatingActionButton.getFABIconsColor());
            FAB_Add.setColorPressed(others.getColor(decodeString2("").intern()));
        }
        // Redraws the preview root after the visibility and color changes.
        previewView.invalidate();
    }
}
