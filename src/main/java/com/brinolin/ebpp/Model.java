/*
 * Holds one room's details as plain strings, with public fields, matching getters and an empty
 * public constructor, so a reflective mapper can create an instance and set each field by name.
 * Every value is text, even a fee or a count.
 */
package com.brinolin.ebpp;

public class Model {
    public String title;
    public String type;
    public String time;
    public String map;
    public String prize;
    public String entryFee;
    public String perkill;
    public String join;
    public String tag;
    public String name;
    public String roomID;
    public String password;

    /**
     * Sets no defaults, so any field absent from the source stays null.
     */
    public Model() {
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getMap() {
        return map;
    }

    public String getPrize() {
        return prize;
    }

    public String getEntryFee() {
        return entryFee;
    }

    public String getPerkill() {
        return perkill;
    }

    public String getJoin() {
        return join;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getPassword() {
        return password;
    }
}
