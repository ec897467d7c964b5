/*
 * Attaches chat-screen helpers to a Conversation activity: the constructor sets up quick replies,
 * looks up the translate button and layout views, and reads a stored flag into isHint.
 * onTextChanged feeds every change to the quick replies and scales the translate button in on the
 * first typed character and out when the text is empty again. isTranslateShow records the current
 * state so each animation runs only on a change, and onClearEntry hides the button directly.
 */
package torvonex.icerikler.dekode;

import X._1mR;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dravitra.Conversation;

import torvonex.araclar.Prefs;
import torvonex.araclar.Tools;
import torvonex.icerikler.hizliyanit.QuickReply;

public class Chat implements View.OnClickListener {
    public Conversation mActivity;
    public _1mR mChatPresenter;
    public boolean isTranslateShow = false;
    /**
     * mChatPresenter must be set before initChat, which reads it to build the preference key.
     */
    public Chat(Conversation mActivity) {
        this.mActivity = mActivity;
        mChatPresenter = mActivity.A00;
        initChat();
    }

    public QuickReply idQuickReply;

    public View mTranslateButton;
    public FrameLayout mContentHolder;
    public Quick mQuick;
    public RelativeLayout mChatLayout;

    public void initChat() {
        idQuickReply = new QuickReply(mActivity);
        idQuickReply.initQuickReply();

        mTranslateButton = mActivity.findViewById(Tools.intId("translateme"));
        // Starts hidden; only setTranslateButtonView shows it again.
        mTranslateButton.setVisibility(View.GONE);

        mContentHolder = (FrameLayout) mActivity.findViewById(android.R.id.content);
        mChatLayout = (RelativeLayout) mActivity.findViewById(Tools.intId("conversation_layout"));

        // The key is DCR followed by the raw string of the presenter's A2u, so the stored flag
        // differs for each value of A2u.
        isHint = Prefs.getBooleanPriv("DCR" + mChatPresenter.A2u.getRawString());
    }

    public void onClearEntry()
    {
        if (isEntryTranslate()) mTranslateButton.setVisibility(View.GONE);
    }

    public static boolean isEntryTranslate() {
        return Prefs.getBoolean("entry_translate", true);
    }

    public boolean isHint;

    @Override
    public void onClick(View v) {

    }


    /**
     * Example: typing a into an empty field sets isTranslateShow and scales the button in; typing
     * b changes nothing; deleting both characters scales it out.
     */
    public void onTextChanged(CharSequence text) {
        idQuickReply.getQuickReply(text);
        if (text.length() >= 1) {
            if (!isTranslateShow) {
                isTranslateShow = true;
                setTranslateButtonView(true);
            }
        } else if (isTranslateShow) {
            isTranslateShow = false;
            setTranslateButtonView(false);
        }

    }

    public void setTranslateButtonView(boolean show) {
        // Does nothing when entry_translate is off (it defaults to on) or the button was not
        // found.
        if (isEntryTranslate() && mTranslateButton != null) {
            if (show) Tools.setScaleShow(mTranslateButton);
            else Tools.setScaleHide(mTranslateButton);
        }
    }
}
