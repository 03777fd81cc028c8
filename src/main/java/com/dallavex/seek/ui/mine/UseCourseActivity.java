package com.dallavex.seek.ui.mine;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.seek.R;

import app.photo.ImageLoader;

/**
 * The usage course: the three course images the user centre's links name, one under the other.
 */
public class UseCourseActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_use_course;
    }

    @Override
    public String getTitleString() {
        return "使用教程";
    }

    @Override
    public void initData() {
        ImageLoader.loadUrl(context, findViewById(R.id.img_course_1), HttpCode.URL_COURSE_IMG_1);
        ImageLoader.loadUrl(context, findViewById(R.id.img_course_2), HttpCode.URL_COURSE_IMG_2);
        ImageLoader.loadUrl(context, findViewById(R.id.img_course_3), HttpCode.URL_COURSE_IMG_3);
    }
}
