/*
 * Holds one parsed version entry from SalesXMLParser: its version code, content URL, release flag
 * and ordered table names.
 */
package com.lge.cac.partner.sqlite;

import java.util.ArrayList;

public class UpdateVersion {
	private String versionCode;
	private String url;
	private boolean isRelease;
	/**
	 * Starts empty, so a fresh instance reports no tables; the setter stores the given list
	 * itself, not a copy.
	 */
	private ArrayList<String> deleteTableList = new ArrayList<>();
	public String getVersionCode() {
		return versionCode;
	}
	public String getUrl() {
		return url;
	}
	public boolean isRelease() {
		return isRelease;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setIsRelease(boolean isRelease) {
		this.isRelease = isRelease;
	}
	public ArrayList<String> getDeleteTableList() {
		return deleteTableList;
	}
	public void setDeleteTableList(ArrayList<String> deleteTableList) {
		this.deleteTableList = deleteTableList;
	}
}
