/*
 * Holds one model's default setting strings for its switch pins and looks them up by pin name.
 * Only the constructor sets the pin strings; the setters cover just the id, the model name and the
 * counts. getDefault parses a single pin name or a slash-joined pair, and getResult turns each
 * name into its stored string. Neither lookup reads the counts.
 */
package com.lge.cac.partner.data;

public class DipModelData {

    private int ind;
    private String modelName;

    /**
     * Counts for each switch group, set from the constructor arguments in parameter order.
     */
    private int SW1_Count;
    private int SW2_Count;
    private int SW3_Count;
    private int SW4_Count;

    private int PCB_Count;
    private int PCB_SW1_Count;
    private int PCB_SW2_Count;

    /**
     * Pin strings: SW1 and SW2 have eight pins each, SW3 and SW4 have four each, and PSW1 and PSW2
     * have seven each, 38 in all.
     */
    private String SW1_1;
    private String SW1_2;
    private String SW1_3;
    private String SW1_4;
    private String SW1_5;
    private String SW1_6;
    private String SW1_7;
    private String SW1_8;

    private String SW2_1;
    private String SW2_2;
    private String SW2_3;
    private String SW2_4;
    private String SW2_5;
    private String SW2_6;
    private String SW2_7;
    private String SW2_8;

    private String SW3_1;
    private String SW3_2;
    private String SW3_3;
    private String SW3_4;

    private String SW4_1;
    private String SW4_2;
    private String SW4_3;
    private String SW4_4;

    /**
     * The PSW groups are filled from the constructor's pcb_sw parameters.
     */
    private String PSW1_1;
    private String PSW1_2;
    private String PSW1_3;
    private String PSW1_4;
    private String PSW1_5;
    private String PSW1_6;
    private String PSW1_7;

    private String PSW2_1;
    private String PSW2_2;
    private String PSW2_3;
    private String PSW2_4;
    private String PSW2_5;
    private String PSW2_6;
    private String PSW2_7;

    /**
     * Maps a pin name such as "SW2_5" to its field by exact, case-sensitive match. A name outside
     * the 38 cases returns "", and a pin that was built with null returns null. A null name throws
     * NullPointerException, as any switch on a String does.
     */
    private String getResult(String linked) {

        String result = "";

        switch (linked) {
            case "SW1_1":
                result = this.SW1_1;
                break;
            case "SW1_2":
                result = this.SW1_2;
                break;
            case "SW1_3":
                result = this.SW1_3;
                break;
            case "SW1_4":
                result = this.SW1_4;
                break;
            case "SW1_5":
                result = this.SW1_5;
                break;
            case "SW1_6":
                result = this.SW1_6;
                break;
            case "SW1_7":
                result = this.SW1_7;
                break;
            case "SW1_8":
                result = this.SW1_8;
                break;
            case "SW2_1":
                result = this.SW2_1;
                break;
            case "SW2_2":
                result = this.SW2_2;
                break;
            case "SW2_3":
                result = this.SW2_3;
                break;
            case "SW2_4":
                result = this.SW2_4;
                break;
            case "SW2_5":
                result = this.SW2_5;
                break;
            case "SW2_6":
                result = this.SW2_6;
                break;
            case "SW2_7":
                result = this.SW2_7;
                break;
            case "SW2_8":
                result = this.SW2_8;
                break;
            case "SW3_1":
                result = this.SW3_1;
                break;
            case "SW3_2":
                result = this.SW3_2;
                break;
            case "SW3_3":
                result = this.SW3_3;
                break;
            case "SW3_4":
                result = this.SW3_4;
                break;
            case "SW4_1":
                result = this.SW4_1;
                break;
            case "SW4_2":
                result = this.SW4_2;
                break;
            case "SW4_3":
                result = this.SW4_3;
                break;
            case "SW4_4":
                result = this.SW4_4;
                break;
            case "PSW1_1":
                result = this.PSW1_1;
                break;
            case "PSW1_2":
                result = this.PSW1_2;
                break;
            case "PSW1_3":
                result = this.PSW1_3;
                break;
            case "PSW1_4":
                result = this.PSW1_4;
                break;
            case "PSW1_5":
                result = this.PSW1_5;
                break;
            case "PSW1_6":
                result = this.PSW1_6;
                break;
            case "PSW1_7":
                result = this.PSW1_7;
                break;
            case "PSW2_1":
                result = this.PSW2_1;
                break;
            case "PSW2_2":
                result = this.PSW2_2;
                break;
            case "PSW2_3":
                result = this.PSW2_3;
                break;
            case "PSW2_4":
                result = this.PSW2_4;
                break;
            case "PSW2_5":
                result = this.PSW2_5;
                break;
            case "PSW2_6":
                result = this.PSW2_6;
                break;
            case "PSW2_7":
                result = this.PSW2_7;
                break;


        }
        // An empty result here means the name matched no case.
        return result;
    }

