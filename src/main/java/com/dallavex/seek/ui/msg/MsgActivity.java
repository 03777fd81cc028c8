package com.dallavex.seek.ui.msg;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.MsgAdapter;

import java.util.ArrayList;

import app.message.MsgListModel;

/**
 * The user's messages, a page at a time; an invite is accepted from its row.
 */
public class MsgActivity extends BaseActivity<MsgListModel> {
    private final MsgAdapter adapter = new MsgAdapter(new ArrayList<>());

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public String getTitleString() {
        return "消息";
    }

    @Override
    public MsgListModel createPresenter() {
        return new MsgListModel(context, findViewById(R.id.mRefreshLayout), findViewById(R.id.mRecyclerView), adapter);
    }

    @Override
    public void initData() {
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        presenter.start();
    }
}
