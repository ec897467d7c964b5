/*
 * Screen for choosing an emoji style from a radio group of packs. Each button is plain, installed
 * (check icon and a delete hit-zone) or locked (lock icon), and the saved style is shown checked.
 * onCreate wires two preferences to StylePreferenceClickListener modes 1 and 0. onResume, and
 * PreviewRefreshTask with id 0, call populateStyles to rebuild every button's icon, listeners and
 * checked state. The static onDeleteTouch removes a pack's folder and then calls populateStyles
 * again so the buttons match the new install state.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dravitra.emoji.cem;
import com.dravitra.chat.ColorStore;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.backuprestore.BackupFileFilter;
import com.dravitra.youbasha.task.utils;

import java.io.File;

public class UniversalStyle extends BasePreferenceActivity {
	public static final int  defaultIndex = 0;
	/**
	 * Reads the stored style tag through shp on every call, so each initRadioButton compares
	 * against the current value, not a cached one.
	 */
	private static String savedStyle() { return shp.getStringPriv(decryptString("").intern(), decryptString("").intern()); }
	private RadioGroup styleGroup;
	/**
	 * Both icons are reloaded and tinted on each populateStyles. One instance of each is shared by
	 * every button that shows it.
	 */
	private Drawable lockDrawable;
	private Drawable checkDrawable = null;
	
    @SuppressLint("MissingSuperCall") @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreatePrivate(savedInstanceState);
		setContentView(yo.getID(decryptString("").intern(), decryptString("").intern()));
		addPreferencesFromResource(yo.getID(decryptString("").intern(), decryptString("").intern()));
		
		Preference stylemngr = findPreference(decryptString("").intern());
		stylemngr.setOnPreferenceClickListener(new StylePreferenceClickListener(this, 1));
		
		Preference emojimngr = findPreference(decryptString("").intern());
		// The font name is shown only when it equals one fixed string. Otherwise a localized
		// string is shown.
		emojimngr.setSummary(shp.getFontName().equals(decryptString("").intern()) ? shp.getFontName() : yo.getString(decryptString("").intern()));
		emojimngr.setOnPreferenceClickListener(new StylePreferenceClickListener(this, 0));
	}

	/**
	 * Handles only ACTION_UP whose raw x is at least the button's right edge minus the end icon's
	 * width minus 50 pixels. With a right edge of 600 and a 48-pixel icon, x >= 502 counts.
	 * Returns true to consume that touch and false otherwise, so other touches still reach the
	 * button. getCompoundDrawables()[2] is the end icon, which must be set or this throws.
	 */
	public static boolean onDeleteTouch(UniversalStyle ctx, RadioButton rb, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (rb.getRight() - rb.getCompoundDrawables()[2].getBounds().width() - 50)) {
			// Without storage permission nothing is deleted and a toast is shown instead.
			if(utils.isStorageGranted()){
				// The button's tag names the pack's folder under the emoji folder.
				File file = new File(yo.emojifolder + File.separator + rb.getTag().toString());
				if(file.isDirectory()){
					// Only files accepted by BackupFileFilter mode 6 are removed before the folder
					// itself. Delete results are not checked, so the toast and repopulate follow
					// either way.
					File[] files = file.listFiles(new BackupFileFilter(6));
					
					for (File f : files) { f.delete(); }
					
					file.delete();
					
					Toast.makeText(ctx, yo.getString(decryptString("").intern()), Toast.LENGTH_SHORT).show();
					// Rebuilding re-checks install state, so this button is set up again to match
					// the new install state.
					ctx.populateStyles();
				}else
					Toast.makeText(ctx, yo.getString(decryptString("").intern()), Toast.LENGTH_SHORT).show();
			}else
				Toast.makeText(ctx, yo.getString(decryptString("").intern()), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
    /**
     * Rebuilding here picks up packs installed or removed, and a style saved, while the screen was
     * in the background.
     */
    @Override protected void onResume() {
		super.onResume();
		populateStyles();
	}
	
	/**
	 * The first child is always set up as a plain button. From index 1, a tag equal to one fixed
	 * value is also plain. An installed pack gets the check icon and touch listener mode 1. Any
	 * other gets LockToggleListener, the lock icon and touch listener mode 0. Every child must be
	 * a RadioButton with a non-null tag, or the cast or toString throws. Locked buttons skip
	 * initRadioButton, so their checked state is not set from the saved style.
	 */
	final void populateStyles() {
		styleGroup = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
		lockDrawable = yo.getDrawableByName(decryptString("").intern());
		// mutate() gives this drawable its own state, so the colour filter does not tint other
		// users of the same resource.
		lockDrawable.mutate().setColorFilter(ColorStore.getFabColorNormal(), PorterDuff.Mode.SRC_ATOP);
		checkDrawable = yo.getDrawableByName(decryptString("").intern());
		checkDrawable.mutate().setColorFilter(ColorStore.getFabColorNormal(), PorterDuff.Mode.SRC_ATOP);

		initRadioButton((RadioButton) styleGroup.getChildAt(0));
		final int count = styleGroup.getChildCount();
		for (int i = 1; i < count; i++) {
			final RadioButton rb = (RadioButton) styleGroup.getChildAt(i);
			final String tag = rb.getTag().toString();
			boolean installed = cem.isEmojiPackInstalled(tag);

			if (tag.equals(decryptString("").intern()))
				initRadioButton(rb);
			else if (installed) {
				initRadioButton(rb);
				rb.setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null);
				rb.setOnTouchListener(new StyleTouchListener(this, rb, 1));
			}else {
				rb.setOnCheckedChangeListener(new LockToggleListener());
				rb.setCompoundDrawablesWithIntrinsicBounds(null, null, lockDrawable, null);
				rb.setOnTouchListener(new StyleTouchListener(this, rb, 0));
			}
		}
	}
	/**
	 * Clears any icon and touch listener left from an earlier pass, then attaches a CheckHandler
	 * in mode 1 for the tag. The listener is set before setChecked, so restoring the saved state
	 * also fires it whenever the checked state actually changes.
	 */
	private static void initRadioButton(RadioButton rb) {
		rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		rb.setOnTouchListener(null);
		final String tag = rb.getTag().toString();
		rb.setOnCheckedChangeListener(new CheckHandler(tag, 1));
		rb.setChecked(tag.equals(savedStyle()));
	}

	private static int xorInt(int x) {
		int[] intBytes = new int[4];
		intBytes[0] = (x) & 0xff;
		intBytes[1] = (x >> 8) & 0xff;
		intBytes[2] = (x >> 16) & 0xff;
		intBytes[3] = (x >> 24) & 0xff;
		for (int i = 0; i < intBytes.length; i++) {
			intBytes[i] ^= 0x20ef0628;
		}
		return (intBytes[0] & 0xff) | ((intBytes[1] & 0xff) << 8) | ((intBytes[2] & 0xff) << 16) | ((intBytes[3] & 0xff) << 24);
	}

	/**
	 * Same per-position scheme with this class's constants: positions 0 to 2 of each group of four
	 * are XORed, and position 3 is complemented.
	 */
	static private String decryptString(String x) {
		StringBuilder sb = new StringBuilder();
		char[] chars = x.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x0003c6cc));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x5848e2a0));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0x1003f58c));
					break;
				case 3:
					sb.append((char) ((~chars[i]) & 0xFFFF));
					break;
			}
		}
		return sb.toString();
	}											 
}
