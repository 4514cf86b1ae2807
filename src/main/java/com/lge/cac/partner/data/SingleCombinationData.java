/*
 * Holds one row of single-unit combination specifications, read by column position into twenty
 * string fields, and can be serialized with Java serialization or Gson. setData fills every field,
 * and toString joins them into one labelled line for logging.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SingleCombinationData implements Serializable {

    @Expose
    @SerializedName("SingleCombinationData")
    public String iduType;
    public String capacity;
    public String lineUp;
    public String oduModel;
    public String iduModel;
    public String powerSupply;
    public String capacityCooling;
    public String capacityHeating;
    public String powerInputCooling;
    public String powerInputHeating;
    public String seerScop;
    public String seasonalEnergyLevelCooling;
    public String seasonalEnergyLevelHeating;
    public String iduSoundLevelCooling;
    public String iduSoundLevelHeating;
    public String oduSoundLevelCooling;
    public String oduSoundLevelHeating;
    public String maxPipeLength;
    public String operativeTempRangeCooling;
    public String operativeTempRangeHeating;

    /**
     * Columns 0 to 19 map to the fields in declaration order, so the query must select them in
     * exactly that order; values are kept as strings with no parsing.
     */
    public void setData(Cursor cursor) {
        this.iduType = cursor.getString(0);
        this.capacity = cursor.getString(1);
        this.lineUp = cursor.getString(2);
        this.oduModel = cursor.getString(3);
        this.iduModel = cursor.getString(4);
        this.powerSupply = cursor.getString(5);
        this.capacityCooling = cursor.getString(6);
        this.capacityHeating = cursor.getString(7);
        this.powerInputCooling = cursor.getString(8);
        this.powerInputHeating = cursor.getString(9);
        this.seerScop = cursor.getString(10);
        this.seasonalEnergyLevelCooling = cursor.getString(11);
        this.seasonalEnergyLevelHeating = cursor.getString(12);
        this.iduSoundLevelCooling = cursor.getString(13);
        this.iduSoundLevelHeating = cursor.getString(14);
        this.oduSoundLevelCooling = cursor.getString(15);
        this.oduSoundLevelHeating = cursor.getString(16);
        this.maxPipeLength = cursor.getString(17);
        this.operativeTempRangeCooling = cursor.getString(18);
        this.operativeTempRangeHeating = cursor.getString(19);
    }

    @Override
    public String toString() {
        // Labels in the output are shorter than the field names, for example seerScop prints as
        // "Seer" and maxPipeLength as "Max"; null fields print as "null".
        return "iduTye : " + iduType + " capacity: " + capacity + " " +
                "LineUp: " + lineUp + " oduModel: " + oduModel + " iduModel: " +
                iduModel + " powerSupply: " + powerSupply + " " +
                "CapacityCooling: " + capacityCooling + " CapacityHeating: " +
                capacityHeating + " " + "PowerInputC: " + powerInputCooling + " " +
                "PowerInputH: " + powerInputHeating + " Seer: " + seerScop + " " +
                "SeasonalCooling: " + seasonalEnergyLevelCooling + " " +
                "SeasonalHeating: " + seasonalEnergyLevelHeating + " " +
                "IDUsoundCooling: " +
                iduSoundLevelCooling + " IDUsoundHeating: " + iduSoundLevelHeating + " ODUSoundCooling: " +
                oduSoundLevelCooling + " " + "ODUSoundHeaing: " + oduSoundLevelHeating + " Max: " +
                    maxPipeLength + " " + "OperativeC: " + operativeTempRangeCooling + " " + "OperativeH: " + operativeTempRangeHeating;
    }
}
