// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
// registry serves here. Written from this app's callers; only the members they use.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A list item holding sub items that BaseQuickAdapter.expand/collapse show and hide below it.
 */
public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
