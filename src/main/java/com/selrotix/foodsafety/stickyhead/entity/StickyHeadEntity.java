package com.selrotix.foodsafety.stickyhead.entity;

/**
 * One row of a sticky-head list: the row's data, its view type (TYPE_DATA, or 2 for a sticky
 * section head) and the name of the section it belongs to.
 */
public class StickyHeadEntity<T> {

    public static final int TYPE_DATA = 1;

    private T data;
    private int itemType;
    private String stickyHeadName;

    public StickyHeadEntity(T data, int itemType, String stickyHeadName) {
        this.data = data;
        this.itemType = itemType;
        this.stickyHeadName = stickyHeadName;
    }

    public T getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }
}
