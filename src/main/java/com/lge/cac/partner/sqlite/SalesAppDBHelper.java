/*
 * Describes a local SQLite store of sales content and opens it through Android's SQLiteOpenHelper.
 * Each table gets a name constant and an array of its column names. Most tables also get integer
 * constants giving a column's position in that array, so a name and its index must be kept in step
 * whenever an array is reordered. The helper builds no schema: onCreate and onUpgrade only log,
 * and checkDataBase only tests whether a fixed database file exists. close shuts a class-wide
 * static handle before the helper's own connection.
 */
package com.lge.cac.partner.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lge.cac.partner.log.Log;

import java.io.File;

public class SalesAppDBHelper extends SQLiteOpenHelper {
	/**
	 * Positions in COLS_TECHNICAL_BULLETIN_CONTENT_LIST. The sub type name reads the TYPE_NAME
	 * column (2) and the attach file name reads FILE_NAME (4). Slots 7, 8, 10, 11 and 15 have no
	 * constant, which is why LV3 jumps to 9 and LV2 sits after it at 12.
	 */
	public static final int IDX_TECHNICAL_BULLETIN_LANGUAGE_CODE = 0;
	public static final int IDX_TECHNICAL_BULLETIN_CONT_SEQ = 1;
	public static final int IDX_TECHNICAL_BULLETIN_SUB_TYPE_NAME = 2;
	public static final int IDX_TECHNICAL_BULLETIN_CONT_TITLE = 3;
	public static final int IDX_TECHNICAL_BULLETIN_ATTACH_FILE_NAME = 4;
	public static final int IDX_TECHNICAL_BULLETIN_FILE_URL = 5;
	public static final int IDX_TECHNICAL_BULLETIN_LAST_UPDATE_DATE = 6;
	public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_LV3 = 9;
	public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_LV2 = 12;
	/**
	 * In all six 16-column content lists CATEGORY_LV4 is at 13 and CATEGORY_CODE4 at 14, so these
	 * two values repeat for every content table.
	 */
	public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_LV4 = 13; 
	public static final int IDX_TECHNICAL_BULLETIN_LAST_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_PRODUCT_DATA_BOOK_CONTENT_LIST, where the category levels come right after
	 * TYPE_NAME. The PDF and spec names sit at 6 and 7 and their URLs at 8 and 9, pairing
	 * FILE_NAME with FILE_URL and SPEC_FILE_NAME with SPEC_FILE_URL.
	 */
	public static final int IDX_PRODUCT_DATA_BOOK_LANGUAGE_CODE = 0;
	public static final int IDX_PRODUCT_DATA_BOOK_PDB_SEQ = 1;
	public static final int IDX_PRODUCT_DATA_BOOK_REGION_NAME = 2;
	public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_LV2 = 3;
	public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_LV3 = 4;
	public static final int IDX_PRODUCT_DATA_BOOK_PDB_TITLE = 5;
	public static final int IDX_PRODUCT_DATA_BOOK_PDF_FILE_NAME = 6;
	public static final int IDX_PRODUCT_DATA_BOOK_SPEC_FILE_NAME = 7;
	public static final int IDX_PRODUCT_DATA_BOOK_PDF_FILE_URL = 8;
	public static final int IDX_PRODUCT_DATA_BOOK_SPEC_FILE_URL = 9;
	public static final int IDX_PRODUCT_DATA_BOOK_LAST_UPDATE_DATE = 10;
	public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_LV4 = 13;
	public static final int IDX_PRODUCT_DATA_BOOK_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_TROUBLE_SHOOTING_CONTENT_LIST, which puts TITLE before TYPE_NAME. So the
	 * category name constant (3) reads the TYPE_NAME column, and the title is at 2, not 3 as in
	 * the technical bulletin list.
	 */
	public static final int IDX_TROUBLE_SHOOTING_LANGUAGE_CODE = 0;
	public static final int IDX_TROUBLE_SHOOTING_CONT_SEQ = 1;
	public static final int IDX_TROUBLE_SHOOTING_CONT_TITLE = 2;
	public static final int IDX_TROUBLE_SHOOTING_CATEGORY_NAME = 3;
	public static final int IDX_TROUBLE_SHOOTING_ATTACH_ORG_FILE_NAME = 4;
	public static final int IDX_TROUBLE_SHOOTING_FILE_URL = 5;
	public static final int IDX_TROUBLE_SHOOTING_LAST_UPDATE_DATE = 6;
	public static final int IDX_TROUBLE_SHOOTING_CATEGORY_LV3 = 9;
	public static final int IDX_TROUBLE_SHOOTING_CATEGORY_LV2 = 12;
	public static final int IDX_TROUBLE_SHOOTING_CATEGORY_LV4 = 13;
	public static final int IDX_TROUBLE_SHOOTING_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_CFD_CONTENT_LIST. The analysis, vertical and install type names at 3, 4
	 * and 5 read the CATEGORY_LV2, CATEGORY_LV3 and TYPE_NAME columns, and the date lands at 8.
	 */
	public static final int IDX_CFD_LANGUAGE_CODE = 0;
	public static final int IDX_CFD_CONT_SEQ = 1;
	public static final int IDX_CFD_CONT_TITLE = 2;
	public static final int IDX_CFD_ANALYSIS_TYPE_NAME = 3;
	public static final int IDX_CFD_VERTICAL_TYPE_NAME = 4;
	public static final int IDX_CFD_INSTALL_TYPE_NAME = 5;
	public static final int IDX_CFD_ATTACH_ORG_FILE_NAME = 6;
	public static final int IDX_CFD_FILE_URL = 7;
	public static final int IDX_CFD_LAST_UPDATE_DATE = 8;
	public static final int IDX_CFD_CATEGORY_LV4 = 13;
	public static final int IDX_CFD_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_CATALOGUE_CONTENT_LIST. IDX_CATALOGUE_ISSUE_YM (6) reads the DATE column,
	 * and the target region name (9) reads REGION_NAME.
	 */
	public static final int IDX_CATALOGUE_LANGUAGE_CODE = 0;
	public static final int IDX_CATALOGUE_CONT_SEQ = 1;
	public static final int IDX_CATALOGUE_SUB_TYPE_NAME = 2;
	public static final int IDX_CATALOGUE_CONT_TITLE = 3;
	public static final int IDX_CATALOGUE_CATEGORY_LV2 = 4;
	public static final int IDX_CATALOGUE_CATEGORY_LV3 = 5;
	public static final int IDX_CATALOGUE_ISSUE_YM = 6;
	public static final int IDX_CATALOGUE_ATTACH_ORG_FILE_NAME = 7;
	public static final int IDX_CATALOGUE_FILE_URL = 8;
	public static final int IDX_CATALOGUE_TARGET_REGION_NAME = 9;
	public static final int IDX_CATALOGUE_CATEGORY_LV4 = 13;
	public static final int IDX_CATALOGUE_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_PROPOSAL_CONTENT_LIST, where TYPE_NAME is pushed back to 10 and so has no
	 * constant among these.
	 */
	public static final int IDX_PROPOSAL_LANGUAGE_CODE = 0;
	public static final int IDX_PROPOSAL_CONT_SEQ = 1;
	public static final int IDX_PROPOSAL_CONT_TITLE = 2;
	public static final int IDX_PROPOSAL_CATEGORY_LV2 = 3;
	public static final int IDX_PROPOSAL_CATEGORY_LV3 =4;
	public static final int IDX_PROPOSAL_ATTACH_FILE_NAME = 5; 
	public static final int IDX_PROPOSAL_FILE_URL = 6;
	public static final int IDX_PROPOSAL_LAST_UPDATE_DATE = 7;
	public static final int IDX_PROPOSAL_CATEGORY_LV4 = 13;
	public static final int IDX_PROPOSAL_CATEGORY_CODE4 = 14;
	
