/*
 * Helpers for showing file sizes, building download paths, picking icons and free names, and
 * listing or deleting folder trees. getFileSize formats its number with getRoundedValue, which
 * rebuilds two fraction digits from the double's decimal string using decimalTokenize and divider.
 * makeFilePath maps a download type to a folder constant from KeyString. getUniqueFileName relies
 * on getFileExtension and getFileName to split the name before numbering it. getSubDirList and
 * deleteAllFiles recurse through subfolders.
 */
package com.lge.cac.partner.util;

import android.content.Context;
import android.os.Environment;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.StringTokenizer;

public class FileUtil {
	private static final String TAG = "FileUtil";

	/**
	 * return file size
	 */
	public static String getFileSize(long fileSize) {
		// The unit follows the count of decimal digits, not 1024 boundaries: under 5 digits bytes,
		// 5 to 6 KB, 7 to 9 MB, more GB. 10000 has 5 digits, so it becomes 10000/1024 = 9.765625,
		// shown as "9.76 KB". Zero or negative gives "0.0 " with no unit.
		int iDigitLength = String.valueOf(fileSize).length();
		String strUnit = "";
		double dFileSize = 0;
		if (fileSize > 0) {
			// Byte
			if (iDigitLength < 5) {
				dFileSize = (double) fileSize;
				dFileSize = Math.abs(dFileSize);
				strUnit = "Byte(s)";
			}
			// KByte 1024
			else if (iDigitLength >= 5 && iDigitLength <= 6) {
				dFileSize = (double) fileSize / 1024d;
				dFileSize = Math.abs(dFileSize);
				strUnit = "KB";
			}
			// MByte 1024*1024
			else if (iDigitLength >= 7 && iDigitLength <= 9) {
				dFileSize = (double) fileSize / 1048576d;
				dFileSize = Math.abs(dFileSize);
				strUnit = "MB";
			}
			// GByte 1024*1024*1024
			else if (iDigitLength > 9) {
				dFileSize = (double) fileSize / 1073741824d;
				dFileSize = Math.abs(dFileSize);
				strUnit = "GB";
			}
		}
		return getRoundedValue(dFileSize) + " " + strUnit;
	}

	/**
	 * Returns 10 to the power iLength - 1, or 1 when iLength is 0 or 1; divider(5) is 10000.
	 */
	private static long divider(long iLength) {
		long lDivider = 1;
		for (int i = 0; i < iLength - 1; i++) {
			lDivider *= 10;
		}
		return lDivider;
	}

	/**
	 * Cut the fractional part down to at most two digits.
	 */
	private static String getRoundedValue(double dValue) {
		// Keeps the first two fraction digits, leading zeros included: 9.765625 gives "9.76" and
		// 10.05859375 gives "10.05".
		long lifewidth1 = decimalTokenize(dValue, 1);

		long lDecimal = decimalTokenize(dValue, 2);
		// This is one less than the fraction digit count. For "9.765625" it is 8 - 1 - 2 = 5, so
		// divider(5) is 10000 and 765625 / 10000 = 76. For "512.0" it is 0, so the single fraction
		// digit stays and the result is "512.0". For "9.75" it is 1, giving 75.
		long lDecimalDigitLength = String.valueOf(dValue).length() - String.valueOf(lifewidth1).length() - 2;

		long lDivider = divider(lDecimalDigitLength);
		long lLength = lDecimal / lDivider;
		// The "0" restores a leading zero lost when the fraction was parsed as a long. In
		// 10.05859375 the fraction 5859375 / 1000000 gives 5, which becomes "05". The zero is
		// added only when there was more than one fraction digit.
		return String.valueOf(lifewidth1) + "." + (lLength < 10 && lDecimalDigitLength > 0 ? "0" : "") + String.valueOf(lLength);
	}

	/**
	 * Break the double value into Fractional and whole number parts.
	 */
	private static long decimalTokenize(double dValue, int iType) {
		// iType 1 returns the digits before the point and 2 the digits after it, both parsed as
		// long, so leading zeros drop ("10.05859375" gives 5859375). Zero, negative values and any
		// other iType give 0.
		long lTokenizedValue = 0;
		String sNumber = "";

		// extracting whole number if value is >0
		if (dValue > 0) {
			sNumber = String.valueOf(dValue);
		}

		// The string is only filled for positive values.
		if (sNumber.length() > 0) {
			StringTokenizer strTok = new StringTokenizer(sNumber, ".");
			if (iType == 1)
				lTokenizedValue = Long.parseLong(strTok.nextToken());
			else if (iType == 2) {
				strTok.nextToken();
				// converting next token value into long
				lTokenizedValue = Long.parseLong(strTok.nextToken());
			}
		}
		return lTokenizedValue;
	}

