package com.lge.cac.partner.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question card of the beginner DIP switch guide: the switch it sets (label, e.g. "SW1_3/4"),
 * the question (title), the chosen answer (desc) with its switch state (type, e.g. "on/off") and
 * memo, and the options to choose from. Lists of cards travel to the result screens in intents.
 */
public class DipDoor implements Serializable {

    private String title = "";
    private String desc = "";
    private ArrayList<DipSwitchTypeData> strings = new ArrayList<>();
    private String label = "";
    private String type = "";
    private boolean select;
    private String memo = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<DipSwitchTypeData> getStrings() {
        return strings;
    }

    public void setStrings(ArrayList<DipSwitchTypeData> strings) {
        this.strings = strings;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /** The option names in list order, as the option lists show them. */
    public ArrayList<String> getStringArray(ArrayList<DipSwitchTypeData> strings) {
        ArrayList<String> names = new ArrayList<>();
        for (DipSwitchTypeData option : strings) {
            names.add(option.getName());
        }
        return names;
    }
}
