/*
 * Settings screen where the user picks one voice-note sound preset from a radio group. onCreate
 * inflates the layout, sets up the toolbar, checks the button whose tag matches the stored preset
 * and registers a CheckedChangeListener with index 2. applyVoiceSound maps a selected tag to
 * speed, pitch and volume values plus a mute flag, and stores all of them through shp private
 * preferences.
 */
package com.dravitra.youbasha.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.yo.autoschedreply.CheckedChangeListener;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.ui.YoSettings.BaseSettingsActivity;

public class VoiceNoteSounds extends BaseSettingsActivity {
	
	/**
	 * Start at 1 and keep the last applied preset's values; a tag matching no preset leaves them
	 * unchanged, so they are saved again.
	 */
	private  float speed =1f;
	private  float pitch =1f;
	private  float volume =1f;

private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0xb033424a; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
/**
 * XORs positions 0, 1 and 2 of every group of four characters with their own constants and
 * bitwise-complements position 3; output length equals input length.
 */
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x42575));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x587076cb));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x840132b8));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
@Override
    protected void attachBaseContext(Context base) {
        // Attaches to the context from yo.getCtx() in place of the system-supplied one, so
        // resources resolve through it; base is ignored.
        super.attachBaseContext(yo.getCtx());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(others.getID(decryptString("").intern(), decryptString("").intern()));
		Toolbar toolbar = findViewById(others.getID(decryptString("").intern(), decryptString("").intern()));
        configToolbar(toolbar, this);
        toolbar.setTitle(yo.getString(decryptString("").intern()));
        RadioGroup radioGroup = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
		((RadioButton)radioGroup.findViewWithTag(shp.getStringPriv(decryptString("").intern(), decryptString("").intern()))).setChecked(true);
		radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
    }

	/**
	 * Reads the String tag of the button with the given id, resolves it to a preset, sets the
	 * fields on the given instance and persists them.
	 */
	public static void applyVoiceSound(VoiceNoteSounds voiceNoteSounds, RadioGroup radioGroup, int id) {
		boolean muted = false;
		String tag= (String)radioGroup.findViewById(id).getTag() ;
		int preset = -1;
		// Resolves the selected tag to a preset index: hash first, then exact match
		switch (tag.hashCode()) {
			case -1761179329:
				if (tag.equals(decryptString("").intern())) preset = 0;
				break;
			case -1552749267:
				if (tag.equals(decryptString("").intern())) preset = 1;
				break;
			case -1411947273:
				if (tag.equals(decryptString("").intern())) preset = 2;
				break;
			case 3015894:
				if (tag.equals(decryptString("").intern())) preset = 3;
				break;
			case 3079404:
				if (tag.equals(decryptString("").intern())) preset = 4;
				break;
			case 3135580:
				if (tag.equals(decryptString("").intern())) preset = 5;
				break;
			case 3154578:
				if (tag.equals(decryptString("").intern())) preset = 6;
				break;
			case 95864228:
				if (tag.equals(decryptString("").intern())) preset = 7;
				break;
			case 108685930:
				if (tag.equals(decryptString("").intern())) preset = 8;
				break;
			case 270940796:
				if (tag.equals(decryptString("").intern())) preset = 9;
				break;
			case 1099846370:
				if (tag.equals(decryptString("").intern())) preset = 10;
				break;
		}
		// Preset 9 only sets muted and keeps the previous speed, pitch and volume; preset 10
		// stores a speed of -1. An unmatched tag keeps preset -1, hits no case and saves muted as
		// false.
		switch (preset) {
			case 0:
				voiceNoteSounds.speed=1.25f;
				voiceNoteSounds.pitch=-12f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 1:
				voiceNoteSounds.speed=1.0f;
				voiceNoteSounds.pitch=4f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 2:
				voiceNoteSounds.speed=0.33f;
				voiceNoteSounds.pitch=1.0f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 3:
				voiceNoteSounds.speed=1.0f;
				voiceNoteSounds.pitch=12f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 4:
				voiceNoteSounds.speed=1.0f;
				voiceNoteSounds.pitch=-8f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 5:
				voiceNoteSounds.speed=1.33f;
				voiceNoteSounds.pitch=1.0f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 6:
				voiceNoteSounds.speed=1.0f;
				voiceNoteSounds.pitch=16f;
				voiceNoteSounds.volume=1.0f;
				break;
			case 7:
				voiceNoteSounds.speed=0.6f;
				voiceNoteSounds.pitch=1.0f;
				voiceNoteSounds.volume=0.9f;
				break;
			case 8:
				voiceNoteSounds.speed=0.6f;
				voiceNoteSounds.pitch=-6.0f;
				voiceNoteSounds.volume=0.8f;
				break;
			case 9:
				muted=true;
				break;
			case 10:
				voiceNoteSounds.speed=-1.00f;
				voiceNoteSounds.pitch=1.0f;
				voiceNoteSounds.volume=1.0f;
				break;
		}
		// All five writes happen on every call, including the unmatched case, so the stored tag
		// reflects the last selection even when no preset applied.
		shp.setBooleanPriv(decryptString("").intern(),muted);
		shp.setStringPriv(decryptString("").intern(),tag);
		shp.setFloatPriv(decryptString("").intern(),voiceNoteSounds.speed);
		shp.setFloatPriv(decryptString("").intern(),voiceNoteSounds.pitch);
		shp.setFloatPriv(decryptString("").intern(),voiceNoteSounds.volume);
	}
}
