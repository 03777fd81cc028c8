// Stand-in for the XBanner library's banner view (not served): a ViewPager with one ImageView per page.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends ViewPager {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private XBannerAdapter bannerAdapter;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<?> models) {
        data.clear();
        data.addAll(models);
        setAdapter(new PageAdapter());
    }

    /** Sets the callback that fills each page's ImageView. */
    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        setAdapter(new PageAdapter());
    }

    /** Shows the page at position; smooth scrolling is not used. */
    public void setBannerCurrentItem(int position, boolean smooth) {
        setCurrentItem(position, false);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, data.get(position), view, position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
