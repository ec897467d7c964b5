package torvonex.anaekranlar;

import android.app.Activity;
import android.content.Intent;

/** Bulk message screen: sends one message to the numbers of a CSV file. */
public class TopluMesajGondermeEkrani extends Activity {
    public static final int PICK_CSV = 1;

    /** Opens the system picker for the CSV file of numbers. */
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_CSV);
    }
}
