/*
 * Feeds a spinner from a list of DipSwitchTypeData, showing each item's name in a TextView.
 * getView and getDropDownView inflate the same layout and fill it the same way, so the closed
 * spinner and its open list look alike. The resource id passed to the constructor goes to
 * ArrayAdapter, but both overrides inflate their own layout.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipSwitchTypeData;

import java.util.List;

public class SpinerSettingAdapter extends ArrayAdapter<DipSwitchTypeData> {

    public SpinerSettingAdapter(@NonNull Context context, int resource, List<DipSwitchTypeData> modellist) {
        super(context, resource, modellist);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View v,@NonNull ViewGroup parent) {
        // With no convertView to reuse, the item layout is inflated against the parent without
        // being attached to it.
        if(v==null)
        {
            v= LayoutInflater.from(getContext()).inflate(R.layout.dipsw_expert_spinner_item,parent,false);
        }
        DipSwitchTypeData model = getItem(position);

        TextView tv = (TextView) v.findViewById(R.id.tv_item);
        tv.setText(model.getName());

        return tv;
    }

    /**
     * Builds each row of the open list the same way getView builds the closed spinner.
     */
    @Override
    public View getDropDownView(int position, @Nullable View v,@NonNull  ViewGroup parent) {
        if(v==null)
        {
            v= LayoutInflater.from(getContext()).inflate(R.layout.dipsw_expert_spinner_item,parent,false);
        }
        DipSwitchTypeData model = getItem(position);

        TextView tv = (TextView) v.findViewById(R.id.tv_item);
        tv.setText(model.getName());

        return tv;
    }
}
