/*
 * Row model for contact lists: read-only name and numbers, plus enabled, selected and checked
 * interface state that the list can change.
 */
package com.fenranor.panther.ui.home.call.contact;

public interface ContactItem {

    /**
     * 显示名称
     */
    String getDisplayName();

    /**
     * 手机号码
     */
    String getMobile();

    /**
     * 电话号码
     */
    String getNumber();

    // 界面状态
    boolean isEnabled();

    boolean isSelected();

    void setSelected(boolean selected);

    void setChecked(boolean checked);

}
