package com.dravitra.yo.contacts;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import com.dravitra.chat.freqids;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

final class LogLoadTask extends AsyncTask {
	private String lastLine;
	final LogViewerActivity activity;

	LogLoadTask(LogViewerActivity activitylogviewer) {
		super();
		activity = activitylogviewer;
	}

	LogLoadTask(LogViewerActivity activitylogviewer, byte unused) {
		this(activitylogviewer);
	}

	private String parseLogLine(String line) {
		String result;
		try {
			String prefix = line.substring(line.indexOf(decodeString("").intern()) - 12, line.indexOf(decodeString("").intern()) + 1);
			result = line.replace(prefix, "");
			String parts[] = result.split(decodeString("").intern());
			DateFormat dateformat = new SimpleDateFormat(decodeString("").intern());
			Calendar calendar = Calendar.getInstance();
			if(parts[0].equals(dateformat.format(calendar.getTime()))) {
				result = result.substring(11, result.length());
				parts = result.split(decodeString("").intern());
			}
			if(parts[2].contains(decodeString("").intern()) || parts[2].contains(decodeString("").intern()) || parts[2].contains(decodeString("").intern()) || parts[2].contains(decodeString("").intern()))
				return null;
			if(parts[1].contains(decodeString("").intern())) {
				parts[2] = (new StringBuilder(String.valueOf(resolveContactName(parts[2].replace(decodeString("").intern(), ""))))).append(decodeString("").intern()).append(activity.getString(freqids.contactOnlineString())).toString();
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[2]).toString();
			}
			if(parts[1].contains(decodeString("").intern())) {
				if(activity.hideOnlineEvents)
					return null;
				if(parts[2].contains(decodeString("").intern()))
					return null;
				parts[2] = (new StringBuilder(String.valueOf(resolveContactName(parts[2].replace(decodeString("").intern(), ""))))).append(decodeString("").intern()).append(activity.getString(freqids.contactOnlineString())).toString();
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[2]).toString();
			}
			if(parts[1].contains(decodeString("").intern())) {
				if(activity.hideLastSeen)
					return null;
				if(parts[4].equals(decodeString("").intern())) {
					if(activity.hideLastSeen)
						return null;
					parts[4] = (new StringBuilder(String.valueOf(activity.getString(freqids.contactLasSeenString())))).append(decodeString("").intern()).append(activity.getString(freqids.contactOfflineString())).toString();
				} else {
					String lastSeen = formatRecentTime(parts[4], parts[0]);
					if(lastSeen == null)
						return null;
					parts[4] = (new StringBuilder(String.valueOf(activity.getString(freqids.contactLasSeenString())))).append(decodeString("").intern()).append(lastSeen).toString();
				}
				parts[2] = resolveContactName(parts[2].replace(decodeString("").intern(), ""));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[2]).append(decodeString("").intern()).append(parts[4]).toString();
			}
			if(parts[1].contains(decodeString("").intern())) {
				if(activity.hideLastSeen)
					return null;
				if(parts[4].equals(decodeString("").intern()))
					return null;
				parts[4] = parts[4].replace(decodeString("").intern(), "");
				String lastSeen = formatRecentTime(parts[4], parts[0]);
				if(lastSeen == null)
					return null;
				parts[4] = (new StringBuilder(String.valueOf(activity.getString(freqids.contactLasSeenString())))).append(decodeString("").intern()).append(lastSeen).toString();
				parts[2] = resolveContactName(parts[2].replace(decodeString("").intern(), ""));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[2]).append(decodeString("").intern()).append(parts[4]).toString();
			}
			if(lastLine.contains(decodeString("").intern()) && parts[3].contains(decodeString("").intern())) {
				parts[4] = resolveContactName(parts[4].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[5] = formatTimestamp(parts[5].replace(decodeString("").intern(), ""));
				if(parts[5] == null)
					return null;
				parts[6] = result.substring(result.indexOf(decodeString("").intern()) + 8, result.indexOf(decodeString("").intern()));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[4]).append(decodeString("").intern()).append(activity.getString(freqids.contactStatusString())).append(decodeString("").intern()).append(parts[6]).append(decodeString("").intern()).append(parts[5]).toString();
			}
			if(lastLine.contains(decodeString("").intern()) && parts[4].contains(decodeString("").intern())) {
				parts[5] = resolveContactName(parts[5].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[6] = formatTimestamp(parts[6].replace(decodeString("").intern(), ""));
				if(parts[6] == null)
					return null;
				parts[7] = result.substring(result.indexOf(decodeString("").intern()) + 8, result.indexOf(decodeString("").intern()));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[1]).append(decodeString("").intern()).append(parts[5]).append(decodeString("").intern()).append(activity.getString(freqids.contactStatusString())).append(decodeString("").intern()).append(parts[7]).append(decodeString("").intern()).append(parts[6]).toString();
			}
			if(lastLine.contains(decodeString("").intern()) && parts[2].contains(decodeString("").intern())) {
				if(parts[9].equals(decodeString("").intern()) || parts[9].equals(decodeString("").intern()))
					return null;
				parts[6] = resolveContactName(parts[6].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[9] = formatTimestamp((new StringBuilder(String.valueOf(parts[9].replace(decodeString("").intern(), "")))).append(decodeString("").intern()).toString());
				if(parts[9] == null)
					return null;
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[6]).append(decodeString("").intern()).append(activity.getString(freqids.ppUpdatedString())).append(decodeString("").intern()).append(parts[9]).toString();
				// Skip if it repeats the previous entry apart from its leading date
				if(activity.displayLines.size() > 0 && result.substring(10, result.length()).equals(((String) activity.displayLines.get(activity.displayLines.size() - 1)).substring(10, ((String) activity.displayLines.get(activity.displayLines.size() - 1)).length())))
					return null;
			}
			if(lastLine.contains(decodeString("").intern()) && parts[3].contains(decodeString("").intern())) {
				if(parts[10].equals(decodeString("").intern()) || parts[10].equals(decodeString("").intern()))
					return null;
				parts[7] = resolveContactName(parts[7].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[10] = formatTimestamp((new StringBuilder(String.valueOf(parts[10].replace(decodeString("").intern(), "")))).append(decodeString("").intern()).toString());
				if(parts[10] == null)
					return null;
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[1]).append(decodeString("").intern()).append(parts[7]).append(decodeString("").intern()).append(activity.getString(freqids.ppUpdatedString())).append(decodeString("").intern()).append(parts[10]).toString();
				if(activity.displayLines.size() > 0 && result.substring(10, result.length()).equals(((String) activity.displayLines.get(activity.displayLines.size() - 1)).substring(10, ((String) activity.displayLines.get(activity.displayLines.size() - 1)).length())))
					return null;
			}
			if(lastLine.contains(decodeString("").intern()) && parts[3].contains(decodeString("").intern())) {
				parts[6] = resolveContactName(parts[6].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[7] = result.substring(result.indexOf(decodeString("").intern()) + 8, result.indexOf(decodeString("").intern()));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[6]).append(decodeString("").intern()).append(activity.getString(freqids.profileNameString())).append(decodeString("").intern()).append(parts[7]).toString();
			}
			if(lastLine.contains(decodeString("").intern()) && parts[4].contains(decodeString("").intern())) {
				parts[7] = resolveContactName(parts[7].replace(decodeString("").intern(), "").replace(decodeString("").intern(), ""));
				parts[8] = result.substring(result.indexOf(decodeString("").intern()) + 8, result.indexOf(decodeString("").intern()));
				result = (new StringBuilder(String.valueOf(parts[0]))).append(decodeString("").intern()).append(parts[1]).append(decodeString("").intern()).append(parts[7]).append(decodeString("").intern()).append(activity.getString(freqids.profileNameString())).append(decodeString("").intern()).append(parts[8]).toString();
			}
		}
		catch(Exception exception) {
			exception.printStackTrace();
			return null;
		}
		boolean duplicate;
		if(activity.displayLines.size() > 0) {
			duplicate = result.equals(activity.displayLines.get(activity.displayLines.size() - 1));
		} else {
			duplicate = false;
		}
		if(duplicate)
			result = null;
		return result;
	}

	private static String formatRecentTime(String millis, String referenceTime) {
		String recent = null;
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat(decodeString("").intern());
		try {
			calendar.setTimeInMillis(Long.parseLong(millis));
		} catch(NumberFormatException numberformatexception) {
			numberformatexception.printStackTrace();
			return recent;
		}
		String[] parts = dateformat.format(calendar.getTime()).split(decodeString("").intern());
		DateFormat dayFormat = new SimpleDateFormat(decodeString("").intern());
		Calendar now = Calendar.getInstance();
		// Only timestamps from today that match the reference time (allowing up to two seconds of drift)
		if(parts[1].equals(dayFormat.format(now.getTime()))) {
			if(referenceTime.equals(parts[0])) {
				recent = parts[0];
			} else {
				DateFormat timeFormat = new SimpleDateFormat(decodeString("").intern());
				calendar.add(Calendar.SECOND, -1);
				if(referenceTime.equals(timeFormat.format(calendar.getTime()))) {
					recent = parts[0];
				} else {
					calendar.add(Calendar.SECOND, -1);
					if(referenceTime.equals(timeFormat.format(calendar.getTime())))
						recent = parts[0];
				}
			}
		}
		return recent;
	}

	private StringBuilder loadLog(File... files) {
		try {
			BufferedReader bufferedreader = new BufferedReader(new FileReader(files[0]));
			Date now = new Date();
			SimpleDateFormat dateformat = new SimpleDateFormat(decodeString("").intern());
			while(true) {
				String line = bufferedreader.readLine();
				if(line == null) {
					bufferedreader.close();
					break;
				}
				if(line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) && line.length() >= 19) {
					try {
						Date lineDate = dateformat.parse(line.substring(0, 19));
						// Skip entries older than two hours
						if(activity.recentOnly && now.getTime() - 7200000L > lineDate.getTime())
							continue;
					} catch(ParseException parseexception) {
						parseexception.printStackTrace();
					}
					if(line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) && (activity.showAll || line.contains(decodeString("").intern()) && !line.contains(decodeString("").intern()) || line.contains(decodeString("").intern()) && !activity.hideOnlineEvents || line.contains(decodeString("").intern()) && !activity.hideLastSeen)) {
						lastLine = line;
						String entry = parseLogLine(line);
						publishProgress(new String[] {
							entry
						});
						if(entry != null) {
							activity.displayLines.add(entry);
							activity.rawLines.add(lastLine);
						}
					}
				}
			}
		} catch(OutOfMemoryError outofmemoryerror) {
			activity.finish();
		} catch(IOException ioexception) {
			ioexception.printStackTrace();
		}
		return activity.logText;
	}

	private static String formatTimestamp(String millis) {
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat(decodeString("").intern());
		try {
			calendar.setTimeInMillis(Long.parseLong(millis));
		} catch(NumberFormatException numberformatexception) {
			numberformatexception.printStackTrace();
			return null;
		}
		String formatted = dateformat.format(calendar.getTime());
		String parts[] = formatted.split(decodeString("").intern());
		DateFormat dayFormat = new SimpleDateFormat(decodeString("").intern());
		Calendar now = Calendar.getInstance();
		// Timestamps from today keep only the time part
		if(parts[1].equals(dayFormat.format(now.getTime())))
			formatted = parts[0];
		return formatted;
	}

	private String resolveContactName(String number) {
		if(activity.resolveNames) {
			String projection[] = {
				decodeString("").intern(),
				decodeString("").intern()
			};
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
			Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			String name;
			if(cursor != null) {
				if(cursor.moveToFirst())
					name = cursor.getString(cursor.getColumnIndex(decodeString("").intern()));
				else
					name = null;
				cursor.close();
				if(name != null) {
					if(name.length() < 24) {
						number = name;
						return number;
					}
					number = (new StringBuilder(String.valueOf(name.substring(0, 24)))).append(decodeString("").intern()).toString();
					return number;
				}
			} else {
				name = null;
			}
			// Fall back to the legacy contacts provider
			String legacyProjection[] = {
				decodeString("").intern(),
				decodeString("").intern()
			};
			Uri legacyUri = Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(number));
			Cursor legacyCursor = activity.getContentResolver().query(legacyUri, legacyProjection, null, null, null);
			if(legacyCursor != null) {
				if(legacyCursor.moveToFirst())
					name = legacyCursor.getString(legacyCursor.getColumnIndex(decodeString("").intern()));
				legacyCursor.close();
			}
			if(name != null)
				number = name;
		}
		return number;
	}

	private static int decodeInt(int value) {
		int bytes[] = new int[4];
		bytes[3] = value >> 24 & 0xff;
		bytes[2] = value >> 16 & 0xff;
		bytes[1] = value >> 8 & 0xff;
		bytes[0] = value & 0xff;
		for(int index = 0; index < bytes.length; index++)
			bytes[index] = bytes[index] ^ 0xb8b9252c;

		return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}

	// Reverses the string obfuscation applied to the constants of this class
	private static String decodeString(String s) {
		StringBuilder stringbuilder = new StringBuilder();
		char chars[] = s.toCharArray();
		for(int index = 0; index < chars.length; index++) {
			switch(index % 4) {
			case 0: // '\0'
				stringbuilder.append((char) (chars[index] ^ 0x376bb));
				break;
			case 1: // '\001'
				stringbuilder.append((char) (chars[index] ^ 0x582ca0dc));
				break;
			case 2: // '\002'
				stringbuilder.append((char) (chars[index] ^ 0x526d6e5c));
				break;
			default:
				stringbuilder.append((char) ~chars[index]);
				break;
			}
		}

		return stringbuilder.toString();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadLog((File) params[0]);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		activity.progressDialog.setProgress(0);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		try {
			if(activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		Collections.reverse(activity.displayLines);
		Collections.reverse(activity.rawLines);
		activity.adapter = new ArrayAdapter(activity, freqids.readlogrow(), activity.displayLines);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new ContactItemClickListener(this));
		activity.listView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(decodeString("").intern());
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		if(!activity.isFinishing())
			activity.progressDialog.show();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		String messages[] = (String[]) values;
		activity.progressDialog.setMessage(messages[0]);
	}
}
