/*
 * Binds appointed-position entries into adapter_position_single rows with load-more paging,
 * showing the headpic avatar, nickname, name as title and address; img_del is registered for child
 * clicks, so delete taps reach the owner's listener with the row position.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.seek.R;

import app.photo.ImageLoader;

import java.util.List;

public class PositionSingleAdapter extends BaseQuickAdapter<PositionAppointBean, BaseViewHolder> implements LoadMoreModule {
    public PositionSingleAdapter(List<PositionAppointBean> data) {
        super(R.layout.adapter_position_single, data);
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    public void convert(BaseViewHolder helper, PositionAppointBean item) {
        ImageLoader.loadAvatarUrl(getContext(), helper.getView(R.id.img_mine), item.getHeadpic());
        helper.setText(R.id.item_name, item.getNickname())
                .setText(R.id.item_title, item.getName())
                .setText(R.id.item_address, item.getAddress())
        ;
    }
}