	/**
	 * Positions in COLS_ERROR_CODE_LIST; unlike the content lists, the language code is the last
	 * column (5) rather than the first.
	 */
	public static final int IDX_INTRO_ERROR_CODE_PRODUCTCODE = 0;
	public static final int IDX_INTRO_ERROR_CODE_PRODUCTNAME = 1;
	public static final int IDX_INTRO_ERROR_CODE_ERRORCODE = 2;
	public static final int IDX_INTRO_ERROR_CODE_ERRORITEM = 3;
	public static final int IDX_INTRO_ERROR_CODE_ERRORCAUSE = 4;
	public static final int IDX_INTRO_ERROR_CODE_LANGUAGE = 5;
	
	/**
	 * Positions in COLS_CERTIFICATE_LIST, a 12-column array with no TYPE_NAME, REGION_NAME or spec
	 * columns, so LV4 is at 9 instead of 13. CATEGORY_CODE4 (10) and CATEGORY_NAME (11) have no
	 * constant.
	 */
	public static final int IDX_INTRO_CERTIFICATE_LANGUAGE_CODE = 0;
	public static final int IDX_INTRO_CERTIFICATE_SEQ = 1;
	public static final int IDX_INTRO_CERTIFICATE_TITLE = 2;
	public static final int IDX_INTRO_CERTIFICATE_CATEGORY_LV2 = 3;
	public static final int IDX_INTRO_CERTIFICATE_CATEGORY_LV3 = 4;
	public static final int IDX_INTRO_CERTIFICATE_FILE_NAME = 5;
	public static final int IDX_INTRO_CERTIFICATE_FILE_URL = 6;
	public static final int IDX_INTRO_CERTIFICATE_DATE = 7;
	public static final int IDX_INTRO_CERTIFICATE_TABLE_NAME = 8;
	public static final int IDX_INTRO_CERTIFICATE_CATEGORY_LV4 = 9;
	
