package com.lge.cac.partner.data;

/**
 * Every field starts as an empty string, so anything never assigned reads as "" instead of null.
 */
public class ContactInformationData {
    public String LANGUAGE_CODE = "";
    public String SUB_TYPE_NAME = "";// 카테고리
    public String CONT_TITLE = "";//제목
    public String FIELD_TITLE = "";//필드명
    public String FIELD1 = "";//필드1
    public String FIELD2 = "";//필드2
    public String FIELD3 = "";//필드3
    public String FIELD4 = "";//필드4
}
