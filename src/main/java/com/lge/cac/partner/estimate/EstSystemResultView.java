/*
 * Shows one estimate result: the view inflates its layout into itself and holds two vertical lists
 * and a text line. The constructor inflates and looks up the child views. setSystemData then
 * stores the two string lists and the text and binds them. Data can only be shown after
 * construction, and each call builds new layout managers and adapters, replacing the earlier ones.
 */
package com.lge.cac.partner.estimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;

import java.util.ArrayList;

public class EstSystemResultView extends FrameLayout {
  private Context mContext;
  private RecyclerView mIduList;
  private RecyclerView mOduList;
  private TextView mUnionTxt;
  private ArrayList<String> mEst_Idu_Info;
  private ArrayList<String> mEst_Odu_Info;
  private String mStrUnion;

  public EstSystemResultView(Context context) {
    super(context);
    mContext = context;
    setupView(context);
  }

  public void setSystemData(ArrayList<String> idu_info, ArrayList<String> odu_info, String strUnin) {
    mEst_Idu_Info = idu_info;
    mEst_Odu_Info = odu_info;
    mStrUnion = strUnin;

    // Rebuilding both lists on every call keeps the shown rows in step with the lists passed last.
    udpateData();
  }

  protected void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true the inflated layout becomes a child of this FrameLayout and inflate
    // returns this view, so the lookups below search the inflated children.
    View Container = inflater.inflate(R.layout.est_simple_reuslt_item,this, true);
    mIduList = Container.findViewById(R.id.idu_recylerview);
    mOduList = Container.findViewById(R.id.odu_recylerview);
    mUnionTxt = Container.findViewById(R.id.union_result);
  }

  private void udpateData(){
    LinearLayoutManager IduLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    mIduList.setLayoutManager(IduLayoutManager);
    simpleListAdapter IduAdapter = new simpleListAdapter(mEst_Idu_Info);
    mIduList.setAdapter(IduAdapter);

    LinearLayoutManager OduLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    mOduList.setLayoutManager(OduLayoutManager);
    simpleListAdapter OduAdapter = new simpleListAdapter(mEst_Odu_Info);
    mOduList.setAdapter(OduAdapter);

    mUnionTxt.setText(mStrUnion);
  }
}
