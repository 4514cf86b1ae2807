/*
 * Holds one row of estimate reference values as six strings. It is filled by the full constructor,
 * by setData from a database cursor, or field by field through the setters. Every value stays as
 * text, including volume and price, and nothing is parsed.
 */
package com.lge.cac.partner.estimate.data;

import android.database.Cursor;

/**
 *
 * 요금산정 List Item Data
 */
public class EstimatingData {
	private String idx;
	private String type;
	private String model;
	private String product;
	private String volume;
	private String price;
	
	public EstimatingData() {
		
	}
	
	public EstimatingData(String idx, String type, String model, String product, String volume, String price) {
		this.idx  	   	= idx;
		this.type  		= type;
		this.model  	= model;
		this.product  	= product;
		this.volume  	= volume;
		this.price  	= price;
	}
	
	/**
	 * Copies columns 0 to 5 by position into idx, type, model, product, volume and price. The
	 * cursor must already sit on a row, and its query must select the columns in exactly that
	 * order.
	 */
	public void setData(Cursor mCursor) {
		this.idx  	   	= mCursor.getString(0);
		this.type  		= mCursor.getString(1);
		this.model  	= mCursor.getString(2);
		this.product  	= mCursor.getString(3);
		this.volume  	= mCursor.getString(4);
		this.price  	= mCursor.getString(5);
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getIdx() {
		return idx;
	}

	public String getType() {
		return type;
	}

	public String getModel() {
		return model;
	}

	public String getProduct() {
		return product;
	}

	public String getVolume() {
		return volume;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
}