	/**
	 * Positions in COLS_COUNTRY_LIST; IDX_CORPORATION_CODE belongs to this same array even though
	 * it lacks the COUNTRY prefix.
	 */
	public static final int IDX_COUNTRY_LANGUAGE_CODE = 0;
	public static final int IDX_COUNTRY_LOCALE = 1;
	public static final int IDX_COUNTRY_COUNTRY_INDEX = 2;
	public static final int IDX_COUNTRY_COUNTRY_NAME = 3;
	public static final int IDX_COUNTRY_LANGUAGE_SET = 4;
	public static final int IDX_COUNTRY_SUFFIX = 5;
	public static final int IDX_COUNTRY_LEVEL = 6;
	public static final int IDX_COUNTRY_FLAG = 7;
	public static final int IDX_CORPORATION_CODE = 8;
	
	/**
	 * Positions in COLS_CONTACT_INFORMATION_CONTENT_LIST; FIELD1 to FIELD4 occupy 4 to 7, so
	 * FIELDn is at n + 3.
	 */
	public static final int IDX_CONTACT_INFORMATION_LANGUAGE_CODE = 0;
	public static final int IDX_CONTACT_INFORMATION_SUB_TYPE_NAME = 1;
	public static final int IDX_CONTACT_INFORMATION_CONT_TITLE = 2;
	public static final int IDX_CONTACT_INFORMATION_FIELD_TITLE = 3;
	public static final int IDX_CONTACT_INFORMATION_FIELD1 = 4;
	public static final int IDX_CONTACT_INFORMATION_FIELD2 = 5;
	public static final int IDX_CONTACT_INFORMATION_FIELD3 = 6;
	public static final int IDX_CONTACT_INFORMATION_FIELD4 = 7;
	
