/*
 * Backs Android list views for a sales app. The list-type code given to a constructor decides
 * which backing list getCount reads and which row binder getView calls, so the type and the list
 * must be set together. Each binder inflates a row view or reuses one, fills it from a single
 * record, and for document rows picks the button icon by whether FileUtil finds the file locally,
 * tagging the button with the record. Button taps go through onClick to every registered
 * OnCustomClickListener. A Filter narrows the plain string list, and setSelectedIndex decides
 * which country row is checked.
 */
package com.lge.cac.partner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.data.ErrorCodeData;
import com.lge.cac.partner.data.SalesAppData;
import com.lge.cac.partner.data.TechBulletinData;
import com.lge.cac.partner.data.TroubleShootingData;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.JsonUtils;
import com.lge.cac.partner.util.StringUtils;
import com.lge.cac.partner.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one list type. The change…List setters only swap the reference and do not
 * call notifyDataSetChanged, so callers must call it afterwards for visible rows to refresh.
 */
public class SalesAppGeneralListAdapter extends BaseAdapter implements Filterable, View.OnClickListener {

    private static final String TAG = "GeneralListAdapter";
    // For List Type
    public static final int LIST_TYPE_TECH_INFO = 0;
    /**
     * Type codes are plain ints compared in getCount and getView. Codes 1, 2, 3, 4, 5, 8 and 10
     * all count from mCategoryListData and render through inflateCategoryListItem, while 7 and any
     * unlisted code count from mDataList.
     */
    public static final int LIST_TYPE_PRODUCT_SPEC_ID = 1;
    public static final int LIST_TYPE_GENERAL_THREE = 2;
    public static final int LIST_CATALOGUE_INFO = 4;
    public static final int LIST_TYPE_ERRORCODE = 6;
    public static final int LIST_TYPE_CONTACTINFO = 7;
    public static final int LIST_TYPE_COUNTRY = 9;
    public static final int LIST_TYPE_ALL = 8; 

    public static final int LIST_TYPE_CFD_LIST = 3;
    public static final int LIST_TYPE_PROPOSAL_LIST = 5;
    public static final int LIST_TYPE_CERTIFICATE_LIST = 10;

    /**
     * Position of the checked country row. The initial -1 matches no position, so no row starts
     * checked.
     */
    private int mSelectedIndex = -1;
    Context mContext;
    LayoutInflater mInflater;
    int mListType;
    String mRequestType, mListTypeSub;

    /**
     * For a given mListType, getCount reads only one of these lists; the others can stay null
     * without effect.
     */
    ArrayList<CategoryListData> mCategoryListData;
    ArrayList<TechBulletinData> mTechBulletinList;
    ArrayList<CountryData> mCountryDataList;
    ArrayList<ErrorCodeData> mErrorCodeDataList;
    ArrayList<?> mGeneralList;
    ArrayList<String> mDataList;
    /**
     * Snapshot of mDataList taken on the first filter pass and used as the unfiltered source for
     * every later pass; it is null until that first pass.
     */
    ArrayList<String> mOriginalData = null;

    /**
     * Filled by makeDefaultCheckList with one flag per row.
     */
    ArrayList<Boolean> mCheckList;

    /**
     * Receivers of button taps, called in the order they were added; addListener keeps entries
     * unique.
     */
    private List<OnCustomClickListener> mListeners = new ArrayList<OnCustomClickListener>();

