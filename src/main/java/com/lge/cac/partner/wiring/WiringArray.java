/*
 * Builds the wiring-checklist data for two configurations, AHUCK and MMCM, as lists of titled
 * groups (WiringData), each holding ordered items (WiringContentData). Each builder makes new
 * objects on every call. It fills them with fixed titles, a running position number, the active
 * and sw flags, and sometimes a sub-heading or a list of sub-lines. The two string arrays hold one
 * key per slot: AHUCK_ARRAY has 15 entries and MMCM_ARRAY has 25, each equal to the highest
 * position in its builder plus one. No state is kept between calls, so the builders can be called
 * in any order.
 */
package com.lge.cac.partner.wiring;

import com.lge.cac.partner.wiring.newWiring.data.WiringContentData;
import com.lge.cac.partner.wiring.newWiring.data.WiringData;

import java.util.ArrayList;

/**
 * Only static members are shown, so callers use the class without creating an instance.
 */
public class WiringArray {


    /**
     * Fifteen keys at indices 0 to 14, the range of positions setAHUCK uses; index 9 holds
     * "alarm", a slot for which setAHUCK builds no item.
     */
    public final static String[] AHUCK_ARRAY = {"moduleComm","multiVIDUComm","singleIDUComm",
            "onOff","coolHeat", "forcedThOnOff","targetTemp","b_onOff","defrost","alarm",
            "thermistorRoom", "thermistorPipeIn", "thermistorPipeOut","eev","remo"};

    /**
     * Twenty-five keys at indices 0 to 24, the same range as the positions setMMCM gives its
     * items, one item each.
     */
    public final static String[] MMCM_ARRAY = {"ODUComm","LGCentralComm","DDCCentralComm","multiVIDUComm",
            "singleIDUComm","UIFanLow","UIFanMid","UIFanHigh","capacityControl","powerSupplyType",
            "DI1InputOnOff","coolHeat","emerStop","alarm","DI2InputOnOff","defrost","compStatus","r_UIFanLow","r_UIFanMid",
            "r_UIFanHigh","thermistorDischarge", "thermistorPipeIn", "thermistorPipeOut","eev","remo"};

    /**
     * These hold the same text as WebAppInterface.SUPPLY and WebAppInterface.RETURN, so a string
     * that equals one of these also equals the matching constant there.
     */
    public static final String MAIN_COMM = "Supply Air Temp. Control";
    public static final String COMMUNICATION = "Return Air Temp. Control";

    /**
     * Returns six groups in display order: communication, universal input, digital output,
     * air-temperature thermistors, EEV kit and REMO, with fourteen items in all. Positions rise by
     * one through the items, 0 to 8 and then 10 to 14, so no item carries 9. The last position is
     * one less than the length of AHUCK_ARRAY. Each call builds a new list, so a caller can change
     * the result without affecting later calls.
     */
    public static ArrayList<WiringData> setAHUCK() {

        ArrayList<WiringData> wiringDataArrayList = new ArrayList<>();
        WiringContentData wiringContentData;
        WiringData wiringData;
        ArrayList<WiringContentData> wiringContentDataArrayList;

        // Every group goes through the same three steps: create and title the WiringData, start a
        // new item list, then attach that list and append the group. Skipping the new list would
        // carry the earlier group's items into this one.
        wiringData = new WiringData();
        wiringData.setTitle("Communication Line");
        wiringContentDataArrayList = new ArrayList<>();

        // A new WiringContentData is made for each item because the list stores references;
        // reusing one object would make several entries share the values set last.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("CH1 : Module Comm.");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(0);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        // In both builders each item's sw flag is the opposite of its active flag; this item is
        // inactive with sw set, unlike the other two communication items.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("CH2 : MULTI V IDU Communication");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(1);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("Single Split Communication");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(2);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);
        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);


