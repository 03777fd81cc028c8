/*
 * Binds price plans into adapter_buy_price rows. The item's select value "1" marks the chosen plan
 * and drives the tick icon and the old-price color. A sell value of "0" hides the discount badge.
 * The old price is drawn struck through.
 */
package com.dallavex.seek.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.seek.R;

import java.util.List;

public class BuyPriceAdapter extends BaseQuickAdapter<PayInfoBean.ListBean, BaseViewHolder> {
    public BuyPriceAdapter(List<PayInfoBean.ListBean> data) {
        super(R.layout.adapter_buy_price, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfoBean.ListBean item) {
        boolean selected = item.getSelect().equals("1");
        // tv_c_price gets the same color in both branches, so only tv_old_price changes color,
        // turning black when not selected. select and sell are compared as strings, so a null
        // value throws. type_1 is removed (setGone) when the activity text is empty, while
        // item_tehui is only made invisible (setVisible false) and keeps its space.
        helper.setBackgroundResource(R.id.ll_item,R.drawable.box_bg)
                .setTextColor(R.id.tv_c_price, item.getSelect().equals("1") ? getContext().getResources().getColor(R.color.txt_buD4B49) : getContext().getResources().getColor(R.color.txt_buD4B49))
                .setTextColor(R.id.tv_old_price, item.getSelect().equals("1") ? getContext().getResources().getColor(R.color.txt_buD4B49) : getContext().getResources().getColor(R.color.black))
                .setImageResource(R.id.img_select,item.getSelect().equals("1") ? R.mipmap.ic_pay_way_selected: R.mipmap.ic_pay_way_unselected)
                .setText(R.id.tv_c_price, item.getPrice())
                .setText(R.id.tv_old_price, item.getCost_price())
                .setText(R.id.type_1, item.getActivity())
                .setGone(R.id.type_1,TextUtils.isEmpty(item.getActivity()))
                .setText(R.id.item_intro, item.getIntro())
                .setVisible(R.id.item_tehui,item.getSell().equals("0")?false:true);

        // Strike-through is added to the paint's other flags. It runs on every bind because rows
        // are recycled.
        TextView view = helper.getView(R.id.tv_old_price);
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

    }
}
