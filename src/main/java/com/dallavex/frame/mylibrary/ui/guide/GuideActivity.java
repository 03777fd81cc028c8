/*
 * Shows a full-screen, four-page onboarding banner that SplashActivity opens on first launch.
 * Tapping a page slides to the next one. Tapping the last page starts the main screen and closes
 * this one.
 */
package com.dallavex.frame.mylibrary.ui.guide;

import android.widget.ImageView;

import com.stx.xhb.androidx.XBanner;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.GuideBean;

import lib.frame.app.core.R;
import app.dialog.BasePresenter;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    public XBanner banner;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.xbanner);
        // The list's four entries set the page count, which matches positions 0 to 3 in the switch
        // below.
        List list = new ArrayList();
        list.add(new GuideBean("实时定位 历史轨迹", R.mipmap.guide_icon_1, false));
        list.add(new GuideBean("离开 到达地通知", R.mipmap.guide_icon_2, false));
        list.add(new GuideBean("紧急求救 一键SOS", R.mipmap.guide_icon_3, false));
        list.add(new GuideBean("无限地点数 成员数", R.mipmap.guide_icon_4, true));
        banner.setBannerData(list);
        // The image for each page is picked by position, not read from the model, so the icons in
        // the GuideBean entries are not used here.
        banner.loadImage((banner, model, view, position) -> {
            ImageView img = (ImageView) view;
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A position outside 0 to 3 gets no image.
            switch (position) {
                case 0:
                    img.setImageResource(R.mipmap.guide_page_1);
                    break;
                case 1:
                    img.setImageResource(R.mipmap.guide_page_2);
                    break;
                case 2:
                    img.setImageResource(R.mipmap.guide_page_3);
                    break;
                case 3:
                    img.setImageResource(R.mipmap.guide_page_4);
                    break;
            }
            // The listener is set each time a page is bound, and position 3 is the last page.
            img.setOnClickListener(v -> {
                if (position == 3) {
                    ActivityUtils.startMainActivity(this);
                    finish();
                } else {
                    // this.banner names the field, because the lambda's first parameter shadows
                    // the name banner. A tap on page 1 slides to page 2, animated.
                    this.banner.setBannerCurrentItem((position+1),true);
                }
            });

        });


    }
}