	/**
	 * Shared first column of most arrays. The error code list holds it last, and the FAQ, notice,
	 * product spec and refrigerant lists lack it.
	 */
	public static final String STRING_LANGUAGE_CODE = "LANGUAGE_CODE";
	/**
	 * The six content lists hold the same sixteen names in different orders, so an index is valid
	 * only for its own array. For example, TITLE is 3 here, 2 in trouble shooting, CFD and
	 * proposal, and 5 in the product data book.
	 */
	public static final String[] COLS_TECHNICAL_BULLETIN_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TYPE_NAME", "TITLE", 
		     															"FILE_NAME", "FILE_URL", "DATE", "SPEC_FILE_NAME", "SPEC_FILE_URL", "CATEGORY_LV3",  
		     															"TABLE_NAME", "REGION_NAME", "CATEGORY_LV2", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_PRODUCT_DATA_BOOK_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TYPE_NAME", "CATEGORY_LV2",
																		 "CATEGORY_LV3", "TITLE", "FILE_NAME", "SPEC_FILE_NAME", "FILE_URL",
																		 "SPEC_FILE_URL", "DATE", "TABLE_NAME", "REGION_NAME", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_TROUBLE_SHOOTING_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TITLE", "TYPE_NAME", "FILE_NAME", 
		     															"FILE_URL", "DATE", "SPEC_FILE_NAME", "SPEC_FILE_URL", "CATEGORY_LV3", 
		    															"TABLE_NAME", "REGION_NAME", "CATEGORY_LV2", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};

	public static final String[] COLS_CFD_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TITLE", "CATEGORY_LV2", "CATEGORY_LV3",
        													"TYPE_NAME", "FILE_NAME", "FILE_URL", "DATE", "SPEC_FILE_NAME",
        													"SPEC_FILE_URL", "TABLE_NAME", "REGION_NAME", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_CATALOGUE_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TYPE_NAME", "TITLE", "CATEGORY_LV2", "CATEGORY_LV3", 
	     														"DATE", "FILE_NAME", "FILE_URL", "REGION_NAME", "SPEC_FILE_NAME", 
	     														"SPEC_FILE_URL", "TABLE_NAME", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_PROPOSAL_CONTENT_LIST = { STRING_LANGUAGE_CODE, "SEQ", "TITLE", "CATEGORY_LV2", "CATEGORY_LV3", "FILE_NAME", 
	     														"FILE_URL", "DATE", "SPEC_FILE_NAME", "SPEC_FILE_URL", "TYPE_NAME", 
	     														"TABLE_NAME", "REGION_NAME", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_ERROR_CODE_LIST = {"ProductCode", "ProductName", "ErrorCode", "ErrorItem", "ErrorCause" , STRING_LANGUAGE_CODE};
	
	public static final String[] COLS_CERTIFICATE_LIST = {STRING_LANGUAGE_CODE, "SEQ", "TITLE", "CATEGORY_LV2", "CATEGORY_LV3", "FILE_NAME", "FILE_URL", "DATE", "TABLE_NAME", "CATEGORY_LV4", "CATEGORY_CODE4", "CATEGORY_NAME"};
	
	public static final String[] COLS_COUNTRY_LIST = {STRING_LANGUAGE_CODE, "LOCALE", "COUNTRY_INDEX", "COUNTRY_NAME", "LANGUAGE_SET","SUFFIX", "LEVEL", "FLAG", "CORPORATION_CODE"};
	
	/**
	 * The FAQ, notice, product spec and refrigerant lists have no index constants, so positions
	 * simply follow array order; for example, Contents is 1 in both the FAQ and notice lists.
	 */
	public static final String[] COLS_FAQ_LIST = {"Title", "Contents"};
	
	public static final String[] COLS_NOTICE_LIST = {"Title", "Contents", "YYMM", "Flag"};
	
	public static final String[] COLS_PRODUCT_SPEC_LIST = {"ProductCode", "DivisionName", "Url", "FileName"};
	
	/**
	 * iduType, iduName and modelName are followed by kW1 to kW20, 23 names in all, so kWn is at
	 * position n + 2 and kW20 is at 22.
	 */
	public static final String[] COLS_REFRIGERANT_INDOOR_LIST = {"iduType", "iduName", "modelName", "kW1", "kW2", "kW3", "kW4", "kW5", "kW6", "kW7", "kW8", "kW9", "kW10", "kW11", "kW12", "kW13", "kW14", "kW15", "kW16", "kW17", "kW18", "kW19", "kW20"};

	public static final String[] COLS_CONTACT_INFORMATION_CONTENT_LIST = {STRING_LANGUAGE_CODE, "SUB_TYPE_NAME", "CONT_TITLE", "FIELD_TITLE", 
            																"FIELD1", "FIELD2", "FIELD3", "FIELD4"};
	
	public static final String TABLE_TECHNICAL_BULLETIN_CONTENT_LIST = "Technical_Bulletin";
	public static final String TABLE_PRODUCT_DATA_BOOK_CONTENT_LIST = "Product_Data_Book";
	public static final String TABLE_TROUBLE_SHOOTING_CONTENT_LIST = "Trouble_Shooting";
	public static final String TABLE_CFD_CONTENT_LIST = "CFD";
	public static final String TABLE_CATALOGUE_CONTENT_LIST = "Catalogue";
	public static final String TABLE_PROPOSAL_CONTENT_LIST = "Proposal";
	public static final String TABLE_ERROR_CODE_LIST = "ErrorCode";
	/**
	 * Same string as TABLE_ERROR_CODE_LIST, so both constants name one table.
	 */
	public static final String TABLE_ERROR_CODE_LIST1 = TABLE_ERROR_CODE_LIST;
	public static final String TABLE_CERTIFICATE_LIST = "Certificate";
	public static final String TABLE_COUNTRY_LIST = "Country";
	public static final String TABLE_FAQ_LIST = "Faq";
	public static final String TABLE_NOTICE_LIST = "Notice";
	public static final String TABLE_PRODUCT_SPEC_LIST = "ProductSpecification";
	public static final String TABLE_REFRIGERANT_INDOOR_LIST = "RefrigerantIndoorData";
	public static final String TABLE_CONTACT_INFORMATION_CONTENT_LIST = "ContactInformation";
	
	
	private static final String TAG = "SalesAppDBHelper";
	/**
	 * Passed to SQLiteOpenHelper as the schema version. onUpgrade only runs when a stored version
	 * is lower than this, and since onUpgrade only logs, raising it changes no tables.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Static, so one handle is shared by every helper instance in the process. This class never
	 * assigns it, and close() on any instance closes it for all of them.
	 */
	static SQLiteDatabase database;
	@SuppressWarnings("unused")
	private Context mContext;

	/**
	 * name is the database file SQLiteOpenHelper opens under the app's databases directory, and a
	 * null name gives an in-memory database. The null factory selects default cursors, and nothing
	 * is opened until a get...Database call.
	 */
	public SalesAppDBHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Runs when the database does not yet exist; it only logs, so a newly created database has
	 * none of the tables named above.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "SalesAppDBHelper onCreate");
	}

	/**
	 * Delegates to onCreate, which only logs, so an upgrade leaves the existing tables and data as
	 * they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "SalesAppDBHelper onUpgrade" + oldVersion);

		if (oldVersion != newVersion) {
			onCreate(db);

		}

	}

	/**
	 * Tests a fixed absolute path rather than the name given to the constructor. It never opens
	 * the file, so it reports only whether that file exists, not whether it holds a usable
	 * database.
	 */
	public boolean checkDataBase() {
		Log.d(TAG, "checkDataBase()");

		File file = new File("/data/data/com.lge.cac.partner/databases/SalesAppDb.sqlite");
		return file.exists(); 
	}

	/**
	 * Closes the shared static handle first, when one is set, then lets SQLiteOpenHelper close the
	 * connection it opened itself; synchronized like the method it overrides.
	 */
	@Override
	public synchronized void close() {
		Log.d(TAG, "close() override");

		if (database != null)
			database.close();

		super.close();
	}

}
