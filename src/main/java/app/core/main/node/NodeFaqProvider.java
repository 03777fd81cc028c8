package app.core.main.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.seek.R;

/**
 * Shows a NodeFaqBean's text; its item type is the one NodeSectionAdapter gives NodeFaqBean.
 */
public class NodeFaqProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_text;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.tv_text, ((NodeFaqBean) item).getText());
    }
}
