package com.dravitra.contact.picker;

import android.app.Activity;

/** Stands in for the host app's contact picker screen; its result is a list of chosen jids. */
public class ContactPicker extends Activity {
}
