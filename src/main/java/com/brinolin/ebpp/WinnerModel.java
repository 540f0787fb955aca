/*
 * Holds one player's result in a room as plain strings, with public fields, getters and an empty
 * constructor, so it can be created first and its fields set by name.
 */
package com.brinolin.ebpp;

public class WinnerModel {
    public String name;
    public String phone;
    public String tag;
    public String rank;
    public String kill;
    public String amount;

    public WinnerModel() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTag() {
        return tag;
    }

    public String getRank() {
        return rank;
    }

    public String getKill() {
        return kill;
    }

    public String getAmount() {
        return amount;
    }
}
