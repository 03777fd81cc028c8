/*
 * Binds home list entries into adapter_home rows with load-more paging, filling name, phone, time,
 * address and avatar; item_set is registered for child clicks so the owner's child-click listener
 * handles it.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;

import app.photo.ImageLoader;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public HomeAdapter(List<HomeBean.ListBean> data) {
        super(R.layout.adapter_home, data);
        addChildClickViewIds(R.id.item_set);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean.ListBean item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_phone, item.getTel())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_address, item.getAddress());
        // The avatar is reloaded from the item's image URL on every bind, so recycled rows do not
        // keep an earlier image.
        ImageLoader.loadAvatarUrl(getContext(), helper.getView(R.id.img_mine), item.getImg());
    }
}
