package com.lge.cac.partner.esp.fanspeed;

/**
 * One fan-speed row: the title starts with the speed before " / " (e.g. "High / 650 CFM"), and the
 * result is the setting to use, with "*" where the airflow may fall short.
 */
public class FanSpeedResultModel {
    private final String title;
    private final String result;

    public FanSpeedResultModel(String title, String result) {
        this.title = title;
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }
}
