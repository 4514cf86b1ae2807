/*
 * Splits QR text of the form prefix_model.suffix with substring calls on '_' and '.', returning
 * QR_FORMAT_ERROR when substring throws, null input included. For "QFD_AMNW094FUH0.CAC370" the
 * prefix is "QFD" and the suffix is "CAC370".
 */
package com.lge.cac.partner.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * @file name : ModelConfigUtil.java
 * @description : QR code name parsing
 */
public class ModelConfigUtil {
	public static final String TAG = "ModelConfigUtil";

	public static final String QR_MODEL_NAME = "QR_MODEL_NAME";
	public static final String QR_MODEL_RESPONSE = "QR_MODEL_RESPONSE";
	public static final String QR_FORMAT_ERROR = "QR_FORMAT_ERROR";


	/**
	 * With no '_' the start becomes 0; with no '.', or with '.' before '_', substring throws.
	 */
	public static String getQRModelName(String qrName) {
		String modelName = "";
		try
		{
			// QFD_AMNW094FUH0.CAC370
			// slice('_' ~ '.')
			modelName = qrName.substring(qrName.indexOf("_")+1, qrName.indexOf("."));
			Log.d(TAG, "modelName : " + modelName);

			if (TextUtils.isEmpty(modelName))
			{
				modelName = "";
			}
		}
		catch(Exception e)
		{
			modelName = QR_FORMAT_ERROR;
		}

		return modelName;
	}

	public static String getQRSuffix(String qrName) {
		String suffix = "";
		try
		{
			// With no '.', indexOf gives -1, so the whole text is returned.
			suffix = qrName.substring(qrName.indexOf(".")+1);
			Log.d(TAG, "suffix : " + suffix);
			if (TextUtils.isEmpty(suffix))
			{
				suffix = "";
			}
		}
		catch(Exception e)
		{
			suffix = QR_FORMAT_ERROR;
		}

		return suffix;
	}

	public static String getQRModelNum(String qrName) {
		String modelNum = "";
		try
		{
			// Uses the last '_', so "A_B_C.D" gives "A_B"; with no '_' the result is an error.
			modelNum = qrName.substring(0, qrName.lastIndexOf("_"));
			Log.d(TAG, "modelNum : " + modelNum);
			if (TextUtils.isEmpty(modelNum))
			{
				modelNum = "";
			}
		}
		catch(Exception e)
		{
			modelNum = QR_FORMAT_ERROR;
		}

		return modelNum;
	}

}
