// Stand-in for the host app's hidden chats screen (the host supplies the real class at run time).
package com.dravitra.conversationslist;

import android.app.Activity;

public class HiddenConversationsActivity extends Activity {
}
