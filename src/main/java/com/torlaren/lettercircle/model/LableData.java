package com.torlaren.lettercircle.model;

/**
 * A cell of the label row on the account page: the add cell, a label under review (custom) or an
 * approved one (system).
 */
public class LableData {

    private final String name;

    LableData(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public static class LableAddData extends LableData {
        public LableAddData(String name) {
            super(name);
        }
    }

    public static class LableCustomData extends LableData {
        public LableCustomData(String name) {
            super(name);
        }
    }

    public static class LableSystemData extends LableData {
        public LableSystemData(String name) {
            super(name);
        }
    }
}
