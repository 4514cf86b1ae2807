/*
 * Shared constants for choosing a capacity: a preferences name and keys, an area unit choice, six
 * product category codes, and option codes with defaults for each category. The category and
 * option codes are the numbers joined with DOT into the keys of Util.sWattMap, so each option code
 * must match its position there.
 */
package com.lge.cac.partner.capacity;

public class Constants {

    public static final String PREF_NAME = "com.lge.android_selectCapacity_preferences";


    public static final String PREF_AREA_UNIT = "pref_area_unit";
    public static final String PREF_AREA_VALUE = "pref_area_value";

    public static final String EXTRA_CATEGORY = "extra_category";
    /**
     * Separator between the category and option numbers in keys such as "0.1.1".
     */
    public static final String DOT = ".";

    // 면적 단위 (m, 평)
    public static final int AREA_UNIT_METER = 0;
    public static final int AREA_UNIT_PYEONG = 1;

    /**
     * Marks an unused option slot and appears as the trailing "-1" in the shop, cafe, library and
     * church keys of Util.sWattMap.
     */
    public static final int NOT_DEFINE = -1;

    // 제품 카테고리
    public static final int CATEGORY_OFFICE = 0;
    public static final int CATEGORY_RESTAURANT = 1;
    public static final int CATEGORY_SHOP = 2;
    public static final int CATEGORY_CAFE = 3;
    public static final int CATEGORY_LIBRARY = 4;
    public static final int CATEGORY_CHURCH = 5;

    /**
     * 사무실
     */
    public static final String PREF_OFFICE_HOUSE_DIRECTION = "pref_office_house_direction";
    /**
     * The office direction code is the second key part and the floor code is the third, as in
     * "0.<direction>.<floor>".
     */
    public static final String PREF_OFFICE_FLOOR = "pref_office_floor";

    public static final int DEFAULT_OFFICE_DIRECTION = 0;
    public static final int DEFAULT_OFFICE_FLOOR = 0;
    public static final int FLOOR_MIDDLE = 0;
    public static final int FLOOR_HIGH = 1;

    // 식당
    public static final String PREF_RESTAURANT_HOUSE_DIRECTION = "pref_restaurant_house_direction";
    public static final String PREF_RESTAURANT_FAN = "pref_restaurant_fan";

    public static final int DEFAULT_RESTAURANT_DIRECTION = 0;
    public static final int DEFAULT_RESTAURANT_FAN = 0;
    public static final int FAN_NO = 0;
    public static final int FAN_USE = 1;

    // 매장
    public static final String PREF_SHOP_PEOPLE = "pref_shop_people";

    /**
     * The default is 1, which is PEOPLE_FEW, so it picks key "2.1.-1" (157.01653f).
     */
    public static final int DEFAULT_SHOP_PEOPLE = 1;
    public static final int PEOPLE_MANY = 0;
    public static final int PEOPLE_FEW = 1;

    // 카페
    public static final String PREF_CAFE_CEILING_HEIGHT = "pref_cafe_ceiling_height";

    public static final int DEFAULT_CAFE_CEILING_HEIGHT = 0;
    public static final int HEIGHT_LOW = 0;
    public static final int HEIGHT_HIGH = 1;
    
    // 방향
    public static final int HOUSE_DIRECTION_EAST = 0;   // 동
    /**
     * Direction codes 0–3 fill the second key part for offices and restaurants. In Util.sWattMap
     * east, south and north share one value and only west (1) differs.
     */
    public static final int HOUSE_DIRECTION_WEST = 1;   // 서
    public static final int HOUSE_DIRECTION_SOUTH = 2;  // 남
    public static final int HOUSE_DIRECTION_NORTH = 3;  // 북

    
    // 도서관
    public static final String PREF_LIBRARY_ROOM_TYPE = "pref_library_room_type";
    public static final int DEFAULT_LIBRARY_ROOM_TYPE = 0;
    public static final int ROOM_READING = 0;

    // 교회
    public static final String PREF_CHURCH_TYPE = "pref_church_type";
    public static final int DEFAULT_CHURCH_TYPE = 0;
    public static final int CHURCH_HALL = 0;
    public static final int CHURCH_CHAPEL = 1;

    public static final int DEFAULT_AREA_UNIT = AREA_UNIT_METER;
    public static final int DEFAULT_AREA_VALUE = 0;
    public static final int AREA_VALUE = 0;
}
