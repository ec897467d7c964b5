/*
 * A thumbnail button that loads the profile image through ProfileUtils when constructed and
 * handles its own clicks, opening the profile info screen when the clicked view's resource entry
 * name is profile_picture.
 */
package torvonex.icerikler.crescento;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dravitra.components.button.ThumbnailButton;

public class ProfileViews extends ThumbnailButton implements View.OnClickListener {
    public ProfileViews(Context context) {
        super(context);
        init(context);
    }

    public ProfileViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context c) {
        // If loading the image throws, the click listener is never attached; a short Error toast
        // is shown and the trace logged instead.
        try {
            ProfileUtils.setProfileImage(c, this);
            setOnClickListener(this);
        } catch (Exception e) {
            Toast.makeText(c, "Error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A view without a resource id makes getResourceEntryName throw, and the catch below
            // swallows it, so such a click does nothing.
            if (getContext().getResources().getResourceEntryName(v.getId()).equals("profile_picture")) {
                getContext().startActivity(new Intent(getContext(), Class.forName("com.dravitra.ProfileInfoActivity")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
