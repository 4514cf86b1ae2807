/*
 * Downloads versioned content updates and applies them to a local SQLite store through
 * SalesAppDBManager. readJSONFile asks SalesXMLParser for a list of UpdateVersion entries, and for
 * each released entry newer than the DB_VERSION value kept in Config it opens the entry's URL over
 * https, parses the XML reply and reads a JSON array from the root element's text. Each array
 * element may carry up to seven table sections, and each section goes to one setDB* method that
 * walks its ADD, MOD and DEL arrays in that order, inserting, updating or deleting rows matched on
 * the element's "key" value. When a version's JSON is processed without an exception reaching
 * readJSONFile, its version code is saved as the new DB_VERSION, so the next comparison starts
 * from it. A progress listener, if registered beforehand, receives the list size and then a step
 * count as released entries are handled.
 */
package com.lge.cac.partner.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import com.lge.cac.partner.home.SalesAppLoginActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.network.ServerSetting;
import com.lge.cac.partner.util.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps no database handle of its own: each setDB* method writes through the SalesAppDBManager
 * passed into readJSONFile. State kept between calls is limited to the parser, the Context used
 * for Config lookups and the optional progress listener, and none of it is synchronised.
 */
public class SalesAppJSONManager {
    private static final String TAG = "SalesAppJSONManager";
    /**
     * Section keys read from each table object, visited in this order, so within one section all
     * ADD rows are inserted before MOD rows are applied and DEL rows are removed last. An element
     * listed under both ADD and DEL in the same section therefore ends up deleted. Every setDB*
     * method indexes this array with the same loop variable j.
     */
    String[] DBType = {"ADD", "MOD", "DEL"};

    /**
     * Serves two roles: start() yields the list of UpdateVersion entries, and parseXML turns each
     * downloaded reply into a DOM Document, so one instance is reused for every version in a run.
     */
    private SalesXMLParser mSalesXMLParser;
    /**
     * Used only for Config lookups: reading TEST_MODE and DB_VERSION, and writing DB_VERSION after
     * each applied version.
     */
    private Context mContext;
    /**
     * Stays null until addProgressBarListener is called; every use in readJSONFile checks for null
     * first, so running without a listener only skips progress reporting.
     */
    private SalesAppLoginActivity.onProgressBarListener mOnProgressBarListener;

    private static final boolean SERVER_TEST = false;

    /**
     * The parser is created once here, and the Context is kept for the life of this object because
     * Config needs it on every version check and save.
     */
    public SalesAppJSONManager(Context context) {
        mContext = context;
        mSalesXMLParser = new SalesXMLParser();
    }

    /**
     * Must be called before readJSONFile for the listener to receive setMaxSize; a later call
     * replaces any earlier listener, and passing null turns progress reporting off.
     */
    public void addProgressBarListener(SalesAppLoginActivity.onProgressBarListener progressBarListener) {
        mOnProgressBarListener = progressBarListener;
    }

