// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
// registry serves here. Written from this app's callers; only the members they use.
package com.chad.library.adapter.base.entity;

/**
 * A list item that names its view type for BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {

    int getItemType();
}
