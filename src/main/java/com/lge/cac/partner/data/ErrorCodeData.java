/*
 * Holds the five text fields of one error code entry, each starting as "" so an unfilled entry
 * gives empty text rather than null.
 */
package com.lge.cac.partner.data;

///////////////////////////////////////////////////////////////////////////////////
// 에러코드 정보
public class ErrorCodeData {
    public String ProductCode, ProductName, ErrorCode, ErrorItem, ErrorCause;

    public ErrorCodeData() {
        ProductCode = "";
        ProductName = "";
        ErrorCode = "";
        ErrorItem = "";
        ErrorCause = "";
    }
}
