package com.torlaren.lettercircle.model;

/**
 * A property choice of the register page and whether it is ticked.
 */
public class PropertyBean {
    private String property;
    private boolean isChecked;

    public String getProperty() {
        return property == null ? "" : property;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public PropertyBean(String property, boolean isChecked) {
        this.property = property;
        this.isChecked = isChecked;
    }
}