	public static void checkRootFolder(String localPath) {
		// The existence check joins storage root and localPath as strings. A missing folder is
		// then rebuilt from the canonical root and made with mkdir, which creates only the last
		// level, so its parent must already exist.
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + localPath;
		File file = new File(filePath);
		if (file.exists()) {
			Log.i(TAG, "checkRootFolder >> exists: " + file.getPath());
		} else {
			try {
				file = new File(Environment.getExternalStorageDirectory().getCanonicalPath(), localPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			file.mkdir();
		}
	}

	public static boolean checkFile(String filePath) {
		// True when the path exists, whether file or folder; null or a missing path gives false.
		boolean blnFileCheck = false;
		File file;
		if (filePath != null) {
			file = new File(filePath);
			if (file.exists()) {
				blnFileCheck = true;
				Log.e(TAG, ">>> 파일 있음" + filePath);
			} else {
				if (file.isFile()) {
					Log.e(TAG, ">>> 파일 있음" + filePath);
				}
				Log.e(TAG, ">>> 파일없음" + filePath);
			}
		}
		return blnFileCheck;
	}

	// creates the folder under external storage if it does not exist
	public static void makeFolder(String folderPath) {
		File file = new File(folderPath);
		// The existence check uses folderPath exactly as given, but a missing folder is made under
		// the storage root, so "/LG/docs" is checked as-is and created as <root>/LG/docs, one
		// level only.
		if (file.exists()) {
			Log.i(TAG, "makeFolder >> exists: " + file.getPath());
		} else {
			Log.i(TAG, "makeFolder >> exists: " + file.getPath());
			try {
				file = new File(Environment.getExternalStorageDirectory().getCanonicalPath(), folderPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			file.mkdir();
		}
	}

	/**
	 * file 삭제
	 */
	public static void deleteFileExists(String filePath) {
		File file;
		if (filePath != null) {
			file = new File(filePath);
			if (file.exists()) {
				Log.i(TAG, "file exists >>> filePath: " + filePath);
				deleteFile(filePath);
			} else {
				Log.i(TAG, "file not exists :" + filePath);
			}
		}
	}

	/**
	 * file 삭제
	 */
	public static void deleteFile(String filePath) {
		File file;
		if (filePath != null) {
			file = new File(filePath);
			// File.delete removes a folder only when it is empty, and a failure is logged, not
			// thrown.
			if (file.delete()) {
				Log.i(TAG, "File delete successful");
			} else {
				Log.i(TAG, "File delete fail");
			}
		}
	}

	public static String makeFilePath(String reqDownloadType, String fileName) {
		Log.d(TAG, "makeFilePath filename : " + fileName);
		String sFilePath = "";
		String sFileName = "";
		// The name is cut from its last "/" inclusive, so "a/b/c.pdf" and "c.pdf" both become
		// "/c.pdf". An empty name or an unlisted type returns "". reqDownloadType must be non-null
		// whenever fileName is non-empty.
		if (!(fileName == null || fileName.equals(""))) {
			if (fileName.lastIndexOf("/") != -1) {
				sFileName = fileName.substring(fileName.lastIndexOf("/"));
			} else {
				sFileName = "/" + fileName;
			}
			Log.i(TAG, "makeFilePath >> reqType " + reqDownloadType + " FileName: "
					+ sFileName);

			if (reqDownloadType.equals("Proposal")) {
				sFilePath = KeyString.PROPOSAL_PATH + sFileName;
			} else if (reqDownloadType.equals("Catalogue")) {
				sFilePath = KeyString.CATALOGUE_PATH + sFileName;
			} else if (reqDownloadType.equals("specsheet_type")) {
				sFilePath = KeyString.PDB_PATH + sFileName;
			} else if (reqDownloadType.equals("Product_Data_Book")) {
				sFilePath = KeyString.PDB_PATH + sFileName;
			} else if (reqDownloadType.equals("Trouble_Shooting")) {
				sFilePath = KeyString.TROUBLE_SHOOTING_PATH + sFileName;
			} else if (reqDownloadType.equals("CFD")) {
				sFilePath = KeyString.CFD_PATH + sFileName;
			} else if (reqDownloadType.equals("Technical_Bulletin")) {
				sFilePath = KeyString.TECHNICAL_BULLETIN_PATH + sFileName;
			} else if (reqDownloadType.equals("REQUEST_MANUAL_TYPE")) { // Manual
				sFilePath = KeyString.MANUAL_PATH + sFileName;
			} else if (reqDownloadType.equals("Certificate")) {
				sFilePath = KeyString.CERTIFICATE_PATH + sFileName;
			}

			Log.i(TAG, "makeFilePath ******************>> " + sFilePath);
		}
		return sFilePath;
	}


	public static int getFileManagerDrawable(File file) {
		String filePath = file.getAbsolutePath();
		String strExt = getExtension(filePath);
		return getFileDrawable(strExt);
	}
	public static int getFileManagerDrawable(String filePath) {
		String strExt = getExtension(filePath);
		return getFileDrawable(strExt);
	}

	/**
	 * Excel Word Powerpoint PDF
	 */
	public static int getFileDrawable(String sExt) {
		// Every unlisted extension, matched ignoring case, falls back to the folder icon.
		int iResource = R.drawable.icn_folder;
		if (sExt.equalsIgnoreCase("xls") || sExt.equalsIgnoreCase("xlsx")) {
			iResource = R.drawable.icn_excel;
		} else if (sExt.equalsIgnoreCase("ppt") || sExt.equalsIgnoreCase("pptx")) {
			iResource = R.drawable.icn_ppt;
		} else if (sExt.equalsIgnoreCase("pdf")) {
			iResource = R.drawable.icn_pdf;
		} else if (sExt.equalsIgnoreCase("doc") || sExt.equalsIgnoreCase("docx")) {
			iResource = R.drawable.icn_word;
		}
		return iResource;
	}

	public static String getExtension(String filename) {
		// Without a dot, lastIndexOf gives -1, so the whole string comes back. "a.tar.gz" gives
		// "gz", and a dot only in a folder name yields the rest of the path.
		return filename.substring(filename.lastIndexOf(".") + 1, filename.length());
	}

	public static String getFileExtension(String file) {
		// Keeps the dot ("x.pdf" gives ".pdf") and returns null for null input or a name without a
		// dot.
		if ((file != null) && file.lastIndexOf('.') != -1) {
			return file.substring(file.lastIndexOf('.'));

		}
		return null;
	}

	public static String getFileName(String file) {
		// Requires a dot: with none, substring(0, -1) throws StringIndexOutOfBoundsException.
		return file.substring(0, file.lastIndexOf('.'));
	}
	 /*
     * Returns a file name not yet used in the folder, adding "(n)" before
     * the extension while the name is taken
     */
	public static String getUniqueFileName(String strPath, String strFileNameAndExtension) {

		File file = null;
		File baseFile = null;

		int iIndex = 0;
		String strFileExtension = null;
		String strFileName = null;

		baseFile = new File(strPath);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}

		strFileExtension = FileUtil.getFileExtension(strFileNameAndExtension);
		strFileName = FileUtil.getFileName(strFileNameAndExtension);
		file = new File(baseFile, strFileNameAndExtension);

		// With "doc.pdf" taken, the loop tries "doc(1).pdf", then "doc(2).pdf", and so on. The
		// name must contain a dot, or getFileName throws first.
		while (file.exists()) {
			file = new File(baseFile, strFileName + "(" + (++iIndex) + ")" + strFileExtension);
		}

		return file.getName();

	}


	/**
	 * assets 에 저장되어 있는 매뉴얼파일 쓰기
	 */
	public static void createAppManualFile(Context _context) {
		// Copies the bundled asset "app_manual.pdf" over anything already at APP_MANUAL_PATH,
		// since FileOutputStream truncates. Errors are printed and swallowed, so the caller gets
		// no failure signal.
		File oFile = new File(KeyString.APP_MANUAL_PATH);
		InputStream is = null;
		Log.d("AppManual", " copy AppManual...");

		File oPath = new File(KeyString.ROOT_PATH);
		if (!oPath.exists()) {
			oPath.mkdirs();
		}
		try {
			OutputStream os = new FileOutputStream(oFile);
			byte[] buf = new byte[4096];
			try {
				is = _context.getResources().getAssets().open("app_manual.pdf");
				int read = 0;
				while ((read = is.read(buf)) != -1) {
					os.write(buf, 0, read);
				}
				os.flush();
			} finally {
				// The output is closed in this inner finally and the input in the outer one, so
				// each stream is closed even when opening the asset fails.
				os.close();
			}
			Log.d("AppManual", " copy complete...");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Returns every regular file below path, recursing into subfolders, keyed by bare file name
	 * with the canonical path as value. Two files with the same name in different folders share
	 * one key, so one overwrites the other. A missing path gives an empty map, and an IOException
	 * ends the listing of the current folder.
	 */
	public static HashMap<String, String> getSubDirList(String path) {
		HashMap<String, String> dirListMap = new HashMap<>();
		File dir = null;
		File[] file=null;

		dir = new File(path);
		file = dir.listFiles();
		if (file != null) {
			try {
				for (int i = 0; i < file.length; i++) {
					if (file[i].isFile()) {
						dirListMap.put(file[i].getName(), file[i].getCanonicalPath());
					} else if (file[i].isDirectory()) {
						HashMap<String, String> tempDirListMap = getSubDirList(file[i].getCanonicalPath().toString());
						for (String key : tempDirListMap.keySet()) {
							dirListMap.put(key, tempDirListMap.get(key));
						}
					}
				}
			} catch (IOException e) {
				android.util.Log.w(TAG, "getSubDirList Exception" + e);
			}

		}

		return dirListMap;
	}

	public static void deleteAllFiles(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		// An empty folder fails this test and is left in place, while a non-empty one is deleted
		// along with its contents.
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					files[i].delete();
				} else {
					deleteAllFiles(files[i].getPath());
				}
				// Runs after the recursion so an emptied subfolder is removed too. For a plain
				// file this second delete just returns false.
				files[i].delete();
			}
			file.delete();
		}
	}
}
