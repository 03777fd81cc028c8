package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import app.photo.ImageLoader;
import com.dallavex.seek.R;

import java.util.List;

/**
 * Rows pairing a name with a cropped icon, both taken from the bound item.
 */
public class TwoTipsAdapter extends BaseQuickAdapter<TwoTipsBean, BaseViewHolder> implements LoadMoreModule {

    public TwoTipsAdapter(List<TwoTipsBean> data) {
        super(R.layout.adapter_two_tips,data);
    }

    /**
     * Sets text and image on every bind so recycled rows never keep an earlier item's values.
     */
    @Override
    public void convert(BaseViewHolder helper, TwoTipsBean item) {
        helper.setText(R.id.item_name,item.getName());
        ImageLoader.loadUrlCropped(getContext(),helper.getView(R.id.item_icon),item.getIcon());

    }
}
