/*
 * Shows a three-level expandable tree of group roots (type 0), nodes (type 1) and people (type 2).
 * Root and node rows show their title with a count in full-width brackets, draw a down arrow when
 * expanded and toggle expansion on click. Person rows show name and avatar and pass the rest to
 * the handleUI and handleClick hooks. The hooks do nothing here; subclasses override them to add
 * checkboxes, single selection or owner marks.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupNodeItem;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.bean.GroupRootItem;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

import java.util.List;

public class GroupOptBaseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private boolean search;

    public GroupOptBaseAdapter(List<MultiItemEntity> data, boolean ifSearch) {
        super(data);
        addItemType(0, R.layout.item_group_root);
        addItemType(1, R.layout.item_group_node);
        addItemType(2, R.layout.item_group_members);
        this.search = ifSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The casts assume type 0 items are GroupRootItem, type 1 GroupNodeItem and type 2
                // GroupPersonItem. A root titled "Team" with count 5 reads "Team（5）".
                GroupRootItem rootItem = (GroupRootItem) item;
                helper.setText(R.id.name_view, rootItem.title + "（" + rootItem.count + "）");
                helper.setImageDrawable(R.id.arrow_view,
                        Utils.getDrawable(mContext, rootItem.isExpanded() ? R.drawable.icon_group_arrow_down :
                                R.drawable.icon_group_arrow_right));

                helper.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, because expanding or collapsing
                    // other rows shifts it after this bind. expandAll opens this row and its
                    // expandable descendants, collapse closes it, and both skip animation but
                    // notify the list.
                    int position = helper.getAdapterPosition();
                    if (rootItem.isExpanded()) {
                        collapse(position, false, true);
                    } else {
                        expandAll(position, false, true);
                    }
                });
                break;
            case 1:
                GroupNodeItem nodeItem = (GroupNodeItem) item;
                helper.setText(R.id.name_view, nodeItem.title + "（" + nodeItem.count + "）");
                helper.setImageDrawable(R.id.arrow_view,
                        Utils.getDrawable(mContext, nodeItem.isExpanded() ? R.drawable.icon_group_arrow_down :
                                R.drawable.icon_group_arrow_right));
                helper.itemView.setOnClickListener(v -> {
                    int position = helper.getAdapterPosition();
                    if (nodeItem.isExpanded()) {
                        collapse(position, false, true);
                    } else {
                        expandAll(position, false, true);
                    }
                });
                break;
            case 2:
                GroupPersonItem personItem = (GroupPersonItem) item;
                helper.setText(R.id.name_view, personItem.name);

                SingleHeaderView headView = helper.getView(R.id.head_view);
                headView.setImage(personItem.name, personItem.headUrl);

                handleUI(personItem, helper);
                // The listener is replaced on each bind, so a click always acts on the item the
                // holder currently shows.
                helper.itemView.setOnClickListener(v -> handleClick(personItem, helper));
                break;
        }
    }

    /**
     * Called on every person-row bind after the name and avatar are set; subclasses add their own
     * views here.
     */
    void handleUI(GroupPersonItem personItem, BaseViewHolder helper) {
    }

    void handleClick(GroupPersonItem personItem, BaseViewHolder helper) {
    }
}
