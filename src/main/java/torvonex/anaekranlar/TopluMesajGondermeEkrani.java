package torvonex.anaekranlar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.yo.massmsger.MassSender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import torvonex.araclar.Tools;
import torvonex.bildirim.KisiYardimcisi;
import torvonex.icerikler.diyalog.DialogMenu;

/** Bulk message screen: sends one message to the numbers of a CSV file. */
public class TopluMesajGondermeEkrani extends Activity {
    public static final int PICK_CSV = 1;

    final ArrayList<String> mNumbers = new ArrayList<>();
    TextView mNumbersText;
    EditText mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toplu_mesaj);
        mNumbersText = findViewById(R.id.bulk_numbers);
        mMessage = findViewById(R.id.bulk_message);
        // The warning is shown over the CSV dialog: once it is accepted, the CSV dialog is left.
        new DialogMenu(this, "idPickCSV", null).showDialog();
        new DialogMenu(this, "idBulkAlert", null).showDialog();
    }

    /** Opens the system picker for the CSV file of numbers. */
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_CSV);
    }

    /** The picked file's numbers, one a field (fields split at commas, semicolons and line ends), replace the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_CSV || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        mNumbers.clear();
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                text.write(buffer, 0, n);
            for (String field : text.toString("UTF-8").split("[,;\\r\\n]+")) {
                String number = field.replaceAll("[^0-9]", "");
                if (!number.isEmpty())
                    mNumbers.add(number);
            }
        } catch (IOException e) {
            Tools.showToast(e.getMessage());
        }
        mNumbersText.setText(TextUtils.join(", ", mNumbers));
    }

    /** Sends the typed message to each number, as the bulk sender sends to its recipients. */
    public void send(View v) {
        ArrayList<String> jids = new ArrayList<>();
        for (String number : mNumbers)
            jids.add(dep.getJID_t(KisiYardimcisi.getJabIdFromNumber(number)));
        MassSender.sendToEach(this, jids, mMessage.getText().toString());
    }
}
