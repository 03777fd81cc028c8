package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A question of the FAQ list; its answer is its child.
 */
public class NodeFaqBean extends BaseNode {
    private String text;
    private List<BaseNode> childNode;

    public String getText() {
        return text;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
