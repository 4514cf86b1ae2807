/*
 * Tracks start and end timestamps in static fields for three timed phases (UI, parsing and sposa),
 * plus a legacy duration that callers store as ready-made text. Callers set a phase's start and
 * end, then its getGapTime* method formats end minus start through getGapTime, caches the text and
 * returns it with a label. resetDebugTime zeroes every timestamp and clears every cached gap. The
 * remaining methods format the current clock in several patterns.
 */
package com.lge.cac.partner.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilTimeLog {
    
    private static final String TAG = "UtilTimeLog";

    /**
     * Zero means unset; getGapTime treats an end of zero as no measurement.
     */
    private static long _startTimeUi;
    private static long _endTimeUi;
    private static long _startTimeParsing;
    private static long _endTimeParsing;
    private static long _startTimeSposa;
    private static long _endTimeSposa;

    /**
     * Cached text of the last computed gap; overwritten by each getGapTime* call and cleared by
     * resetGapTime.
     */
    private static String _gapTimeUi = "";
    private static String _gapTimeParsing = "";
    private static String _gapTimeSposa = "";
    private static String _gapTimeLegacy = "";

    public static long getStartTimeUi() {
        return _startTimeUi;
    }

    public static void setStartTimeUi(long startTimeUi) {
        UtilTimeLog._startTimeUi = startTimeUi;
    }

    public static long getEndTimeUi() {
        return _endTimeUi;
    }

    public static void setEndTimeUi(long endTimeUi) {
        UtilTimeLog._endTimeUi = endTimeUi;
    }

    public static String getGapTimeUi() {
        _gapTimeUi = getGapTime(_endTimeUi, _startTimeUi);
        return ("Calc time: " + _gapTimeUi);
    }

    public static long getStartTimeParsing() {
        return _startTimeParsing;
    }

    public static void setStartTimeParsing(long startTimeParsing) {
        UtilTimeLog._startTimeParsing = startTimeParsing;
    }

    public static long getEndTimeParsing() {
        return _endTimeParsing;
    }

    public static void setEndTimeParsing(long endTimeParsing) {
        UtilTimeLog._endTimeParsing = endTimeParsing;
    }

    public static String getGapTimeParsing() {
        _gapTimeParsing = getGapTime(_endTimeParsing, _startTimeParsing);
        return "parsing time: " + _gapTimeParsing;
    }

    public static long getStartTimeSposa() {
        return _startTimeSposa;
    }

    public static void setStartTimeSposa(long startTimeSposa) {
        UtilTimeLog._startTimeSposa = startTimeSposa;
    }

    public static long getEndTimeSposa() {
        return _endTimeSposa;
    }

    public static void setEndTimeSposa(long endTimeSposa) {
        UtilTimeLog._endTimeSposa = endTimeSposa;
    }

    public static String getGapTimeSposa() {
        _gapTimeSposa = getGapTime(_endTimeSposa, _startTimeSposa);
        return "sposa time: " + _gapTimeSposa;
    }
    
    /**
     * Unlike the other phases, the legacy gap is never computed here and is only what
     * setGapTimeLegacy stored; an empty value is replaced by "00.000" and kept.
     */
    public static String getGapTimeLegacy() {
        if(_gapTimeLegacy.isEmpty()) {
            _gapTimeLegacy = "00.000";
        }
        return "legacy time: " + _gapTimeLegacy;
    }

    public static void setGapTimeLegacy(String time) {
        _gapTimeLegacy = time;
    }

    /**
     * Zeroing the end times makes each later getGapTime* call return "00.000" until a new end is
     * set.
     */
    public static void resetDebugTime() {
        _startTimeUi = 0;
        _endTimeUi = 0;
        _startTimeParsing = 0;
        _endTimeParsing = 0;
        _startTimeSposa = 0;
        _endTimeSposa = 0;
        
        resetGapTime();
    }

    public static void resetGapTime() {
        _gapTimeUi = "";
        _gapTimeParsing = "";
        _gapTimeSposa = "";
        _gapTimeLegacy = "";
    }
    
    /**
     * Milliseconds since the Unix epoch, the unit getGapTime expects.
     */
    public static long getCurrentTimestamp() {
        return (new Date()).getTime();
    }
    
    public static String getCurrentTimestampString() {
        return Long.toString(getCurrentTimestamp());
    }
    
    public static String getCurrentTime() {
        // A new formatter is built on every call, so no instance is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        return simpleDateFormat.format(new Date());
    }
    
    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    public static String getCurrentDateForCustomerMenu() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Same yyyyMMdd text as the customer menu date.
     */
    public static String getCurrentDateForSkinMenu() {
        return getCurrentDateForCustomerMenu();
    }
    
    public static String getCurrentDateAndTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return simpleDateFormat.format(new Date());
    }
    
    public static String getCurrentDateAndTimeExt() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }
    
    /**
     * The difference is formatted as if it were a date, so only its seconds and milliseconds show:
     * start 1000 and end 3250 give 2250 ms and "02.250", while 61500 ms shows as "01.500" because
     * whole minutes drop out.
     */
    public static String getGapTime(long endTime, long startTime) {
        SimpleDateFormat diffSdf = new SimpleDateFormat("ss.SSS");
        if(endTime==0){
            return "00.000";
        } else {
            return diffSdf.format(endTime - startTime);
        }
    }
}
