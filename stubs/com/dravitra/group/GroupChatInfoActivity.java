// Stand-in for the host app's group info screen (the host supplies the real class at run time).
package com.dravitra.group;

import android.app.Activity;

import java.util.Map;

public class GroupChatInfoActivity extends Activity {
    public Map<String, Integer> Counter;
}
