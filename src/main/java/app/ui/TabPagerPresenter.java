/*
 * Links a ViewPager to a row of TextView tabs and a sliding indicator line. setupTabPager sizes
 * the indicator to an equal share of the screen width, highlights the first tab and installs a
 * MyFrageStatePagerAdapter over the fragment list. Its page listener moves the indicator during
 * scrolls and re-highlights the selected page's tab. The constructors and loadData only pass
 * through to BasePresenter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.adapter.MyFrageStatePagerAdapter;
import com.dallavex.seek.R;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class TabPagerPresenter<T extends ResultView, K> extends BasePresenter<T, K> {
    public TabPagerPresenter(Context context, MaterialSmoothRefreshLayout materialSmoothRefreshLayout, RecyclerView rv, BaseQuickAdapter adapter) {
        super(context, materialSmoothRefreshLayout, rv, adapter);
    }

    public TabPagerPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * The children of tabLayout must all be TextViews in page order, and fragmentList must not be
     * empty, since its size divides the screen width and an empty list throws ArithmeticException.
     * Example: a width of 1080 with three fragments gives a 360-pixel indicator.
     */
    public MyFrageStatePagerAdapter setupTabPager(FragmentManager fragmentManager, List<Fragment> fragmentList, LinearLayout tabLayout, FrameLayout tabLine, ViewPager viewPager) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        params.width = ViewUtils.getScreenWidth(context) / fragmentList.size();
        tabLine.setLayoutParams(params);

        // Page 0 is shown first, so its tab is highlighted before any page event arrives.
        TextView textView = (TextView) tabLayout.getChildAt(0);
        textView.setTextColor(context.getResources().getColor(R.color.Color_45DEC3));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        MyFrageStatePagerAdapter adapter = new MyFrageStatePagerAdapter(fragmentManager, fragmentList);
        // The offscreen limit set next equals the list size, so every page stays loaded when
        // swiping away from it.
        viewPager.setAdapter(adapter);
        // setOffscreenPageLimit(int num)作用：缓存加载的页面的个数，加载的越多，就越不用刷新了。
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left margin is the start of the page's slot plus the drag offset divided by
                // the tab count, in integer arithmetic. With width 1080, three pages, position 1
                // and 540 pixels scrolled: 360 * 1 + 540 / 3 = 540. The params object from above
                // is reused.
                params.setMargins(ViewUtils.getScreenWidth(context) / fragmentList.size() * position + positionOffsetPixels / fragmentList.size(), 0, 0, 0);
                tabLine.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {

                // Every tab is reset to the normal colour and typeface first, then only the
                // selected one is made bold and accent-coloured.
                for (int i = 0; i < tabLayout.getChildCount(); i++) {
                    TextView textView = (TextView) tabLayout.getChildAt(i);
                    textView.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
                    textView.setTypeface(Typeface.DEFAULT);
                }
                TextView textView = (TextView) tabLayout.getChildAt(position);
                textView.setTextColor(context.getResources().getColor(R.color.Color_45DEC3));
                ((TextView) tabLayout.getChildAt(position)).setTypeface(Typeface.DEFAULT_BOLD);

            }
        });
        return adapter;
    }
}
