/*
 * Shows each alarm contact's phone number in an adapter_contacts row; btn_del is registered as a
 * child click view, so delete taps reach the adapter's child-click listener along with the row
 * position.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.seek.R;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<AkeyAlarmBean.ListBean, BaseViewHolder> {
    public ContactsAdapter(List<AkeyAlarmBean.ListBean> data) {
        super(R.layout.adapter_contacts, data);
        addChildClickViewIds(R.id.btn_del);
    }

    @Override
    public void convert(BaseViewHolder helper, AkeyAlarmBean.ListBean item) {
        helper.setText(R.id.tv_phone, item.getTel());
    }
}
