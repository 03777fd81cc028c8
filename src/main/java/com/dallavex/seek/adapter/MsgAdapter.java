/*
 * Binds messages into adapter_msg rows: an avatar, the sender's phone number masked as the name,
 * and an item_accept button registered for child clicks, whose text, touch state and background
 * follow the item's state.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.photo.ImageLoader;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public MsgAdapter(List<MsgBean.ListBean> data) {
        super(R.layout.adapter_msg, data);
        addChildClickViewIds(R.id.item_accept);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgBean.ListBean item) {
        ImageLoader.loadAvatarUrl(getContext(), helper.getView(R.id.img), item.getHeadpic());
        String tel = item.getTel();
        // Keeps the first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901"; a number shorter than 7 characters throws.
        helper.setText(R.id.item_name, tel.substring(0,3)+"****"+ tel.substring(7, tel.length()));
        MyButton btnAccept = helper.getView(R.id.item_accept);
        // State 0 is pending, so the button shows 处理 and accepts touches; any other state shows
        // 已处理 with touch off and a gray background.
        if (item.getState() == 0) {
            btnAccept.setText("处理");
            btnAccept.setTouch(true);
            btnAccept.setBackgroundResource(R.drawable.tpv_btn_background);
            btnAccept.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            btnAccept.setText("已处理");
            btnAccept.setTouch(false);
            btnAccept.setBackgroundResource(R.drawable.bg_25dp_gray);
            btnAccept.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