    /**
     * Country constructor; mCountryDataList is read only when listType is LIST_TYPE_COUNTRY.
     */
    public SalesAppGeneralListAdapter(Context context, int listType, ArrayList<CountryData> arrayList) {
        mContext = context;
        mListType = listType;
        mCountryDataList = arrayList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the list in mGeneralList and the string in mListTypeSub. mCategoryListData stays null
     * until changeCategoryDataList is called, so category types count zero rows until then.
     */
    public SalesAppGeneralListAdapter(Context context, int listType, ArrayList<?> arrayList, String probucF) {
        mContext = context;
        mListType = listType;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGeneralList = arrayList;
        mListTypeSub = probucF;
    }

    /**
     * reqType goes into mRequestType, which inflateThreeLineGeneralListItem uses as the folder
     * part of the local file path; checkType is not stored.
     */
    public SalesAppGeneralListAdapter(Context context, int listType, ArrayList<?> arrayList, String reqType,
                                      String checkType) {
        mContext = context;
        mListType = listType;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGeneralList = arrayList;
        mRequestType = reqType;
    }

    /**
     * Only the context, the type and the bulletin list are kept; the three strings are not stored.
     */
    public SalesAppGeneralListAdapter(Context context, int listType, ArrayList<TechBulletinData> arrayList,
                                      String checkType, String pickerArray, String maxPicker) {
        mContext = context;
        mListType = listType;
        mTechBulletinList = arrayList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * String-list constructor used for contact info JSON rows and for filtering. Unlike most
     * constructors, the list comes before the type here.
     */
    public SalesAppGeneralListAdapter(Context context, ArrayList<String> arrayList, int listType) {
        mContext = context;
        mListType = listType;
        mDataList = arrayList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Error code constructor; the string argument is not stored.
     */
    public SalesAppGeneralListAdapter(Context context, ArrayList<ErrorCodeData> arrayList, int listType, String probucF) {
        mContext = context;
        mListType = listType;
        mErrorCodeDataList = arrayList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void changeErrorCodeDataList(ArrayList<ErrorCodeData> errorCodeDataList){
        mErrorCodeDataList = errorCodeDataList;
    }

    public void changeGeneralDataList(ArrayList<?> arrayList) {
        mGeneralList = arrayList;
    }

    public void changeTechBulletinDataList(ArrayList<TechBulletinData> dataList) {
        mTechBulletinList = dataList;
    }

    public void changeCategoryDataList(ArrayList<CategoryListData> listData) {
        mCategoryListData = listData;
    }

    public void changeCountryDataList(ArrayList<CountryData> countryDataList) {
        mCountryDataList = countryDataList;
    }


    /**
     * Must run after the list for the current type is set, because the size comes from getCount.
     * Each call replaces earlier flags; for example, three rows and true give true, true, true.
     */
    public void makeDefaultCheckList(boolean isCheck) {
        mCheckList = new ArrayList<Boolean>();
        for (int i = 0; i < getCount(); i++) {
            mCheckList.add(isCheck);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the size of the list chosen by mListType, or 0 when that list is null or empty. An
     * adapter created before data arrives therefore shows no rows rather than failing.
     */
    @Override
    public int getCount() {
        if (mListType == LIST_TYPE_TECH_INFO) {
            if (mTechBulletinList == null || mTechBulletinList.size() == 0)
                return 0;
            return mTechBulletinList.size();
        } else if (mListType == LIST_TYPE_ERRORCODE) {
            if (mErrorCodeDataList == null || mErrorCodeDataList.size() == 0)
                return 0;
            return mErrorCodeDataList.size();
        }else if(mListType == LIST_TYPE_COUNTRY) {
            if (mCountryDataList == null || mCountryDataList.size() == 0)
                return 0;
            return mCountryDataList.size();
        }else if(mListType == LIST_TYPE_PRODUCT_SPEC_ID || mListType == LIST_TYPE_CFD_LIST
                    || mListType == LIST_CATALOGUE_INFO || mListType == LIST_TYPE_PROPOSAL_LIST
                    || mListType == LIST_TYPE_ALL || mListType == LIST_TYPE_GENERAL_THREE
                    || mListType == LIST_TYPE_CERTIFICATE_LIST){
            if (mCategoryListData == null || mCategoryListData.size() == 0)
                return 0;
            return mCategoryListData.size();
        }else {
            if(mDataList == null || mDataList.size() == 0)
                return 0;
            return mDataList.size();
        }


    }

    /**
     * Returns an empty string instead of null when the chosen list is null or empty. Only the
     * error code and country types read their own lists; every other type reads mDataList.
     */
    @Override
    public Object getItem(int position) {
        if (mListType == LIST_TYPE_ERRORCODE) {
            return mErrorCodeDataList == null || mErrorCodeDataList.size() == 0
                    ? "" : mErrorCodeDataList.get(position);
        }else if(mListType == LIST_TYPE_COUNTRY){
            return mCountryDataList == null || mCountryDataList.size() == 0
                    ? "" : mCountryDataList.get(position);
        }else
            return mDataList == null || mDataList.size() == 0 ? "" :
                mDataList.get(position);
    }

    /**
     * Hands the row to a binder by mListType. Each binder reuses convertView when it is given and
     * inflates its own layout otherwise, so a recycled view is expected to come from the same
     * type's layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView position " + position);

        View v = convertView;
        switch (mListType) {
            case LIST_TYPE_TECH_INFO:
                v = inflateTechnicalDataListItem(position, convertView, parent);
                break;

            case LIST_TYPE_PROPOSAL_LIST:
            case LIST_TYPE_CFD_LIST:
            case LIST_CATALOGUE_INFO:
            case LIST_TYPE_PRODUCT_SPEC_ID:
            case LIST_TYPE_ALL:  //"All"
            case LIST_TYPE_GENERAL_THREE:
            case LIST_TYPE_CERTIFICATE_LIST:
                v = inflateCategoryListItem(position, convertView, parent);
                break;

            case LIST_TYPE_ERRORCODE:
                v = inflateErrorCodeListItem(position, convertView, parent);
                break;
            case LIST_TYPE_COUNTRY:
                v = inflateCountryListItem(position, convertView, parent);
                break;
            case LIST_TYPE_CONTACTINFO:
                v = inflateContactInfoListItem(position, convertView, parent);
                break;
        }
        return v;
    }

    /**
     * Each string in mDataList is one JSON object whose title and field1 to field4 fill the row's
     * five text views.
     */
    private View inflateContactInfoListItem(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_contactinfo, parent, false);
        }

        String jsonStr = mDataList.get(position);
        JSONObject jObj = null;
        // A parse failure is only printed, and jObj stays null when it is then passed to
        // JsonUtils.getString.
        try {
            jObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String title = JsonUtils.getString(jObj, "title");
        String asName = JsonUtils.getString(jObj, "field1");
        String asDivision= JsonUtils.getString(jObj, "field2");
        String asPhone= JsonUtils.getString(jObj, "field3");
        String asMail= JsonUtils.getString(jObj, "field4");


        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
        TextView asName_txt = (TextView) v.findViewById(R.id.field1_txt);
        TextView asDivision_txt = (TextView) v.findViewById(R.id.field2_txt);
        TextView asPhone_txt = (TextView) v.findViewById(R.id.field3_txt);
        TextView asMail_txt = (TextView) v.findViewById(R.id.field4_txt);


        title_txt.setText(title);
        // Empty fields are set to GONE and non-empty ones back to VISIBLE. The field can be hidden
        // on a recycled row from an earlier record, so both branches are needed.
        if (asName.equals("")) {
            asName_txt.setVisibility(View.GONE);
        } else {
            asName_txt.setText(asName);
            asName_txt.setVisibility(View.VISIBLE);
        }
        if (asDivision.equals("")) {
            asDivision_txt.setVisibility(View.GONE);
        } else {
            asDivision_txt.setText(asDivision);
            asDivision_txt.setVisibility(View.VISIBLE);
        }
        if (asPhone.equals("")) {
            asPhone_txt.setVisibility(View.GONE);
        } else {
            asPhone_txt.setText(asPhone);
            asPhone_txt.setVisibility(View.VISIBLE);
        }
        if (asMail.equals("")) {
            asMail_txt.setVisibility(View.GONE);
        } else {
            asMail_txt.setText(asMail);
            asMail_txt.setVisibility(View.VISIBLE);
        }
        return v;

    }

    /**
     * Binds a country row with a radio button, a name and an optional flag.
     */
    private View inflateCountryListItem(int position, View convertView, ViewGroup parent){
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_country, parent, false);
        }
        CountryData countryData = mCountryDataList.get(position);
        // The radio button is set in both directions every time, because a recycled view keeps the
        // checked state of the row it showed before. Only the row at mSelectedIndex ends up
        // checked.
        RadioButton radioButton = (RadioButton) v.findViewById(R.id.radioBtn);

        //mSelectedIndex에 의해서 Checked 상태를 변화해줌
        if(mSelectedIndex == position)
            radioButton.setChecked(true);
        else
            radioButton.setChecked(false);

        TextView region_txt = (TextView)v.findViewById(R.id.region_txt);
        String countryName = countryData.countryName;
        // A name equal to Turkey in any letter case is shown as Türkiye; every other name is shown
        // as stored.
        if(countryName.equalsIgnoreCase("Turkey"))
            region_txt.setText("T\u00fcrkiye");
        else
            region_txt.setText(countryName);


        ImageView flag = (ImageView)v.findViewById(R.id.img_flag);
        // flag holds a drawable resource name that Util.getResourceId turns into an id; an empty
        // or null name hides the image instead.
        if(!TextUtils.isEmpty(countryData.flag)){
            flag.setImageResource(Util.getResourceId(mContext, "drawable", countryData.flag));
            flag.setVisibility(View.VISIBLE);
        }else{
            flag.setVisibility(View.GONE);
        }
        return v;
    }

    private View inflateErrorCodeListItem(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_error_code, parent, false);
        }

        ErrorCodeData errorCodeData = mErrorCodeDataList.get(position);
        TextView errorCode = (TextView) v.findViewById(R.id.error_code_txt);
        TextView productName = (TextView) v.findViewById(R.id.error_code_product_name_txt);

        // The text is the localized error_code_list_txt prefix followed directly by the code; no
        // separator is added here.
        String errorCodeStr = mContext.getResources().getString(R.string.error_code_list_txt)
                + errorCodeData.ErrorCode;
        errorCode.setText(errorCodeStr);
        productName.setText(errorCodeData.ProductName);
        return v;
    }

    //For Trouble Shooting List
    private View inflateThreeLineGeneralListItem(int position, View convertView, ViewGroup parent) {
        // Binds a trouble shooting row through ViewHolderEx, which adds the category label. The
        // holder is kept in the view tag so a reused view skips the findViewById lookups.
        View v = convertView;
        ViewHolderEx holderEx = null;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_catalogue_id, parent, false);
            holderEx = new ViewHolderEx(v, position);
        } else {
            holderEx = (ViewHolderEx) v.getTag();
        }

