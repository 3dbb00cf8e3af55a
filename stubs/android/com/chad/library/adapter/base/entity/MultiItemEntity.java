/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (BRVAH): an item that tells a multi-type adapter
 * which row layout it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
