package com.lge.cac.partner.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Mutable holder for one indoor selection. Every field is public and starts empty, zero or false,
 * so a new instance means nothing is chosen yet.
 */
public class RefrigerantUnitData {
    //선택된 Indoor를 Index로 저장
    public int iduIndex = 0;
    //Indoor Id명
    public String iduName = "";
    //Indoor에 해당하는 용량
    public float iduSelCaVal = 0;
    //Indoor 갯수
    public int iduCount = 0;
    //선택된 용량에 해당하는 용량명
    public String capacityName = "";
    //설치중인 Indoor의 용량 정보
    public JSONArray jsonCapacityArr = new JSONArray();
    //현재 설치중인 Indoor가 가지고 있는 용량 리스트
    public ArrayList<Float> capacityList = new ArrayList<>();
    //현재 설치중인 Indoor가 가지고 있는 용량 맵
    public HashMap<Float, Float> capacityMap = new HashMap<>();
    //Capacity별 체크여부를 표시하는 리스트
    public ArrayList<Boolean> checkList = new ArrayList<>();
    //Capacity별 Indoor갯수
    public ArrayList<Integer> indoorCountList = new ArrayList<>();
    //Indoor 선택 여부
    public boolean indoorSelect;
    //ERV 유무
    public boolean isERV;

    public void setIndoorSelect(boolean indoorSelect) {
        this.indoorSelect = indoorSelect;
    }

    //로그
    public void log() {
        Log.e("IntroMenuListData", "================================================================");
        Log.e("IntroMenuListData", "\tRefrigerantUnitData ");
        Log.e("IntroMenuListData", "----------------------------------------------------------------");
        Log.e("IntroMenuListData", "----------------------------------------------------------------");
    }
}
