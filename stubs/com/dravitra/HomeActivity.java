// Stand-in for the host app's home screen (the host supplies the real class at run time).
// It holds the views the add-on's home hooks look up: the toolbar with its title, the One UI header,
// the pager of the tabs, the bottom bar, the FAB, the add-on's FAB, and the wallpaper behind them.
package com.dravitra;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import rc.whatsapp.home.RCTABS.MataerialNavigationView;

public class HomeActivity extends Activity {
    public int materialTabClicks;

    public void AeroMaterialTabClick() {
        materialTabClicks++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setId(R.id.toolbar);
        TextView title = new TextView(this);
        title.setText("Chats");
        toolbar.addView(title);
        column.addView(toolbar);
        View header = new View(this);
        header.setId(R.id.one_ui_header);
        header.setVisibility(View.GONE);
        column.addView(header);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.pager);
        pager.setAdapter(new Pages());
        column.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        MataerialNavigationView bar = new MataerialNavigationView(this);
        bar.setId(R.id.bottom_bar);
        column.addView(bar);

        FrameLayout wall = new FrameLayout(this);
        wall.setId(R.id.home_wallpaper);
        wall.addView(column);
        for (int id : new int[]{R.id.fab, R.id.yo_fab}) {
            ImageView fab = new ImageView(this);
            fab.setId(id);
            fab.setBackground(new ColorDrawable(0xFF25D366));
            wall.addView(fab, new FrameLayout.LayoutParams(96, 96, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(wall);
    }

    // The pages of the host's tabs, five plain views.
    private static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
