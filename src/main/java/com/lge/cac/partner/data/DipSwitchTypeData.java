package com.lge.cac.partner.data;

import java.io.Serializable;

/**
 * One option of a DIP switch setting: the name shown (e.g. "Yes", "3 kW"), the switch state it
 * stands for (type, e.g. "on", "off" or "on/off" for a two-pin setting) and a note shown under a
 * chosen answer. The memo is never null. Serializable because DipDoor carries its options in
 * intents.
 */
public class DipSwitchTypeData implements Serializable {

    private final String name;
    private final String type;
    private final String memo;

    public DipSwitchTypeData(String name, String type, String memo) {
        this.name = name;
        this.type = type;
        this.memo = memo == null ? "" : memo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMemo() {
        return memo;
    }
}
