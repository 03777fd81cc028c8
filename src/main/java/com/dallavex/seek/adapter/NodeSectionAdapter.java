/*
 * Lays out a sectioned FAQ as a tree adapter with three node providers, the title provider
 * spanning the full row width. getItemType returns 0 for title nodes, 1 for FAQ nodes and 2 for
 * FAQ value nodes. BaseNodeAdapter uses that type to choose the provider registered for it.
 */
package com.dallavex.seek.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;

import app.core.main.node.NodeFaqProvider;
import app.core.main.node.NodeFaqValueProvider;
import app.core.main.node.NodeTitleProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NodeSectionAdapter extends BaseNodeAdapter {

    public NodeSectionAdapter() {
        addFullSpanNodeProvider(new NodeTitleProvider());
        addNodeProvider(new NodeFaqProvider());
        addNodeProvider(new NodeFaqValueProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof NodeTitleBean) {
            return 0;
        } else if (node instanceof NodeFaqBean) {
            return 1;
        } else if (node instanceof NodeFaqValueBean) {
            return 2;
        }
        // Any other node class gets -1.
        return -1;
    }
}
