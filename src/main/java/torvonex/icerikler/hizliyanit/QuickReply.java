package torvonex.icerikler.hizliyanit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.dravitra.Conversation;
import com.dravitra.chat.shp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Quick replies of the chat screen: while the user types, the saved replies that begin with the
 * typed text are offered in a list above the entry; picking one puts it in the entry.
 */
public class QuickReply implements AdapterView.OnItemClickListener {
    /** Settings key of the saved replies, one per line. */
    public static final String KEY = "quick_replies";

    final Conversation mActivity;
    List<String> mReplies = new ArrayList<>();
    public final List<String> mMatches = new ArrayList<>();
    ListPopupWindow mPopup;

    public QuickReply(Conversation activity) {
        mActivity = activity;
    }

    public static List<String> load() {
        String saved = shp.getPrefString(KEY);
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public static void save(List<String> replies) {
        shp.putString(KEY, String.join("\n", replies));
    }

    public void initQuickReply() {
        mReplies = load();
        mPopup = new ListPopupWindow(mActivity);
        mPopup.setAnchorView(mActivity.findViewById(android.R.id.content));
        mPopup.setOnItemClickListener(this);
    }

    /** Offers the saved replies that begin with {@code text}; none for empty text. */
    public void getQuickReply(CharSequence text) {
        mMatches.clear();
        String typed = text.toString().trim().toLowerCase(Locale.ROOT);
        if (!typed.isEmpty()) {
            for (String reply : mReplies) {
                if (reply.toLowerCase(Locale.ROOT).startsWith(typed))
                    mMatches.add(reply);
            }
        }
        if (mMatches.isEmpty()) {
            mPopup.dismiss();
        } else {
            mPopup.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<>(mMatches)));
            mPopup.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View focus = mActivity.getWindow().getDecorView().findFocus();
        if (focus instanceof EditText) {
            EditText entry = (EditText) focus;
            entry.setText(mMatches.get(position));
            entry.setSelection(entry.length());
        }
        mPopup.dismiss();
    }
}
