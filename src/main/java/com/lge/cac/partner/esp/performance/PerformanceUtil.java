/*
 * String constants for unit categories and rating modes, so that values compared elsewhere are
 * written the same way each time. The HEATING and COOLING values match the text that
 * FanSpeedAdapter checks when it chooses row colours.
 */
package com.lge.cac.partner.esp.performance;

public class PerformanceUtil {

    /**
     * Labels for the system categories.
     */
    public static final String SINGLE_HIGH_WALL                 = "Single High Wall";
    public static final String SINGLE_NON_HIGH_WALL             = "Single Non-High Wall";
    public static final String MULTI                            = "Multi";
    public static final String MULTI_F                          = "Multi F";
    public static final String MULTI_F_MAX                      = "Multi F MAX";
    public static final String SINGLE                           = "Single";

    /**
     * Labels for the rating and operating modes.
     */
    public static final String RATED                           = "Rated";
    public static final String MAX                             = "Max";
    public static final String MAX_HEATING                     = "Max Heating";
    public static final String MAX_COOLING                     = "Max Cooling";
    public static final String MAX_BOTH                        = "Max Both";
    public static final String HEATING                         = "Heating";
    public static final String COOLING                         = "Cooling";
    public static final String BOTH                            = "Both";
}