        // The universal inputs take positions 3 to 6, following on from the communication group's
        // 0 to 2, because positions run through the whole result and do not restart in each group.
        wiringData = new WiringData();
        wiringData.setTitle("Universal Input");
        wiringContentDataArrayList = new ArrayList<>();

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI1 : Operation On/Off");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(3);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI2 : Cool/Heat");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(4);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI3 : Forced Thermo On/Off or Emergency Stop");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(5);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI4 : Target temperature (0~10V)");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(6);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);
        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);


        // Unlike setMMCM, which lists each digital output as its own item, this group holds two
        // items, one per output mode, and puts each mode's three output lines in a contents list
        // instead of separate items.
        wiringData = new WiringData();
        wiringData.setTitle("Digital Output");
        wiringContentDataArrayList = new ArrayList<>();

        // Mode 1 uses DO1 to DO3 for status roles (on/off, defrost, alarm), and mode 2 uses the
        // same DO1 to DO3 for fan speed, so a DO number alone does not tell which mode a line
        // belongs to.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("Mode 1 : Status");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(7);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);

        // Each mode gets its own list, so mode 1 holds only its three lines and mode 2 only its
        // own three.
        ArrayList<String> getAhuContentsDO = new ArrayList<>();
        getAhuContentsDO.add("DO1 : Operation On/Off");
        getAhuContentsDO.add("DO2 : Defrost");
        getAhuContentsDO.add("DO3 : Alarm (Error status)");
        wiringContentData.setContents(getAhuContentsDO);
        wiringContentDataArrayList.add(wiringContentData);

        // Position 8 is the last one in this group, and the thermistor group starts at 10, so 9 is
        // unused in the AHUCK numbering.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("Mode 2 : Fan Speed");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(8);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);

        ArrayList<String> getAhuContentsDO2 = new ArrayList<>();
        getAhuContentsDO2.add("DO1 : High");
        getAhuContentsDO2.add("DO2 : Mid");
        getAhuContentsDO2.add("DO3 : Low");
        wiringContentData.setContents(getAhuContentsDO2);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);

        // All three thermistor items are inactive with sw set, the same pattern setMMCM uses for
        // its thermistors at positions 20 to 22.
        wiringData = new WiringData();
        wiringData.setTitle("Air Temp. Thermistor");
        wiringContentDataArrayList = new ArrayList<>();

        // The titles go RI1, RI3, RI4; neither builder creates an RI2 item.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI1 : Room Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(10);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI3 : Pipe in Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(11);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI4 : Pipe out Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(12);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);
        wiringData.setWiringContentData(wiringContentDataArrayList);

        wiringDataArrayList.add(wiringData);


        // The EEV kit and REMO groups each hold one active item, at positions 13 and 14, which are
        // the last two slots of AHUCK_ARRAY ("eev" and "remo").
        wiringData = new WiringData();
        wiringData.setTitle("EEV Kit Comm. (6 lines)");
        wiringContentDataArrayList = new ArrayList<>();

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("EEV");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(13);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);


        wiringData = new WiringData();
        wiringData.setTitle("REMO (3 lines)");
        wiringContentDataArrayList = new ArrayList<>();

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("REMO");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(14);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);

        // Groups come back in the order they were appended; nothing here sorts by position.
        return wiringDataArrayList;
    }

    /**
     * Returns six groups with the same titles and order as setAHUCK, but with twenty-five items at
     * positions 0 to 24 and no gap, one per MMCM_ARRAY index. Four items open a sub-group by
     * setting semiTitle true with a heading string: positions 0 and 13 under main-module headings,
     * and 3 and 17 under comm-module headings. Items after a heading set semiTitle false and carry
     * no heading string of their own. Like setAHUCK, each call returns a new list.
     */
    public static ArrayList<WiringData> setMMCM() {

        ArrayList<WiringData> wiringDataArrayList = new ArrayList<>();

        // These variables are declared here together with their first values; every later group
        // assigns them new objects again, so each group still needs its own new list and items.
        WiringData wiringData = new WiringData();

        wiringData.setTitle("Communication Line");

        ArrayList<WiringContentData> wiringContentDataArrayList = new ArrayList<>();
        // The first item opens the "Main module" sub-group and, like the comm-module heading at
        // position 3, is inactive with sw set.
        WiringContentData wiringContentData = new WiringContentData();
        wiringContentData.setSemiTitle(true);
        wiringContentData.setSemiTitleString("Main module");
        wiringContentData.setPosition(0);
        wiringContentData.setTitle("CH2 : ODU Comm.");
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("CH3 : LG Central Controller (Modbus 9600bps)");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(1);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("CH4 : DDC Comm. (Modbus 9600bps)");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(2);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        // A second heading inside the same group: positions 3 and 4 sit under "Comm. module",
        // while 0 to 2 sit under "Main module".
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("CH2 : MULTI V IDU Comm.");
        wiringContentData.setSemiTitle(true);
        wiringContentData.setSemiTitleString("Comm. module");
        wiringContentData.setPosition(3);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("SIG : SINGLE IDU Comm.");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(4);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);


        // Universal input takes positions 5 to 12 and puts the UI lines, the power-supply type and
        // the DI lines together in one group with no sub-heading.
        wiringData = new WiringData();
        wiringData.setTitle("Universal Input");
        wiringContentDataArrayList = new ArrayList<>();


        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI4 : Fan Low");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(5);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI5 : Fan Mid");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(6);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI6 : Fan High");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(7);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        // Capacity control is the only universal input in this builder whose title gives a voltage
        // range, 0~10V, like the UI4 target-temperature item in setAHUCK.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("UI7 : Capacity Control 0~10V");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(8);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("Power Supply Type");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(9);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        // The DI lines follow the UI lines and continue the same count, at positions 10 to 12.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DI1 : Operation On/Off");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(10);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DI2 : Cool/Heat (Short:Heat, Open:Cool)");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(11);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DI3 : Emergency Stop");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(12);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);

        // Digital outputs fall into two runs under separate headings, and both runs start their
        // labels at DO1: positions 13 to 16 are under the main-module heading and 17 to 19 under
        // the comm-module heading. Titles alone therefore do not identify an item; its position
        // does.
        wiringData = new WiringData();
        wiringData.setTitle("Digital Output");
        wiringContentDataArrayList = new ArrayList<>();


        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO1 : Alarm (Error status)");
        wiringContentData.setSemiTitle(true);
        wiringContentData.setSemiTitleString("Main. module");
        wiringContentData.setPosition(13);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO2 : Operation On/Off");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(14);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO3 : Defrost");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(15);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO4 : Compressor Status");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(16);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        // By title the comm-module outputs run High, Mid, Low, the same order as the fan-speed
        // mode lines in setAHUCK.
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO1 : Fan High");
        wiringContentData.setSemiTitle(true);
        wiringContentData.setSemiTitleString("Comm. module");
        wiringContentData.setPosition(17);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO2 : Fan Mid");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(18);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("DO3 : Fan Low");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(19);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add((wiringData));


        // The thermistors at positions 20 to 22 are inactive with sw set, as in setAHUCK.
        wiringData = new WiringData();
        wiringData.setTitle("Air Temp. Thermistor");
        wiringContentDataArrayList = new ArrayList<>();
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI1 : Room Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(20);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI3 : Pipe in Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(21);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("RI4 : Pipe out Thermistor");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(22);
        wiringContentData.setActive(false);
        wiringContentData.setSw(true);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);


        // EEV and REMO take the last two positions, 23 and 24, which are the last indices of
        // MMCM_ARRAY ("eev" and "remo").
        wiringData = new WiringData();
        wiringData.setTitle("EEV Kit Comm. (6 lines)");
        wiringContentDataArrayList = new ArrayList<>();
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("EEV");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(23);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);

        wiringData = new WiringData();
        wiringData.setTitle("REMO (3 lines)");
        wiringContentDataArrayList = new ArrayList<>();
        wiringContentData = new WiringContentData();
        wiringContentData.setTitle("REMO");
        wiringContentData.setSemiTitle(false);
        wiringContentData.setPosition(24);
        wiringContentData.setActive(true);
        wiringContentData.setSw(false);
        wiringContentDataArrayList.add(wiringContentData);

        wiringData.setWiringContentData(wiringContentDataArrayList);
        wiringDataArrayList.add(wiringData);

        // Group order matches setAHUCK, so code that walks the groups by index finds the same
        // titles at the same indexes for either configuration.
        return wiringDataArrayList;
    }
}