        //각 항목별 데이터 적용
        TroubleShootingData data = (TroubleShootingData) mGeneralList.get(position);
        holderEx.modelId.setText(data.CONT_TITLE);
        holderEx.productName.setText(getDateFormat(data.LAST_UPDATE_DATE));
        holderEx.modelId.setVisibility(View.VISIBLE);
        holderEx.productName.setVisibility(View.VISIBLE);
        holderEx.categoryName.setText( data.CATEGORY_NAME);

        // The path is built from mRequestType and the original file name. If a local file exists,
        // the button shows the view icon; otherwise it shows the download icon.
        String url = FileUtil.makeFilePath(mRequestType, data.ATTACH_ORG_FILE_NAME);
        if (FileUtil.checkFile(url)) {
            holderEx.button.setBackgroundResource(R.drawable.icn_view_btn);
        } else {
            holderEx.button.setBackgroundResource(R.drawable.icn_download_btn);
        }

        holderEx.button.setOnClickListener(this);
        //button은 ImageButton임.. data 설정하고 Listener 달아줌.
        holderEx.button.setTag(data);

        v.setTag(holderEx);
        return v;
    }

    /*
        For Technical Bulletin
     */
    private View inflateTechnicalDataListItem(int position, View convertView, ViewGroup parent) {
        // Binds a technical bulletin row into the shared spec_model_id1 layout.
        View v = convertView;
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_spec_model_id1, parent, false);
            holder = new ViewHolder(v, position);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        TechBulletinData data = mTechBulletinList.get(position);
        holder.modelId.setText(data.CONT_TITLE);
        holder.modelId.setVisibility(View.VISIBLE);

        // The extension check ignores case, so REPORT.XLSX shows as "Excel : REPORT.XLSX".
        // Extensions with no match show only the bare file name.
        String fileType = FileUtil.getExtension(data.ATTACH_FILE_NAME);


        if(fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx"))
            holder.productName.setText("Excel : " + data.ATTACH_FILE_NAME);
        else if(fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx"))
            holder.productName.setText("PPT : " + data.ATTACH_FILE_NAME);
        else {
            if(fileType.equalsIgnoreCase("pdf")) {
                holder.productName.setText("PDF : " + data.ATTACH_FILE_NAME);
            } else{
                holder.productName.setText(data.ATTACH_FILE_NAME);
            }
        }
        holder.productName.setVisibility(View.VISIBLE);

        holder.date.setText(getDateFormat(data.LAST_UPDATE_DATE));
        holder.date.setVisibility(View.VISIBLE);

        // Bulletin files are always looked up under the Technical_Bulletin folder name.
        String url = FileUtil.makeFilePath("Technical_Bulletin", data.ATTACH_FILE_NAME);
        if (FileUtil.checkFile(url)) {
            holder.button.setBackgroundResource(R.drawable.icn_view_btn);
        } else {
            holder.button.setBackgroundResource(R.drawable.icn_download_btn);
        }
        // The adapter handles the tap itself, and the tag carries the row's record to onClick.
        holder.button.setOnClickListener(this);
        //button은 ImageButton임.. data 설정하고 Listener 달아줌.
        holder.button.setTag(data);

        // These views are hidden explicitly because the layout is shared, and a recycled view may
        // come from a data book row that showed them.
        holder.button2.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.text2.setVisibility(View.GONE);

        v.setTag(holder);
        return v;
    }

    /*
        For All , CFD, Catalogue List,
     */
    private View inflateCategoryListItem(int position, View convertView, ViewGroup parent) {
        // Binds rows for every category type. Which optional views show is decided by the record's
        // table_name, not by mListType.
        View v = convertView;
        ViewHolder holder = null;
        if (v == null) {
            v = mInflater.inflate(R.layout.sales_app_list_item_spec_model_id1, parent, false);
            holder = new ViewHolder(v, position);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        CategoryListData data = mCategoryListData.get(position);
        holder.modelId.setText(data.title);
        holder.modelId.setVisibility(View.VISIBLE);
        holder.productName.setText(data.sub_title);
        holder.date.setText(getDateFormat(data.date));
        holder.date.setVisibility(View.VISIBLE);

        // file_name1 under the table_name folder decides the main button's icon.
        String url = FileUtil.makeFilePath(data.table_name, data.file_name1);
        if (FileUtil.checkFile(url)) {
            holder.button.setBackgroundResource(R.drawable.icn_view_btn);
        } else {
            holder.button.setBackgroundResource(R.drawable.icn_download_btn);
        }
        holder.button.setOnClickListener(this);
        //button은 ImageButton임.. data 설정하고 Listener 달아줌.
        holder.button.setTag(data);


        // table_name must not be null, because a switch on a String throws NullPointerException
        // for null. A name that matches no case changes no visibility here.
        switch (data.table_name) {
            case "Product_Data_Book":
                holder.productName.setVisibility(View.VISIBLE);
                // A non-empty second file adds button2, with its own view or download icon, plus
                // both labels. Both buttons carry the same record, and listeners tell them apart
                // by view id.
                if (data.file_name2.length() > 0) {
                    String url2 = FileUtil.makeFilePath(data.table_name, data.file_name2);
                    if (FileUtil.checkFile(url2)) {
                        holder.button2.setBackgroundResource(R.drawable.icn_view_btn);
                    } else {
                        holder.button2.setBackgroundResource(R.drawable.icn_download_btn);
                    }
                    holder.button2.setVisibility(View.VISIBLE);
                    holder.button2.setOnClickListener(this);
                    holder.button2.setTag(data);
                    holder.text.setVisibility(View.VISIBLE);
                    holder.text2.setVisibility(View.VISIBLE);
                } else {
                    holder.text.setVisibility(View.VISIBLE);
                    holder.button2.setVisibility(View.GONE);
                    holder.text2.setVisibility(View.GONE);
                }

                break;
            // Proposal rows show only the title, the date and the first button.
            case "Proposal":
                holder.productName.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.text2.setVisibility(View.GONE);
                break;
            case "Trouble_Shooting":
            case "CFD":
                holder.productName.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.text2.setVisibility(View.GONE);
                break;
            // Bulletins in a category list get the same extension prefix as
            // inflateTechnicalDataListItem. The title is also prefixed by StringUtils.getTechType
            // for the record's sub_type.
            case "Technical_Bulletin":
                String filename = data.file_name1;
                String fileType = FileUtil.getExtension(filename);


                if(fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx"))
                    holder.productName.setText("Excel : " + data.file_name1);
                else if(fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx"))
                    holder.productName.setText("PPT : " + data.file_name1);
                else {
                    if(fileType.equalsIgnoreCase("pdf")) {
                        holder.productName.setText("PDF : " + data.file_name1);
                    } else{
                        holder.productName.setText(data.file_name1);
                    }
                }

                holder.modelId.setText(StringUtils.getTechType(data.sub_type, mContext)+data.title);
                holder.productName.setVisibility(View.VISIBLE);

                holder.date.setText(getDateFormat(data.date));
                holder.date.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.text2.setVisibility(View.GONE);

                break;

            // Builds the subtitle from sub_title and region, skipping any part that is empty or
            // the literal text null and joining the parts with a comma. For example, sub_title A
            // with region B gives "A, B", and region B alone gives "B".
            case "Catalogue":
                int length = data.sub_title.length();
                String text = "";
                if (length > 0 && !data.sub_title.equals("null"))
                    text += data.sub_title;
                if (data.region.length() > 0 && !data.region.equals("null")) {
                    if (text.length() > 0) {
                        text += ", " + data.region;
                    } else {
                        text += data.region;
                    }
                }
                holder.productName.setText(text);
                holder.productName.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.text2.setVisibility(View.GONE);
                break;
        }

        v.setTag(holder);
        return v;
    }

    /**
     * Filters only mDataList, so it serves the string list types. Each call builds a new Filter,
     * but all of them share mOriginalData.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.d(TAG, "**** PUBLISHING RESULTS for: " + constraint);
                // Android runs this on the main thread after performFiltering. Replacing mDataList
                // here means getCount and getItem then see the filtered rows.
                mDataList = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.d(TAG, "**** PERFORM FILTERING for: " + constraint);
                // The first pass copies mDataList, so later passes always search the full list
                // rather than an earlier result. The snapshot is never refreshed after that.
                if (mOriginalData == null) mOriginalData = new ArrayList<String>(mDataList);

                FilterResults results = new FilterResults();

                // An empty constraint restores the whole snapshot. constraint must not be null
                // here, because length() is called on it.
                if (constraint.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                    return results;
                }
                ArrayList<String> filteredData = new ArrayList<String>();

                // Matching is a case-insensitive substring test; for example, the filter ab keeps
                // XaBc but drops ba.
                String filterString = constraint.toString().toLowerCase();

                String filterableString;

                for (int i = 0; i < mOriginalData.size(); i++) {
                    filterableString = mOriginalData.get(i);
                    if (filterableString.toLowerCase().contains(filterString)) {
                        filteredData.add(filterableString);
                    }
                }
                results.values = filteredData;
                results.count = filteredData.size();
                return results;
            }
        };
    }

    /**
     * Holder for trouble shooting rows; it adds the category label to the base fields.
     */
    public class ViewHolderEx extends ViewHolder {
        TextView categoryName;

        ViewHolderEx(View convertView, int position) {
            super(convertView, position);
            categoryName = (TextView) convertView.findViewById(R.id.category_txt);
        }
    }

    /**
     * Caches a row's child views so binders avoid repeated findViewById calls. An id that is
     * missing from the inflated layout leaves its field null.
     */
    public class ViewHolder {
        TextView modelId;
        TextView productName;
        TextView date;
        ImageButton button, button2;
        TextView text;
        TextView text2;

        /**
         * Records the row the view was first created for; it is not updated when the view is
         * reused.
         */
        int position;

        ViewHolder(View convertView, int pos) {
            modelId = (TextView) convertView.findViewById(R.id.model_id_txt);
            productName = (TextView) convertView.findViewById(R.id.product_name_txt);
            date = (TextView) convertView.findViewById(R.id.date_txt);
            button = (ImageButton) convertView.findViewById(R.id.download_btn);
            button2 = (ImageButton) convertView.findViewById(R.id.download_btn2);
            text = (TextView) convertView.findViewById(R.id.download_text);
            text2 = (TextView) convertView.findViewById(R.id.download_text2);

            position = pos;

        }

    }

    /**
     * Shared handler for every row button. The record set as the button's tag is cast to
     * SalesAppData, and the button id tells listeners whether the first or the second file was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        //버튼 id로 어떤 파일이 선택되었는지 listener가 구분함
        SalesAppData data = (SalesAppData) v.getTag();
        // Every registered listener receives the same record and id, in registration order.
        for (OnCustomClickListener listener : mListeners) {
            listener.onCustomClick(data, v.getId());
        }
    }

    // listener 관리
    public interface OnCustomClickListener {
        /**
         * id is the id of the tapped view, such as download_btn or download_btn2.
         */
        void onCustomClick(SalesAppData data, int id);
    }

    /**
     * contains compares with equals, so a listener added twice is kept only once.
     */
    public void addListener(OnCustomClickListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeListener(OnCustomClickListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Reorders year-first dates to day-first order and keeps the source separator, so YYYY-MM-DD
     * becomes DD-MM-YYYY. Other lengths with a separator are returned unchanged, and no slash or
     * dash at index 4 gives an empty string.
     */
    private String getDateFormat(String src) {
        // src must be non-null and at least five characters long, otherwise substring throws.
        String spiltChar = src.substring(4, 5);

        if (spiltChar.equals("/") || spiltChar.equals("-")) {
            // Ten characters means a full date: year from 0 to 4, month from 5 to 7 and day from 8
            // to the end.
            if (src.length() == 10) {
                String year = src.substring(0, 4);
                String month = src.substring(5, 7);
                String day = src.substring(8);
                String format = day + spiltChar + month + spiltChar + year;
                return format;
            } else if (src.length() == 7) {
                // Seven characters means year and month only, so YYYY/MM becomes MM/YYYY.
                String year = src.substring(0, 4);
                String month = src.substring(5);
                String format = month + spiltChar + year;
                return format;
            } else
                return src;
        } else
            return "";
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged so the visible radio
     * buttons are redrawn.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

}
