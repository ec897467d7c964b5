package torvonex.anaekranlar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import torvonex.icerikler.diyalog.DialogMenu;
import torvonex.icerikler.hizliyanit.QuickReply;

/** The saved quick replies; a long press on one asks whether to delete it. */
public class QuickReplyActivity extends Activity implements AdapterView.OnItemLongClickListener {
    List<String> mReplies;
    ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        mList.setOnItemLongClickListener(this);
        setContentView(mList);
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