    /**
     * Runs the whole update synchronously on the calling thread, doing network reads and database
     * writes as it goes, and reports the failures it catches only through logs and printed stack
     * traces, not through a return value. Entries are handled strictly in list order, so the order
     * start() returns decides which versions end up counted as newer.
     */
    public void readJSONFile(final SalesAppDBManager salesAppDBManager) {
        ArrayList<UpdateVersion> updateVersionList = null;
        try {
            // Any exception from start() ends the method here, before setMaxSize, so a registered
            // listener gets no calls and DB_VERSION is left as it was.
            updateVersionList = mSalesXMLParser.start();
        } catch (Exception e) {
            Log.d(TAG, "mSalesXMLParser Exception");
            e.printStackTrace();
            return;
        }

        final ArrayList<UpdateVersion> mUpdateVersionList = updateVersionList;

        // The maximum is the size of the whole list, unreleased entries included, while onProgress
        // below is reached only for released ones; with TEST_MODE off and some entries unreleased,
        // the last reported step stays below this maximum.
        if (mOnProgressBarListener != null)
            mOnProgressBarListener.setMaxSize(mUpdateVersionList.size());

        for (int i = 0; i < mUpdateVersionList.size(); i++) {
            // DB_VERSION is read again on each pass so that a version saved by the previous pass
            // becomes the baseline for this one. For example, with 1.0 stored and entries 1.1 then
            // 1.2, 1.1 is applied and saved, and 1.2 is then compared with 1.1 and applied too;
            // with the entries listed as 1.2 then 1.1, 1.2 is applied and 1.1 is skipped as not
            // newer.
            final String dbVersion = getPreferences();
            final String versionCode = mUpdateVersionList.get(i).getVersionCode();
            boolean getIsRelease = mUpdateVersionList.get(i).isRelease();
            Log.d(TAG, "versionCode : " + versionCode);
            Log.d(TAG, "isRelease : " + getIsRelease);

            // In test mode every version is applied, released or not.
            if (Config.get("TEST_MODE", mContext).equals("TRUE")) {
                getIsRelease = true;
            }

            // Unreleased entries, when TEST_MODE is not TRUE, fall through without a download,
            // without touching DB_VERSION and without an onProgress call.
            if (getIsRelease) {
                // shouldUpdate compares dotted versions part by part, so an entry 1.10 against a
                // stored 1.9 counts as newer even though plain string order would put "1.10"
                // first.
                if (shouldUpdate(versionCode, dbVersion)) {
                    try {
                        URL url = null;
                        String mUrl = mUpdateVersionList.get(i).getUrl();
                        if (mUrl.contains("https")) {
                            url = new URL(mUrl);
                        } else {
                            mUrl = mUrl.replace("http","https");
                            url = new URL(mUrl);
                        }

                        // The https URL is passed as a string through ServerSetting.url, and the
                        // string it returns is what is actually opened. Opening the connection or
                        // getting its stream can throw IOException, which skips this entry without
                        // saving its version.
                        InputStream input = new URL(ServerSetting.url(url.toString())).openConnection().getInputStream();

                        try {
                            // The reply must be XML; a parse failure here is caught below and
                            // treated as a failed version.
                            Document doc = mSalesXMLParser.parseXML(input);
                            Element element = doc.getDocumentElement();
                            // The JSON payload is the text of the root element; getTextContent
                            // joins all text under the root, and the JSONArray constructor
                            // requires that text to be a JSON array, throwing JSONException
                            // otherwise.
                            JSONArray jsonArray = new JSONArray(element.getTextContent());

                            // Json file loop by update Version
                            for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) {
                                // The fixed order of this array, not the key order in the JSON,
                                // decides the processing order: within one element PDB rows are
                                // written before CFD, then Catalogue, Proposal, Technical
                                // Bulletin, Trouble Shooting and Certificate. Keys are matched
                                // exactly, including the spaces in the two-word names.
                                String[] mTableName = { "PDB", "CFD", "CATALOGUE", "PROPOSAL", "TECHNICAL BULLETIN", "TROUBLE SHOOTING", "CTF" };
                                // Table type loop ( in .json file )
                                JSONObject jsonObject = new JSONObject(jsonArray.get(jsonIndex).toString());
                                for (int tableTypeIndex = 0; tableTypeIndex < mTableName.length; tableTypeIndex++) {

                                    // optString coerces a nested object or array to its JSON text,
                                    // which is why each table section arrives as a string and is
                                    // parsed again inside its setDB* method. The "No value"
                                    // fallback doubles as the absent marker, so a section whose
                                    // value is literally the string "No value" is skipped as well.
                                    String mContentArray =
                                            jsonObject.optString(mTableName[tableTypeIndex], "No value");
                                    if (mContentArray.equals("No value")) continue;

                                    // Each setDB* method catches its own JSONException, so a
                                    // malformed section stops only that section and does not reach
                                    // the catch below; any other exception they let through does
                                    // reach it and aborts the whole version.
                                    switch (mTableName[tableTypeIndex]) {
                                        case "PDB":
                                            setDBPDB(mContentArray, salesAppDBManager);
                                            break;
                                        case "CFD":
                                            setDBCFD(mContentArray, salesAppDBManager);
                                            break;
                                        case "CATALOGUE":
                                            setDBCatalogue(mContentArray, salesAppDBManager);
                                            break;
                                        case "PROPOSAL":
                                            setDBProposal(mContentArray, salesAppDBManager);
                                            break;
                                        case "TECHNICAL BULLETIN":
                                            setDBTechnicalBulletin(mContentArray, salesAppDBManager);
                                            break;
                                        case "TROUBLE SHOOTING":
                                            setDBTroubleShooting(mContentArray, salesAppDBManager);
                                            break;
                                        case "CTF":
                                            setDBCertificate(mContentArray, salesAppDBManager);
                                            break;
                                    }
                                }
                            }
                            // Reached only when every element and section was processed without an
                            // exception escaping to this try, which is what lets the version
                            // become the new baseline on the next line.
                            Log.d(TAG, "versionCode : " + versionCode + " Json Update Success !!");
                            // save dbVersion preferences
                            savePreferences(mUpdateVersionList.get(i).getVersionCode());
                        } catch (Exception e) {
                            // Covers XML parsing, parsing of the outer JSON array and its
                            // elements, and any exception escaping a setDB* method. Rows already
                            // written for this version stay written, since no rollback is done
                            // here, and DB_VERSION keeps its earlier value.
                            e.printStackTrace();
                            Log.d(TAG, "Exception Json update : " + e.toString());
                            // Stop here so a later version cannot become the baseline past this one.
                            break;
                        } finally {
                            // Closes the stream whether processing succeeded or failed; an
                            // IOException from close is caught by the outer catch, which, unlike a
                            // processing failure, lets the loop continue.
                            input.close();
                        }

                    } catch (IOException e) {
                        // Failures to build the URL, connect or close land here: the stack trace
                        // is printed and the loop moves on to the next entry with DB_VERSION
                        // unchanged, and this entry's progress step is still reported.
                        e.printStackTrace();
                    }
                } else {
                    // An entry not newer than the stored version is skipped without any download,
                    // though it still advances the progress count.
                    Log.d(TAG, "No Update");
                }
                // Counts every released entry, whether it was updated, skipped as not newer, or
                // failed to download.
                if (mOnProgressBarListener != null)
                    mOnProgressBarListener.onProgress(i + 1);
            }
        }
    }

    /**
     * Passes the table name straight to deleteAll and lets any exception it throws reach the
     * caller.
     */
    private void deleteAllTable(SalesAppDBManager salesAppDBManager, String tableName) throws Exception {
        salesAppDBManager.deleteAll(tableName);
    }

    /**
     * Writes under the same DB_VERSION key that getPreferences reads, so the next pass of the
     * readJSONFile loop compares against this value.
     */
    private void savePreferences(String versionCode) {
        Config.set("DB_VERSION", versionCode, mContext);
    }

    /**
     * Returns whatever Config holds for DB_VERSION; shouldUpdate splits it on dots, so the stored
     * value needs the same dotted form as the entries' version codes.
     */
    private String getPreferences() {
        String version = Config.get("DB_VERSION", mContext);

        return version;
    }

    /**
     * Both strings are normalised into three-character parts and compared as plain strings; the
     * asset wins only when strictly greater, so equal versions return false. For example "2.5"
     * becomes "  2  5" and "2.10" becomes "  2 10"; at the fifth character '1' is greater than the
     * space, so shouldUpdate("2.10", "2.5") is true.
     */
    public boolean shouldUpdate(String asset, String old) {
        return normalisedVersion(asset, ".", 3).compareTo(normalisedVersion(old, ".", 3)) > 0;
    }

    /**
     * Splits on the separator as a literal string, which matters because "." as a regular
     * expression would match any character. Each part is left-padded with spaces to maxWidth
     * through the %3s format, so "1.2.3" becomes "  1  2  3". Parts longer than maxWidth are kept
     * whole, not cut, so numeric order holds only for parts of up to three characters. When the
     * leading parts match and one string has more parts, the longer compares as greater: "1.2.0"
     * counts as newer than "1.2".
     */
    private String normalisedVersion(String asset, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(asset);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * Applies one Technical Bulletin section, an object whose ADD, MOD and DEL keys each hold an
     * array of elements, to the Technical_Bulletin table, matching rows on the key stored in
     * column 1. Any JSONException, whether from malformed text or a missing field read with
     * getString, ends the whole section at the catch below, leaving earlier rows written and later
     * ones unprocessed; it is not rethrown, so by itself it does not stop readJSONFile from saving
     * the version.
     */
    private void setDBTechnicalBulletin(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            // Missing section keys are skipped, so a section may carry any subset of ADD, MOD and
            // DEL.
            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value"))
                    continue;

                // The value came back from optString as text, so it is parsed again; a value that
                // is not an array throws JSONException and ends the section.
                JSONArray mArray = new JSONArray(mTable);

                // Columns are addressed by position in this helper array; the same index must mean
                // the same column in the update, insert-fallback and ADD branches below, so
                // reordering the array changes where each field lands.
                String[] mColList = SalesAppDBHelper.COLS_TECHNICAL_BULLETIN_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    // Each array entry is re-parsed from its text as an object; an entry that is
                    // not an object throws JSONException and ends the section.
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    // DEL needs only the key, read with getString, so a DEL entry without a key
                    // ends the section. sqlEscapeString wraps the key in single quotes and doubles
                    // any quote inside, so a key ab'c produces a clause comparing column 1 with
                    // 'ab''c'.
                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Technical_Bulletin",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));

                    } else {
                        // subType codes map to a fixed set of six group labels; a missing or
                        // unrecognised subType leaves the default, which is the same label as
                        // TBSG0001. The label is worked out before the MOD and ADD split so both
                        // share it.
                        String categoryLV3 = "Multi V Series";
                        switch(mElement.optString("subType", "No value")) {
                            case "TBSG0002":
                                categoryLV3 = "Single & Multi";
                                break;
                            case "TBSG0006":
                                categoryLV3 = "Accessory & Others";
                                break;
                            case "TBSG0003":
                                categoryLV3 = "IDU & Ventilation & Heating";
                                break;
                            case "TBSG0005":
                                categoryLV3 = "Network Solution";
                                break;
                            case "TBSG0004":
                                categoryLV3 = "Chiller / AHU & FCU / GHP";
                                break;
                            case "TBSG0001":
                                categoryLV3 = "Multi V Series";
                                break;
                        }

                        // MOD acts as an upsert: when checkSEQData returns true for this table and
                        // key, the row is updated with the fields present, otherwise the element
                        // is inserted as a new row with blanks for whatever is absent.
                        if (DBType[j].equals("MOD")) {
                            if (salesAppDBManager.checkSEQData(
                                    "Technical_Bulletin",
                                    mElement.getString("key"))) {

                                // Only fields present in the element are put, so a MOD listing a
                                // subset of fields changes just those columns and leaves the rest
                                // as stored.
                                ContentValues cv = new ContentValues();
                                String mCurrentData;

                                if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                    cv.put(mColList[3], mCurrentData);

                                // Written only when subType is present, so a MOD without it keeps
                                // the stored category.
                                if (!mElement.optString("subType", "No value").equals("No value"))
                                    cv.put(mColList[12], categoryLV3);

                                // Any Product containing VRF is stored as just "VRF", so "Multi V
                                // VRF" and "VRF System" get the same column value; other products
                                // are stored unchanged.
                                if (!(mCurrentData = mElement.optString("Product", "No value")).equals("No value"))
                                    cv.put(mColList[9], mCurrentData.contains("VRF") ? "VRF" : mCurrentData);

                                // CategoryCode4 fills two columns: 13 gets the getLV4 label and 14
                                // the raw code. An unknown code still updates column 13, to an
                                // empty string, because getLV4 returns "" for codes it does not
                                // list.
                                if (!(mCurrentData = mElement.optString("CategoryCode4", "No value")).equals("No value")) {
                                    cv.put(mColList[13], getLV4(mCurrentData));
                                    cv.put(mColList[14], mCurrentData);
                                }

                                if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                    cv.put(mColList[4], mCurrentData);

                                if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                    cv.put(mColList[5], mCurrentData);

                                // Dates are stored after getChangeDate reorders day-first forms to
                                // year-first; other forms are stored as received.
                                if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                    cv.put(mColList[6], getChangeDate(mCurrentData));

                                if (!(mCurrentData = mElement.optString("subType", "No value")).equals("No value"))
                                    cv.put(mColList[2], mCurrentData);

                                // The where clause matches column 1 against the escaped key. If
                                // the element carried only its key, cv stays empty; an
                                // IllegalArgumentException from updateRow is printed and
                                // processing moves to the next element instead of ending the
                                // section.
                                try {
                                    salesAppDBManager.updateRow(
                                            "Technical_Bulletin",
                                            mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                            null,
                                            cv);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                cv.clear();
                            } else {
                                // Insert fallback for a MOD whose key check returned false: each
                                // field this branch reads is written, with "" standing in for any
                                // that is missing, so absent optional fields do not throw here as
                                // they do in the ADD branch.
                                ContentValues cv = new ContentValues(mColList.length);
                                String mCurrentData;

                                if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                    cv.put(mColList[0], mCurrentData);
                                else
                                    cv.put(mColList[0], "");

                                if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                    cv.put(mColList[1], mCurrentData);
                                else
                                    cv.put(mColList[1], "");

                                if (!(mCurrentData = mElement.optString("subType", "No value")).equals("No value"))
                                    cv.put(mColList[2], mCurrentData);
                                else
                                    cv.put(mColList[2], "");

                                if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                    cv.put(mColList[3], mCurrentData);
                                else
                                    cv.put(mColList[3], "");

                                // categoryLV3 holds one of the six labels from the switch above in
                                // every case, so column 12 receives that label here.
                                if (!(mCurrentData = categoryLV3).equals("No value"))
                                    cv.put(mColList[12], mCurrentData);
                                else
                                    cv.put(mColList[12], "");

                                if (!(mCurrentData = mElement.optString("Product", "No value")).equals("No value"))
                                    cv.put(mColList[9], mCurrentData.contains("VRF") ? "VRF" : mCurrentData);
                                else
                                    cv.put(mColList[9], "");

                                if (!(mCurrentData = mElement.optString("CategoryCode4", "No value")).equals("No value")) {
                                    cv.put(mColList[13], getLV4(mCurrentData));
                                    cv.put(mColList[14], mCurrentData);
                                } else {
                                    cv.put(mColList[13], "");
                                    cv.put(mColList[14], "");
                                }

                                if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                    cv.put(mColList[4], mCurrentData);
                                else
                                    cv.put(mColList[4], "");

                                if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                    cv.put(mColList[5], mCurrentData);
                                else
                                    cv.put(mColList[5], "");

                                if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                    cv.put(mColList[6], getChangeDate(mCurrentData));
                                else
                                    cv.put(mColList[6], "");

                                // These fixed columns do not come from the JSON: TABLE_NAME is set
                                // to this table's name, and the spec file and region columns are
                                // left blank.
                                cv.put("SPEC_FILE_NAME", "");
                                cv.put("SPEC_FILE_URL", "");
                                cv.put("TABLE_NAME", "Technical_Bulletin");
                                cv.put("REGION_NAME", "");

                                salesAppDBManager.insertRow("Technical_Bulletin", cv);
                                cv.clear();
                            }
                        } else {
                            // ADD reads every field with getString, so languageCode, key, subType,
                            // Title, Name1, URL1, Date, Product and CategoryCode4 must all be
                            // present; one missing field throws JSONException, which skips the
                            // rest of this section, including any MOD and DEL arrays that follow
                            // it.
                            ContentValues cv = new ContentValues(mColList.length);

                            cv.put(mColList[0], mElement.getString("languageCode"));
                            cv.put(mColList[1], mElement.getString("key"));
                            cv.put(mColList[2], mElement.getString("subType"));
                            cv.put(mColList[3], mElement.getString("Title"));
                            cv.put(mColList[4], mElement.getString("Name1"));
                            cv.put(mColList[5], mElement.getString("URL1"));
                            cv.put(mColList[6], getChangeDate(mElement.getString("Date")));
                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");
                            cv.put(mColList[12], categoryLV3);
                            String product = mElement.getString("Product");
                            cv.put(mColList[9], product.contains("VRF") ? "VRF" : product);
                            cv.put(mColList[13], getLV4(mElement.getString("CategoryCode4")));
                            cv.put(mColList[14], mElement.getString("CategoryCode4"));
                            cv.put("TABLE_NAME", "Technical_Bulletin");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("Technical_Bulletin", cv);
                            cv.clear();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Logs and swallows the exception so the remaining sections of the element, and later
            // elements, still run.
            Log.d(TAG, "Exception setDBTechnicalBulletin update : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies a PDB section to the Product_Data_Book table with the same ADD, MOD and DEL flow as
     * the other setDB* methods. It differs in filtering MOD elements by CategoryCode1, in trimming
     * Category, Product and CategoryCode4 with setLastCharNotEmpty, and in storing two names and
     * two URLs per row.
     */
    private void setDBPDB(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_PRODUCT_DATA_BOOK_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Product_Data_Book",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));
                    } else if (DBType[j].equals("MOD")) {
                        // modify Database if data is not C20000 and D20000
                        if (mElement.getString("CategoryCode1").equals("C20000")
                                || mElement.getString("CategoryCode1").equals("D20000")) {
                            // Skipping uses continue, so such an element is neither updated nor
                            // inserted. Because CategoryCode1 is read with getString, a MOD
                            // element lacking it throws JSONException and ends the section; ADD
                            // and DEL elements are not filtered this way.
                            continue;
                        }

                        // Upsert on the key: when checkSEQData returns true the row gets only the
                        // fields present, otherwise the element is inserted with blanks for absent
                        // fields.
                        if (salesAppDBManager.checkSEQData("Product_Data_Book", mElement.getString("key"))) {
                            // update mode
                            ContentValues cv = new ContentValues();
                            String mCurrentData;
                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Region", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            // setLastCharNotEmpty runs before the sentinel check; the fallback "No
                            // value" ends in a letter, so trimming leaves it intact and the check
                            // still detects a missing field.
                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            // Column 14 stores the trimmed code and getLV4 looks up the trimmed
                            // form, so a code sent as "C1A043 " still maps to its label.
                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Name2", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[8], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL2", "No value")).equals("No value"))
                                cv.put(mColList[9], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[10], getChangeDate(mCurrentData));

                            // If the element carried nothing but key and CategoryCode1, cv is
                            // empty; an IllegalArgumentException from updateRow is printed and the
                            // loop goes on to the next element.
                            try {
                                salesAppDBManager.updateRow(
                                        "Product_Data_Book",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            //insert mode
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            // The insert fallback reads the same fields as the update branch plus
                            // languageCode and key, writing "" for each absent one so the insert
                            // works whichever fields the MOD carried.
                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Region", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            } else {
                                cv.put(mColList[13], "");
                                cv.put(mColList[14], "");
                            }

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);
                            else
                                cv.put(mColList[6], "");

                            if (!(mCurrentData = mElement.optString("Name2", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);
                            else
                                cv.put(mColList[7], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[8], mCurrentData);
                            else
                                cv.put(mColList[8], "");

                            if (!(mCurrentData = mElement.optString("URL2", "No value")).equals("No value"))
                                cv.put(mColList[9], mCurrentData);
                            else
                                cv.put(mColList[9], "");

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[10], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[10], "");

                            // REGION_NAME is blank even though the Region field fills column 2.
                            cv.put("TABLE_NAME", "Product_Data_Book");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("Product_Data_Book", cv);
                            cv.clear();
                        }
                    } else {
                        // ADD: insert with every field required
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD does not read CategoryCode1, so the filter applied to MOD elements
                        // does not apply here.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Region"));
                        cv.put(mColList[3], setLastCharNotEmpty(mElement.getString("Category")));
                        cv.put(mColList[4], setLastCharNotEmpty(mElement.getString("Product")));
                        // Here CategoryCode4 goes to getLV4 and column 14 as received, without
                        // setLastCharNotEmpty.
                        cv.put(mColList[13], getLV4(mElement.getString("CategoryCode4")));
                        cv.put(mColList[14], mElement.getString("CategoryCode4"));
                        cv.put(mColList[5], mElement.getString("Title"));
                        cv.put(mColList[6], mElement.getString("Name1"));
                        cv.put(mColList[7], mElement.getString("Name2"));
                        cv.put(mColList[8], mElement.getString("URL1"));
                        cv.put(mColList[9], mElement.getString("URL2"));
                        cv.put(mColList[10], getChangeDate(mElement.getString("Date")));
                        cv.put("TABLE_NAME", "Product_Data_Book");
                        cv.put("REGION_NAME", "");

                        salesAppDBManager.insertRow("Product_Data_Book", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "Exception setDBPDB update : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies a Trouble Shooting section to the Trouble_Shooting table. Category is written to two
     * columns, 3 and 12, and Product goes to column 9; otherwise the ADD, MOD and DEL handling
     * matches the other setDB* methods.
     */
    private void setDBTroubleShooting(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_TROUBLE_SHOOTING_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Trouble_Shooting",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));

                    } else if (DBType[j].equals("MOD")) {
                        if (salesAppDBManager.checkSEQData("Trouble_Shooting", mElement.getString("key"))) {
                            ContentValues cv = new ContentValues();
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            // The same Category value is trimmed and stored in both column 3 and
                            // column 12, so the two stay equal after an update.
                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[12], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[9], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[6], getChangeDate(mCurrentData));

                            try {
                                salesAppDBManager.updateRow(
                                        "Trouble_Shooting",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            // The insert fallback puts "" for each absent field, so a MOD without
                            // a matching row never fails on missing optional fields.
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            // In this insert fallback column 3 receives Category as received,
                            // while column 12 just below receives it trimmed, so a trailing space
                            // survives only in column 3.
                            if (!(mCurrentData = mElement.optString("Category", "No value")).equals("No value"))
                                cv.put(mColList[3], mCurrentData);
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[12], mCurrentData);
                            else
                                cv.put(mColList[12], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[9], mCurrentData);
                            else
                                cv.put(mColList[9], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            } else {
                                cv.put(mColList[13], "");
                                cv.put(mColList[14], "");
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[4], mCurrentData);
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[6], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[6], "");

                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");

                            cv.put("TABLE_NAME", "Trouble_Shooting");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("Trouble_Shooting", cv);
                            cv.clear();
                        }
                    } else {
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD requires languageCode, key, Title, Category, Name1, URL1, Date,
                        // Product and CategoryCode4 through getString; any one missing ends the
                        // section.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Title"));
                        cv.put(mColList[3], setLastCharNotEmpty(mElement.getString("Category")));
                        cv.put(mColList[4], mElement.getString("Name1"));
                        cv.put(mColList[5], mElement.getString("URL1"));
                        cv.put(mColList[6], getChangeDate(mElement.getString("Date")));
                        cv.put("SPEC_FILE_NAME", "");
                        cv.put("SPEC_FILE_URL", "");
                        cv.put(mColList[12], setLastCharNotEmpty(mElement.getString("Category")));
                        cv.put(mColList[9], setLastCharNotEmpty(mElement.getString("Product")));
                        cv.put(mColList[13], getLV4(mElement.getString("CategoryCode4")));
                        cv.put(mColList[14], mElement.getString("CategoryCode4"));
                        cv.put("TABLE_NAME", "Trouble_Shooting");
                        cv.put("REGION_NAME", "");

                        salesAppDBManager.insertRow("Trouble_Shooting", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "Exception setDBTroubleShooting update : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies a CFD section to the CFD table. Its element fields differ from the other tables:
     * Analysis, Veritcal and Type fill columns 3 to 5, and there is no category, CategoryCode4 or
     * trimming step.
     */
    private void setDBCFD(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_CFD_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "CFD",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));
                    } else if (DBType[j].equals("MOD")) {
                        if (salesAppDBManager.checkSEQData("CFD", mElement.getString("key"))) {
                            ContentValues cv = new ContentValues();
                            String mCurrentData;

                            // The update branch does not read Type, so a MOD of an existing row
                            // leaves column 5 as stored; only the insert paths write it.
                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Analysis", "No value")).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Veritcal", "No value")).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[8], getChangeDate(mCurrentData));

                            try {
                                salesAppDBManager.updateRow(
                                        "CFD",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            // Insert fallback with "" for each absent field, including Type, so
                            // the new row has every column this method handles.
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            if (!(mCurrentData = mElement.optString("Analysis", "No value")).equals("No value"))
                                cv.put(mColList[3], mCurrentData);
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = mElement.optString("Veritcal", "No value")).equals("No value"))
                                cv.put(mColList[4], mCurrentData);
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = mElement.optString("Type", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);
                            else
                                cv.put(mColList[6], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);
                            else
                                cv.put(mColList[7], "");

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[8], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[8], "");

                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");
                            cv.put("TABLE_NAME", "CFD");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("CFD", cv);
                            cv.clear();
                        }
                    } else {
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD requires languageCode, key, Title, Analysis, Veritcal, Type, Name1,
                        // URL1 and Date through getString; any one missing ends the section.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Title"));
                        cv.put(mColList[3], mElement.getString("Analysis"));
                        cv.put(mColList[4], mElement.getString("Veritcal"));
                        cv.put(mColList[5], mElement.getString("Type"));
                        cv.put(mColList[6], mElement.getString("Name1"));
                        cv.put(mColList[7], mElement.getString("URL1"));
                        cv.put(mColList[8], getChangeDate(mElement.getString("Date")));
                        cv.put("SPEC_FILE_NAME", "");
                        cv.put("SPEC_FILE_URL", "");
                        cv.put("TABLE_NAME", "CFD");
                        cv.put("REGION_NAME", "");

                        salesAppDBManager.insertRow("CFD", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "Exception setDBCFD update : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies a Catalogue section to the Catalogue table. Type fills column 2, Date column 6 and
     * targetRegionName column 9, and unlike the other tables no REGION_NAME value is added on
     * insert.
     */
    private void setDBCatalogue(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_CATALOGUE_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Catalogue",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));
                    } else if (DBType[j].equals("MOD")) {
                        if (salesAppDBManager.checkSEQData("Catalogue", mElement.getString("key"))) {
                            ContentValues cv = new ContentValues();
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[5], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[8], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[6], getChangeDate(mCurrentData));

                            // targetRegionName is part of the update, so a MOD can change the
                            // region value of an existing catalogue row.
                            if (!(mCurrentData = mElement.optString("targetRegionName", "No value")).equals("No value"))
                                cv.put(mColList[9], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Type", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            try {
                                salesAppDBManager.updateRow(
                                        "Catalogue",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            // Insert fallback with "" for each absent field; Category, Product and
                            // CategoryCode4 are trimmed before the sentinel check, as in the
                            // update branch.
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Type", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[3], mCurrentData);
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            } else {
                                cv.put(mColList[13], "");
                                cv.put(mColList[14], "");
                            }

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[6], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[6], "");

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[7], mCurrentData);
                            else
                                cv.put(mColList[7], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[8], mCurrentData);
                            else
                                cv.put(mColList[8], "");

                            if (!(mCurrentData = mElement.optString("targetRegionName", "No value")).equals("No value"))
                                cv.put(mColList[9], mCurrentData);
                            else
                                cv.put(mColList[9], "");

                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");
                            // TABLE_NAME is set but no REGION_NAME, matching the ADD branch below.
                            cv.put("TABLE_NAME", "Catalogue");

                            salesAppDBManager.insertRow("Catalogue", cv);
                            cv.clear();
                        }
                    } else {
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD requires languageCode, key, Type, Title, Category, Product,
                        // CategoryCode4, Date, Name1, URL1 and targetRegionName through getString;
                        // any one missing ends the section.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Type"));
                        cv.put(mColList[3], mElement.getString("Title"));
                        cv.put(mColList[4], setLastCharNotEmpty(mElement.getString("Category")));
                        cv.put(mColList[5], setLastCharNotEmpty(mElement.getString("Product")));
                        cv.put(mColList[13], getLV4(mElement.getString("CategoryCode4")));
                        cv.put(mColList[14], mElement.getString("CategoryCode4"));
                        cv.put(mColList[6], getChangeDate(mElement.getString("Date")));
                        cv.put(mColList[7], mElement.getString("Name1"));
                        cv.put(mColList[8], mElement.getString("URL1"));
                        cv.put(mColList[9], mElement.getString("targetRegionName"));
                        cv.put("SPEC_FILE_NAME", "");
                        cv.put("SPEC_FILE_URL", "");
                        cv.put("TABLE_NAME", "Catalogue");

                        salesAppDBManager.insertRow("Catalogue", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "Exception setDBCatalogue update : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies a Proposal section to the Proposal table; Name1, URL1 and Date occupy columns 5 to 7
     * here, and inserts add a blank TYPE_NAME alongside the other fixed blank columns.
     */
    private void setDBProposal(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_PROPOSAL_CONTENT_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Proposal",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));
                    } else if (DBType[j].equals("MOD")) {
                        if (salesAppDBManager.checkSEQData("Proposal", mElement.getString("key"))) {
                            ContentValues cv = new ContentValues();
                            String mCurrentData;

                            // Partial update as in the other tables: only fields present in the
                            // element reach cv, with Category, Product and CategoryCode4 trimmed
                            // first.
                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Product", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value")) {
                                cv.put(mColList[13], getLV4(mCurrentData));
                                cv.put(mColList[14], mCurrentData);
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[7], getChangeDate(mCurrentData));

                            try {
                                salesAppDBManager.updateRow(
                                        "Proposal",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            // Here the sentinel check runs on the raw value and trimming happens
                            // only when putting, which gives the same result as trimming first
                            // because "No value" has no trailing space.
                            if (!(mCurrentData = mElement.optString("Category", "No value")).equals("No value"))
                                cv.put(mColList[3], setLastCharNotEmpty(mCurrentData));
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = mElement.optString("Product", "No value")).equals("No value"))
                                cv.put(mColList[4], setLastCharNotEmpty(mCurrentData));
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = mElement.optString("CategoryCode4", "No value")).equals("No value")) {
                                // The assignment inside the call stores the trimmed code back in
                                // mCurrentData, so column 14 receives the same trimmed code that
                                // getLV4 looked up.
                                cv.put(mColList[13], getLV4(mCurrentData = setLastCharNotEmpty(mCurrentData)));
                                cv.put(mColList[14], mCurrentData);
                            } else {
                                cv.put(mColList[13], "");
                                cv.put(mColList[14], "");
                            }

                            if (!(mCurrentData = mElement.optString("Name1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);
                            else
                                cv.put(mColList[6], "");

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[7], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[7], "");

                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");
                            cv.put("TYPE_NAME", "");

                            cv.put("TABLE_NAME", "Proposal");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("Proposal", cv);
                            cv.clear();
                        }
                    } else {
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD requires languageCode, key, Title, Category, Product, Name1, URL1,
                        // Date and CategoryCode4 through getString; any one missing ends the
                        // section.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Title"));
                        cv.put(mColList[3], setLastCharNotEmpty(mElement.getString("Category")));
                        cv.put(mColList[4], setLastCharNotEmpty(mElement.getString("Product")));
                        cv.put(mColList[5], mElement.getString("Name1"));
                        cv.put(mColList[6], mElement.getString("URL1"));
                        cv.put(mColList[7], getChangeDate(mElement.getString("Date")));
                        cv.put(mColList[13], getLV4(mElement.getString("CategoryCode4")));
                        cv.put(mColList[14], mElement.getString("CategoryCode4"));
                        cv.put("SPEC_FILE_NAME", "");
                        cv.put("SPEC_FILE_URL", "");
                        cv.put("TYPE_NAME", "");
                        cv.put("TABLE_NAME", "Proposal");
                        cv.put("REGION_NAME", "");

                        salesAppDBManager.insertRow("Proposal", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "Exception setDBProposal update : " + e.toString());
            e.printStackTrace();
        }
    }

    // Strips up to three trailing spaces.
    private String setLastCharNotEmpty(String data) {
        // For example "Duct   " with three trailing spaces becomes "Duct", while "Duct    " with
        // four keeps one. A pass that finds a non-space last character changes nothing, so the
        // later passes see the same character and change nothing either. An empty string, or one
        // that becomes empty, stops the loop before charAt could fail; tabs and other whitespace
        // are left in place.
        String mCleanString = data;
        String lastChar;
        for (int i = 0; i < 3; i++) {
            if (mCleanString.isEmpty()) {
                break;
            }
            // Reads from the original data at the cleaned string's last index; the cleaned string
            // is always a prefix of data, so this is the same character as the cleaned string's
            // last one.
            lastChar = String.valueOf(data.charAt(mCleanString.length() - 1));
            if (lastChar.equals(" ")) {
                mCleanString = mCleanString.substring(0, mCleanString.length() - 1);
            }
        }
        return mCleanString;
    }

    /**
     * Applies a CTF section to the Certificate table. Its fields are Category2 and Category3 for
     * columns 3 and 4 and a lower-case name1 for column 5; for CategoryCode4 only the getLV4 label
     * is stored, in column 9, and the raw code is not kept.
     */
    private void setDBCertificate(String mContentArray, SalesAppDBManager salesAppDBManager) {
        try {
            JSONObject jsonObject = new JSONObject(mContentArray);

            for (int j = 0; j < DBType.length; j++) {
                String mTable = jsonObject.optString(DBType[j], "No value");
                if (mTable.equals("No value")) continue;

                JSONArray mArray = new JSONArray(mTable);

                String[] mColList = SalesAppDBHelper.COLS_CERTIFICATE_LIST;

                for (int index = 0; index < mArray.length(); index++) {
                    JSONObject mElement = new JSONObject(mArray.get(index).toString());

                    if (DBType[j].equals("DEL")) {
                        salesAppDBManager.deleteRow(
                                "Certificate",
                                mColList[1] + " = " + DatabaseUtils.sqlEscapeString(mElement.getString("key")));
                    } else if (DBType[j].equals("MOD")) {
                        if (salesAppDBManager.checkSEQData("Certificate", mElement.getString("key"))) {
                            ContentValues cv = new ContentValues();
                            String mCurrentData;

                            // Partial update: only fields present in the element reach cv, and the
                            // where clause below matches column 1 against the escaped key.
                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category2", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category3", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);

                            // An unknown code writes an empty label into column 9 during an
                            // update, replacing what was there.
                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value"))
                                cv.put(mColList[9], getLV4(mCurrentData));

                            if (!(mCurrentData = mElement.optString("name1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[7], getChangeDate(mCurrentData));

                            try {
                                salesAppDBManager.updateRow(
                                        "Certificate",
                                        mColList[1] + "=" + DatabaseUtils.sqlEscapeString(mElement.getString("key")),
                                        null,
                                        cv);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            cv.clear();
                        } else {
                            // Insert fallback with "" for each absent field; column 9 is the only
                            // category-code column filled, with the label rather than the code.
                            ContentValues cv = new ContentValues(mColList.length);
                            String mCurrentData;

                            if (!(mCurrentData = mElement.optString("languageCode", "No value")).equals("No value"))
                                cv.put(mColList[0], mCurrentData);
                            else
                                cv.put(mColList[0], "");

                            if (!(mCurrentData = mElement.optString("key", "No value")).equals("No value"))
                                cv.put(mColList[1], mCurrentData);
                            else
                                cv.put(mColList[1], "");

                            if (!(mCurrentData = mElement.optString("Title", "No value")).equals("No value"))
                                cv.put(mColList[2], mCurrentData);
                            else
                                cv.put(mColList[2], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category2", "No value"))).equals("No value"))
                                cv.put(mColList[3], mCurrentData);
                            else
                                cv.put(mColList[3], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("Category3", "No value"))).equals("No value"))
                                cv.put(mColList[4], mCurrentData);
                            else
                                cv.put(mColList[4], "");

                            if (!(mCurrentData = setLastCharNotEmpty(mElement.optString("CategoryCode4", "No value"))).equals("No value"))
                                cv.put(mColList[9], getLV4(mCurrentData));
                            else
                                cv.put(mColList[9], "");

                            if (!(mCurrentData = mElement.optString("name1", "No value")).equals("No value"))
                                cv.put(mColList[5], mCurrentData);
                            else
                                cv.put(mColList[5], "");

                            if (!(mCurrentData = mElement.optString("URL1", "No value")).equals("No value"))
                                cv.put(mColList[6], mCurrentData);
                            else
                                cv.put(mColList[6], "");

                            if (!(mCurrentData = mElement.optString("Date", "No value")).equals("No value"))
                                cv.put(mColList[7], getChangeDate(mCurrentData));
                            else
                                cv.put(mColList[7], "");

                            cv.put("SPEC_FILE_NAME", "");
                            cv.put("SPEC_FILE_URL", "");
                            cv.put("TYPE_NAME", "");

                            cv.put("TABLE_NAME", "Certificate");
                            cv.put("REGION_NAME", "");

                            salesAppDBManager.insertRow("Certificate", cv);
                            cv.clear();
                        }
                    } else {
                        ContentValues cv = new ContentValues(mColList.length);

                        // ADD requires languageCode, key, Title, name1, URL1, Date, Category2,
                        // Category3 and CategoryCode4 through getString; any one missing ends the
                        // section.
                        cv.put(mColList[0], mElement.getString("languageCode"));
                        cv.put(mColList[1], mElement.getString("key"));
                        cv.put(mColList[2], mElement.getString("Title"));
                        cv.put(mColList[5], mElement.getString("name1"));
                        cv.put(mColList[6], mElement.getString("URL1"));
                        cv.put(mColList[7], getChangeDate(mElement.getString("Date")));
                        cv.put("SPEC_FILE_NAME", "");
                        cv.put("SPEC_FILE_URL", "");
                        cv.put("TYPE_NAME", "");
                        cv.put(mColList[3], setLastCharNotEmpty(mElement.getString("Category2")));
                        cv.put(mColList[4], setLastCharNotEmpty(mElement.getString("Category3")));
                        cv.put(mColList[9], getLV4(mElement.getString("CategoryCode4")));
                        cv.put("TABLE_NAME", "Certificate");
                        cv.put("REGION_NAME", "");

                        salesAppDBManager.insertRow("Certificate", cv);
                        cv.clear();
                    }
                }
            }
        } catch (JSONException e) {
            // Logs and swallows the exception so the remaining sections of the element, and later
            // elements, still run.
            Log.d(TAG, "Exception setDBCertificate update : " + e.toString());
            e.printStackTrace();
        }

    }

    // Reorders a date given day-first ("dd/mm/yyyy" or "mm/yyyy") into year-first order.
    private String getChangeDate(String date) {
        // Converts by position, not by parsing: the third character must be '/' or '-', and that
        // same separator is reused in the output. "DD/MM/YYYY" (length 10) becomes "YYYY/MM/DD"
        // and "MM-YYYY" (length 7) becomes "YYYY-MM". A year-first value such as "YYYY-MM-DD" has
        // a digit in the third position and passes through unchanged, as does a value of any other
        // length.
        String mChangeDate = date;
        String s;

        // Values shorter than three characters skip the separator test; without this guard
        // substring(2, 3) would throw StringIndexOutOfBoundsException.
        if (mChangeDate.length() >= 3) {
            s = mChangeDate.substring(2, 3);
        } else {
            s = "";
        }

        if (s.equals("/") || s.equals("-")) {
            if (mChangeDate.length() == 10) {
                // Characters 6 to 9 give the year, 3 to 4 the middle part and 0 to 1 the leading
                // part; the character at position 5 is not checked and is dropped, the first
                // separator being used in both places.
                mChangeDate = mChangeDate.substring(6, mChangeDate.length())
                        + s + mChangeDate.substring(3, 5) + s
                        + mChangeDate.substring(0, 2);
            } else if (mChangeDate.length() == 7) {
                // For seven characters, characters 3 to 6 give the year and 0 to 1 the leading
                // two-character part, joined by the same separator.
                mChangeDate = mChangeDate.substring(3, mChangeDate.length())
                        + s + mChangeDate.substring(0, 2);
            }
        }
        return mChangeDate;
    }

    /**
     * Maps a level-4 category code to its display label by exact, case-sensitive match. Codes not
     * listed, including ones with surrounding spaces, yield an empty string, which the callers
     * store as is. C10225 and C1A082 both map to Heat Pump.
     */
    private String getLV4(String categoryCode4) {
        String category = "";

        switch (categoryCode4) {
            case "C10225":
                category = "Heat Pump";
                break;
            case "C10227":
                category = "AHU Kit";
                break;
            case "C1A036":
                category = "Multi V i";
                break;
            case "C1A037":
                category = "Multi V 5";
                break;
            case "C1A038":
                category = "Multi V IV";
                break;
            case "C1A039":
                category = "Multi V S";
                break;
            case "C1A040":
                category = "Multi V M";
                break;
            case "C1A041":
                category = "Multi V Water 5";
                break;
            case "C1A042":
                category = "Multi V Water IV";
                break;
            case "C1A043":
                category = "Indoor Units";
                break;
            case "C1A044":
                category = "Hydro Kit";
                break;
            case "C1A047":
                category = "Ceiling Mounted Cassette";
                break;
            case "C1A048":
                category = "Ceiling Concealed Duct";
                break;
            case "C1A049":
                category = "Ceiling Suspended";
                break;
            case "C1A050":
                category = "Ducted Split";
                break;
            case "C1A053":
                category = "Floor Standing";
                break;
            case "C1A055":
                category = "Wall mounted";
                break;
            case "C1A057":
                category = "Indoor unit";
                break;
            case "C1A058":
                category = "Outdoor unit";
                break;
            case "C1A060":
                category = "Premium Wired R/C";
                break;
            case "C1A061":
                category = "Standard Wired R/C";
                break;
            case "C20023":
                category = "Pro:Centric Smart";
                break;
            case "C1A066":
                category = "AC Ez Touch";
                break;
            case "C1A067":
                category = "AC Smart 5";
                break;
            case "C1A068":
                category = "ACP 5";
                break;
            case "C1A069":
                category = "AC Manager 5";
                break;
            case "C1A070":
                category = "ACP LonWorks Gateway";
                break;
            case "C10071":
                category = "Tropical";
                break;
            case "C10083":
                category = "Pro";
                break;
            case "C10118":
                category = "KNX Gateway";
                break;
            case "C10122":
                category = "ACP BACnet Gateway";
                break;
            case "C1A072":
                category = "Dry Contact";
                break;
            case "C1A074":
                category = "Wi-Fi Modem";
                break;
            case "C1A075":
                category = "PDI(Power Distribution Indicator)";
                break;
            case "C1A077":
                category = "PI-485 Gateway";
                break;
            case "C1A079":
                category = "Multi V Water S";
                break;
            case "C1A080":
                category = "Outdoor Units";
                break;
            case "C1A082":
                category = "Heat Pump";
                break;

        }
        // The empty default is what reaches the label column for any code not matched above.
        return category;

    }


}
