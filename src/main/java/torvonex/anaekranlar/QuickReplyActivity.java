package torvonex.anaekranlar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dravitra.R;

import java.util.List;

import torvonex.icerikler.diyalog.DialogMenu;
import torvonex.icerikler.hizliyanit.QuickReply;

/** The saved quick replies: a typed one is added, a long press on one asks whether to delete it. */
public class QuickReplyActivity extends Activity implements AdapterView.OnItemLongClickListener {
    List<String> mReplies;
    ListView mList;
    EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_replies);
        mInput = findViewById(R.id.quick_reply_text);
        mList = findViewById(R.id.quick_reply_list);
        mList.setOnItemLongClickListener(this);
        refresh();
    }

    /** Saves the typed reply after the others and empties the field; an empty one is not saved. */
    public void addReply(View v) {
        String reply = mInput.getText().toString().trim();
        if (reply.isEmpty())
            return;
        mReplies.add(reply);
        QuickReply.save(mReplies);
        mInput.setText("");
        refresh();
    }

    void refresh() {
        mReplies = QuickReply.load();
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mReplies));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new DialogMenu(this, "idDelete", position).showDialog();
        return true;
    }

    /** Deletes the reply at {@code position} of the list. */
    public void deleteData(int position) {
        mReplies.remove(position);
        QuickReply.save(mReplies);
        refresh();
    }
}