    /**
     * Parameters run in this order: id, model name, the four switch counts, the board count, its
     * two switch counts, then the 38 pin strings group by group from SW1_1 to PSW2_7. A value
     * passed in the wrong slot is stored under the wrong pin name, and nothing reports an error.
     */
    public DipModelData(int ind, String model, int sw1Count, int sw2Count, int sw3Count, int sw4Count, int pcbCount, int sw1PcbCount, int sw2PcbCount,
                        String sw1_1, String sw1_2, String sw1_3, String sw1_4, String sw1_5, String sw1_6, String sw1_7, String sw1_8,
                        String sw2_1, String sw2_2, String sw2_3, String sw2_4, String sw2_5, String sw2_6, String sw2_7, String sw2_8,
                        String sw3_1, String sw3_2, String sw3_3, String sw3_4, String sw4_1, String sw4_2, String sw4_3, String sw4_4,
                        String pcb_sw1_1, String pcb_sw1_2, String pcb_sw1_3, String pcb_sw1_4, String pcb_sw1_5, String pcb_sw1_6, String pcb_sw1_7,
                        String pcb_sw2_1, String pcb_sw2_2, String pcb_sw2_3, String pcb_sw2_4, String pcb_sw2_5, String pcb_sw2_6, String pcb_sw2_7
    ) {

        this.ind = ind;
        this.modelName = model;

        this.SW1_Count = sw1Count;
        this.SW2_Count = sw2Count;
        this.SW3_Count = sw3Count;
        this.SW4_Count = sw4Count;
        this.PCB_Count = pcbCount;
        this.PCB_SW1_Count = sw1PcbCount;
        this.PCB_SW2_Count = sw2PcbCount;

        this.SW1_1 = sw1_1;
        this.SW1_2 = sw1_2;
        this.SW1_3 = sw1_3;
        this.SW1_4 = sw1_4;
        this.SW1_5 = sw1_5;
        this.SW1_6 = sw1_6;
        this.SW1_7 = sw1_7;
        this.SW1_8 = sw1_8;

        this.SW2_1 = sw2_1;
        this.SW2_2 = sw2_2;
        this.SW2_3 = sw2_3;
        this.SW2_4 = sw2_4;
        this.SW2_5 = sw2_5;
        this.SW2_6 = sw2_6;
        this.SW2_7 = sw2_7;
        this.SW2_8 = sw2_8;

        this.SW3_1 = sw3_1;
        this.SW3_2 = sw3_2;
        this.SW3_3 = sw3_3;
        this.SW3_4 = sw3_4;

        this.SW4_1 = sw4_1;
        this.SW4_2 = sw4_2;
        this.SW4_3 = sw4_3;
        this.SW4_4 = sw4_4;

        this.PSW1_1 = pcb_sw1_1;
        this.PSW1_2 = pcb_sw1_2;
        this.PSW1_3 = pcb_sw1_3;
        this.PSW1_4 = pcb_sw1_4;
        this.PSW1_5 = pcb_sw1_5;
        this.PSW1_6 = pcb_sw1_6;
        this.PSW1_7 = pcb_sw1_7;

        this.PSW2_1 = pcb_sw2_1;
        this.PSW2_2 = pcb_sw2_2;
        this.PSW2_3 = pcb_sw2_3;
        this.PSW2_4 = pcb_sw2_4;
        this.PSW2_5 = pcb_sw2_5;
        this.PSW2_6 = pcb_sw2_6;
        this.PSW2_7 = pcb_sw2_7;


    }

    /**
     * Returns one pin's default, or for a name like "SW1_3/5" joins two pins of the same group
     * with "/". For "SW1_3/5" the name splits into "SW1_3" and "5", the group prefix "SW1" is
     * taken from before the first underscore, and the result is the SW1_3 value, then "/", then
     * the SW1_5 value.
     */
    public String getDefault(String linked) {

        String result = "";

        // Names without a slash go straight to getResult.
        if (linked.contains("/")) {

            String f_num = linked.split("/")[0];
            // Only the first two slash parts are read, so "SW1_1/2/3" ignores "3". The text after
            // the slash must not be empty, because split drops a trailing empty part and index 1
            // would then be out of range.
            String s_num = linked.split("/")[1];

            // The group prefix comes from the first part only, so "PSW2_1/6" reads PSW2_1 and
            // PSW2_6, with the second part taken as a bare pin number.
            result = getResult(f_num) + "/" + getResult(f_num.split("_")[0] + "_" + s_num);

        } else {
            result = getResult(linked);
        }

        return result;
    }

    public int getInd() {
        return ind;
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Count setters change only the stored numbers; the pin strings and both lookups do not depend
     * on them.
     */
    public int getSW1_Count() {
        return SW1_Count;
    }

    public void setSW1_Count(int SW1_Count) {
        this.SW1_Count = SW1_Count;
    }

    public int getSW2_Count() {
        return SW2_Count;
    }

    public void setSW2_Count(int SW2_Count) {
        this.SW2_Count = SW2_Count;
    }

    public int getSW3_Count() {
        return SW3_Count;
    }

    public void setSW3_Count(int SW3_Count) {
        this.SW3_Count = SW3_Count;
    }

    public int getSW4_Count() {
        return SW4_Count;
    }

    public void setSW4_Count(int SW4_Count) {
        this.SW4_Count = SW4_Count;
    }

    public int getPCB_Count() {
        return PCB_Count;
    }

    public void setPCB_Count(int PCB_Count) {
        this.PCB_Count = PCB_Count;
    }

    public int getPCB_SW1_Count() {
        return PCB_SW1_Count;
    }

    public void setPCB_SW1_Count(int PCB_SW1_Count) {
        this.PCB_SW1_Count = PCB_SW1_Count;
    }

    public int getPCB_SW2_Count() {
        return PCB_SW2_Count;
    }

    public void setPCB_SW2_Count(int PCB_SW2_Count) {
        this.PCB_SW2_Count = PCB_SW2_Count;
    }

}
