/*
 * Binds RemindBean items to adapter_friends_position rows, with load-more paging through
 * LoadMoreModule; convert sets nothing, so each row shows the layout as inflated.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.seek.R;

import java.util.List;

public class AddPositionAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {
    public AddPositionAdapter(List<RemindBean> data) {
        super(R.layout.adapter_friends_position, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RemindBean item) {

    }
}
