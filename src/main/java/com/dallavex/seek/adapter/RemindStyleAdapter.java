package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import app.photo.ImageLoader;
import com.dallavex.seek.R;

import java.util.List;

/**
 * One image per row, loaded cropped from each logo item's URL.
 */
public class RemindStyleAdapter extends BaseQuickAdapter<RemindLogoBean, BaseViewHolder> implements LoadMoreModule {


    public RemindStyleAdapter(List<RemindLogoBean> data) {
        super(R.layout.adapter_remind_style,data);
    }

    /**
     * Runs on every bind, so a recycled row reloads its image from the new item.
     */
    @Override
    public void convert(BaseViewHolder helper, RemindLogoBean item) {
        ImageLoader.loadUrlCropped(getContext(),helper.getView(R.id.img),item.getUrl());

    }
}
