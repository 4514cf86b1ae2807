/*
 * Builds the QR result list from a title list and a map from each title to its rows of files.
 * Group order and count follow the titles, and a group's rows are found by looking its title up in
 * the map. Each row is either a PDB or a ManualSpcs, and getChildView labels its buttons after
 * checking FileUtil for the file's saved path. The adapter is itself every button's click
 * listener: it reads the row back from the button's tag and passes the tap to each listener
 * registered through addListener.
 */
package com.lge.cac.partner.qrcode.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.SalesAppData;
import com.lge.cac.partner.retrofit.data.manual.ManualSpcs;
import com.lge.cac.partner.retrofit.data.pdb.PDB;
import com.lge.cac.partner.util.FileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The QR result list: one group per file kind, one row per file with its download buttons. A
 * manual row has one button; a product data book row has a second one (download_btn2) for its
 * spec sheet when it has one. A button reads "Open" once its file is on disk.
 */
public class QRExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * These values are sent as clickCase, chosen only by whether the tapped row is a PDB.
     */
    public static final int CLICK_CASE_MANUAL = 0;
    public static final int CLICK_CASE_PDB = 4;

    private final Context mContext;
    private final List<String> mTitles;
    /**
     * Every entry of mTitles must be a key here, because the child count and child lookups go
     * through the title.
     */
    private final LinkedHashMap<String, ArrayList<?>> mChildren;
    private final ArrayList<QRClickListener> mListeners = new ArrayList<>();

    public QRExpandableListAdapter(Context context, List<String> titles, LinkedHashMap<String, ArrayList<?>> children) {
        mContext = context;
        mTitles = titles;
        mChildren = children;
    }

    public void addListener(QRClickListener listener) {
        // A listener added twice is still called only once per tap.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(mTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(mTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions and hasStableIds is false. For example, the first row of every
        // group has child id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qr_list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.qr_group_title)).setText(mTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Views are recycled between rows, so every branch below sets the second button's
        // visibility and both tags. This keeps a reused view from carrying over a PDB's spec-sheet
        // button.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qr_list_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.qr_file_name);
        Button button = convertView.findViewById(R.id.download_btn);
        Button button2 = convertView.findViewById(R.id.download_btn2);

        Object child = getChild(groupPosition, childPosition);
        // Any row that is not a PDB is cast to ManualSpcs, so the map may hold only these two
        // types.
        if (child instanceof PDB) {
            PDB pdb = (PDB) child;
            name.setText(pdb.getName1());
            setState(button, "Product_Data_Book", pdb.getName1(), R.string.qr_btn_download, R.string.qr_btn_open);
            // A null or empty name2 means there is no spec sheet, and the second button is hidden.
            if (pdb.getName2() != null && !pdb.getName2().isEmpty()) {
                setState(button2, "specsheet_type", pdb.getName2(), R.string.qr_btn_spec_sheet, R.string.qr_btn_open_spec_sheet);
                button2.setVisibility(View.VISIBLE);
            } else {
                button2.setVisibility(View.GONE);
            }
        } else {
            ManualSpcs manual = (ManualSpcs) child;
            name.setText(manual.getFileName());
            // Manual files are looked up as contSeq + "_" + fileName. For example, contSeq "12"
            // with "a.pdf" is checked as "12_a.pdf".
            setState(button, "REQUEST_MANUAL_TYPE", manual.getContSeq() + "_" + manual.getFileName(),
                    R.string.qr_btn_download, R.string.qr_btn_open);
            button2.setVisibility(View.GONE);
        }
        // Both buttons carry the same row object, so a listener tells them apart only by the view
        // id it receives.
        button.setTag(child);
        button2.setTag(child);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        return convertView;
    }

    /** The same path the download is saved to tells whether the file is there already. */
    private void setState(Button button, String type, String fileName, int downloadText, int openText) {
        // Every "&" is removed from the name before the path is built. For example, "A&B.pdf" is
        // checked as "AB.pdf" under the folder that belongs to type.
        boolean saved = FileUtil.checkFile(FileUtil.makeFilePath(type, fileName.replaceAll("&", "")));
        button.setText(saved ? openText : downloadText);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves cannot be selected, so the buttons are the only way to act on a file.
        return false;
    }

    @Override
    public void onClick(View v) {
        SalesAppData data = (SalesAppData) v.getTag();
        int clickCase = data instanceof PDB ? CLICK_CASE_PDB : CLICK_CASE_MANUAL;
        for (QRClickListener listener : mListeners) {
            listener.onCustomClick(data, v.getId(), clickCase);
        }
    }
}
