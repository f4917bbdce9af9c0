package com.soldalix.jiacanla.databean;

/**
 * One cell of the main screen's grid: an icon resource (0 for none) and a label.
 */
public class MainSubItemBean {

    private int iconId;
    private String itemName;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
