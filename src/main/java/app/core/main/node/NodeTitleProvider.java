package app.core.main.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;
import com.dallavex.seek.R;

/**
 * Shows a NodeTitleBean's text; its item type is the one NodeSectionAdapter gives NodeTitleBean.
 */
public class NodeTitleProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_text;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.tv_text, ((NodeTitleBean) item).getText());
    }
}
