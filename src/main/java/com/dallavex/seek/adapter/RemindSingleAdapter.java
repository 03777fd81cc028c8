package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import app.photo.ImageLoader;
import com.dallavex.seek.R;

import java.util.List;

/**
 * Every row shares one icon URL set through setIconUrl, while the head picture and texts come from
 * each item.
 */
public class RemindSingleAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {

    private String iconUrl;

    public RemindSingleAdapter(List<RemindBean> data) {
        super(R.layout.adapter_remind_single,data);
        // Lets taps on the delete image reach the child click listener.
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    public void convert(BaseViewHolder helper, RemindBean item) {
        ImageLoader.loadAvatarUrl(getContext(),helper.getView(R.id.img_mine),item.getHeadpic());
        ImageLoader.loadUrlCropped(getContext(),helper.getView(R.id.item_icon),iconUrl);
        helper.setText(R.id.item_name,item.getHeart_name())
                .setText(R.id.item_title,item.getRemind_name())
                .setText(R.id.item_time,item.getTime());
    }

    /**
     * Rows already bound keep the old icon until they are bound again.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
