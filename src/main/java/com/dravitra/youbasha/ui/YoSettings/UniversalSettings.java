/*
 * Settings screen that shows the current language, the chosen style entry and the size in whole
 * megabytes of filtered files in a data subfolder. onCreate finds the three preferences, fills
 * their summaries and attaches a ClearCacheListener in mode 1 to the cache entry. The static
 * clearCache takes the activity and the preference, so it can be called from outside the instance.
 * It deletes logs and then refreshes that size. onSharedPreferenceChanged keeps both list
 * summaries current.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.dravitra.chat.yo;
import com.dravitra.youbasha.backuprestore.BackupFileFilter;

import java.io.File;

public class UniversalSettings extends BasePreferenceActivity {
	private ListPreference languagePreference;
	private ListPreference styleListPreference;
	
	/**
	 * onCreatePrivate from the base class is called in place of super.onCreate, which is why the
	 * missing-super-call lint check is suppressed.
	 */
	@SuppressLint("MissingSuperCall") @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreatePrivate(savedInstanceState);
		setContentView(yo.getID(decryptString("").intern(), decryptString("").intern()));
		addPreferencesFromResource(yo.getID(decryptString("").intern(), decryptString("").intern()));
		
		languagePreference = (ListPreference) findPreference(decryptString("").intern());
		// The language summary starts as the display name of the app context's locale. After any
		// preference change, onSharedPreferenceChanged replaces it with the list's selected entry,
		// so the two texts can differ.
		languagePreference.setSummary(yo.getCtx().getResources().getConfiguration().locale.getDisplayLanguage());
		
		styleListPreference = (ListPreference) findPreference(decryptString("").intern());
		// ListPreference.getEntry gives the label of the stored value, or null when none matches,
		// which leaves the summary empty.
		styleListPreference.setSummary(styleListPreference.getEntry());

		Preference clearCache = findPreference(decryptString("").intern());
		// The figure is whole megabytes rounded down, followed by a fixed suffix string.
		clearCache.setSummary(getDataFolderSizeMb() + decryptString("").intern());

		clearCache.setOnPreferenceClickListener(new ClearCacheListener(this, 1));
	}

	/**
	 * This runs for every changed key, not only these two lists, so both summaries are rewritten
	 * on any change.
	 */
	@Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);
		styleListPreference.setSummary(styleListPreference.getEntry());
		languagePreference.setSummary(languagePreference.getEntry());
	}
	
	public static void clearCache(UniversalSettings ctx, Preference pref){
		// Logs are cleared before the size is recomputed, so the new summary reflects the removal.
		// A short toast follows.
		yo.clearWALogs();
		pref.setSummary(getDataFolderSizeMb() + decryptString("").intern());
        Toast.makeText(ctx, yo.getString(decryptString("").intern()), Toast.LENGTH_SHORT).show();
	}
	/**
	 * Sums the lengths of files accepted by BackupFileFilter mode 5 and divides by 1024*1024 using
	 * integer division. So 3,500,000 bytes shows as 3, and anything under 1,048,576 bytes shows as
	 * 0. If listing fails, for instance listFiles returns null and the loop throws, the exception
	 * is swallowed and the bytes counted so far are returned.
	 */
	private static long getDataFolderSizeMb() {
		long bytes = 0;
		try {
			File[] files = new File(yo.datafolder +  decryptString("").intern()).listFiles(new BackupFileFilter(5));
			for (File f : files) {
				bytes += f.length();
			}
		}catch (Exception ignored){}
		return bytes / (1024 * 1024);
	}

	private static int xorInt(int x) {
		int[] intBytes = new int[4];
		intBytes[0] = (x) & 0xff;
		intBytes[1] = (x >> 8) & 0xff;
		intBytes[2] = (x >> 16) & 0xff;
		intBytes[3] = (x >> 24) & 0xff;
		for (int i = 0; i < intBytes.length; i++) {
			intBytes[i] ^= 0x1445a2e;
		}
		return (intBytes[0] & 0xff) | ((intBytes[1] & 0xff) << 8) | ((intBytes[2] & 0xff) << 16) | ((intBytes[3] & 0xff) << 24);
	}

	/**
	 * Same per-position scheme as the other screens, with this class's own constants: index mod 4
	 * picks an XOR constant for positions 0 to 2, and position 3 is complemented.
	 */
	static private String decryptString(String x) {
		StringBuilder sb = new StringBuilder();
		char[] chars = x.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x000411d8));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x5864a4e6));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0x52acb805));
					break;
				case 3:
					sb.append((char) ((~chars[i]) & 0xFFFF));
					break;
			}
		}
		return sb.toString();
	}
}
