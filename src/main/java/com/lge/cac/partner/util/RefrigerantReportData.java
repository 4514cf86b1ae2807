/*
 * Holds the contents of one refrigerant report: four header strings, the refrigerant type, the
 * pipe rows, the chosen indoor units and two totals. SalesExcelWriter reads these to build a
 * spreadsheet and its file name. The constructor fills only the header strings, so refrigerantType
 * stays null and both totals stay 0 until their setters run.
 */
package com.lge.cac.partner.util;

import com.lge.cac.partner.data.RefrigerantUnitData;
import com.lge.cac.partner.refrigerant.RefrigerantPipeReport;

import java.util.ArrayList;

public class RefrigerantReportData {
    private String installSiteName;
    private String model;
    private String writer;
    private String date;
    private String refrigerantType;

    /**
     * The totals are stored as the caller gives them and are not recomputed from the lists.
     */
    private float refrigerantSum;
    private float pipeLengthSum;

    /**
     * Both lists start empty, so the writer's loops run zero times when nothing was added instead
     * of failing on null.
     */
    private ArrayList<RefrigerantPipeReport> refrigerantPipeList = new ArrayList<>();
    private ArrayList<RefrigerantUnitData> selectedRefrigerantUnitDataList = new ArrayList<>();


    public RefrigerantReportData(String installSiteName, String model, String writer, String date){
        this.installSiteName = installSiteName;
        this.model = model;
        this.writer = writer;
        this.date = date;
    }

    ////////////////////////////
    //Setter
    ////////////////////////////
    public void setInstallSiteName(String installSiteName){
        this.installSiteName = installSiteName;
    }
    public void setModel(String model){
        this.model = model;
    }
    public void setWriter(String writer){
        this.writer = writer;
    }
    public void setDate(String date){
        this.date = date;
    }


    ////////////////////////////
    //Getter
    ////////////////////////////
    public String getInstallSiteName(){
        return this.installSiteName;
    }
    public String getModel(){
        return this.model;
    }
    public String getWriter(){
        return this.writer;
    }
    public String getDate(){
        return this.date;
    }

    /**
     * Returns the live list, not a copy, so callers can add rows directly; setRefrigerantPipeList
     * replaces the reference.
     */
    public ArrayList<RefrigerantPipeReport> getRefrigerantPipeList(){
        return this.refrigerantPipeList;
    }
    public void setRefrigerantPipeList(ArrayList<RefrigerantPipeReport> refrigerantPipeList){
        this.refrigerantPipeList = refrigerantPipeList;
    }

    public ArrayList<RefrigerantUnitData> getSelectedRefrigerantUnitDataList(){
        return this.selectedRefrigerantUnitDataList;
    }

    public void setSelectedRefrigerantUnitDataList(ArrayList<RefrigerantUnitData> selectedRefrigerantUnitDataList){
        this.selectedRefrigerantUnitDataList = selectedRefrigerantUnitDataList;
    }

    public float getRefrigerantSum(){
        return this.refrigerantSum;
    }
    public void setRefrigerantSum(float sum){
        this.refrigerantSum = sum;
    }

    public void setPipeLengthSum(float sum){
        this.pipeLengthSum = sum;
    }

    public float getPipeLengthSum(){
        return this.pipeLengthSum;
    }

    public String getRefrigerantType() {
        return refrigerantType;
    }

    public void setRefrigerantType(String sum) {
        this.refrigerantType = sum;
    }
}
