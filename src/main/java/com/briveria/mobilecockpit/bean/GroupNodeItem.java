/*
 * A group heading node with a title and a count. It reports level 1 through GroupNodeParent.
 */
package com.briveria.mobilecockpit.bean;

public class GroupNodeItem extends GroupNodeParent {

    public String title;
    public int count;

    public GroupNodeItem(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
