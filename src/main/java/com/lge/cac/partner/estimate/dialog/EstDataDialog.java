/*
 * Lets the user view and save estimate reference values by category. A spinner offers five
 * categories, and choosing one adjusts the header texts and visibility and calls updateList, which
 * reloads the rows of that type from SalesAppDBManager into the list adapter. The save button
 * writes the current items back through setEstimateValue. It closes the dialog on success and
 * stays open with a failure toast otherwise. The database manager comes from the caller, and
 * openDB is called before each read and write.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.cac.partner.R;
import com.lge.cac.partner.estimate.EstimatingAdapter;
import com.lge.cac.partner.estimate.data.EstimatingData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.List;

	/**
	 *
	 * EstDataDialog - 요금산정 데이터 수정 Dialog
	 */

	public class EstDataDialog extends Dialog {
		private ListView qryList;
		private Context mContext;
		private SalesAppDBManager mDBManager = null;
		private EstimatingAdapter itemAdapter;
		private ArrayList<EstimatingData> items = new ArrayList<EstimatingData>();
		/**
		 * Holds a copy of the references in items for the adapter. Because it contains the same
		 * EstimatingData objects, changes made to those objects through the adapter are also seen
		 * in items when saving.
		 */
		private ArrayList<EstimatingData> saveItems = new ArrayList<EstimatingData>();
		private Spinner mMenuSelector;
		private Button mSaveButton, mCloseButton;
		private TextView mRow_group, mRow_model, mRow_power, mRow_unit;

		public EstDataDialog(Context context, SalesAppDBManager mDBManager) {
			super(context);
			this.mContext = context;
			this.mDBManager = mDBManager;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.estimating_data_dialog);

			initDialog();
		}

		private void initDialog() {
			mMenuSelector = (Spinner)findViewById(R.id.menu_selector);

			List<String> menu = new ArrayList<String>();
			menu.add(mContext.getString(R.string.label_unit_load));
			menu.add(mContext.getString(R.string.label_indoor_unit));
			menu.add(mContext.getString(R.string.label_outdoor_unit));
			menu.add(mContext.getString(R.string.label_controller));
			menu.add(mContext.getString(R.string.label_installation_cost));

			ArrayAdapter<String> menuAdater = new ArrayAdapter<String>(EstDataDialog.this.mContext,android.R.layout.simple_spinner_item, menu);
			menuAdater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mMenuSelector.setAdapter(menuAdater);
			// Position 0 is selected at start, and the resulting selection callback loads the
			// first category, so the list fills without any user action.
			mMenuSelector.setSelection(0);
			mMenuSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Headers are reset to the product layout first, so each case only changes
					// what differs. These views are looked up further down in initDialog, so this
					// relies on the callback arriving after initDialog has finished.
					mRow_group.setText(mContext.getString(R.string.label_product));
					mRow_model.setVisibility(View.VISIBLE);
					mRow_power.setVisibility(View.VISIBLE);
					mRow_unit.setText(mContext.getString(R.string.label_unit_price));

					switch (position) {
						case 0 :
							// The unit-load category hides the model and power columns and
							// replaces the kcal/㎡hr unit text set during setup with W/㎡.
							updateList(mContext.getString(R.string.label_unit_load));
							mRow_group.setText("");
							mRow_model.setVisibility(View.GONE);
							mRow_power.setVisibility(View.GONE);

							mRow_unit.setText(mContext.getString(R.string.label_unit) + " : W/㎡");
							break;

						case 1 :
							// Positions 1 and 2 query with the fixed keys Idu and Odu, while the
							// other categories use their localized label text as the type key.
							updateList("Idu");
							break;

						case 2 :
							updateList("Odu");
							break;

						case 3 :
							updateList(mContext.getString(R.string.label_controller));
							mRow_power.setVisibility(View.GONE);
							break;

						case 4 :
							updateList(mContext.getString(R.string.label_installation_cost));
							mRow_power.setVisibility(View.GONE);
							break;

						default :
							break;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			mRow_group = (TextView)findViewById(R.id.row_group);
			mRow_model = (TextView)findViewById(R.id.row_model);
			mRow_model.setVisibility(View.GONE);
			mRow_power = (TextView)findViewById(R.id.row_power);
			mRow_power.setVisibility(View.GONE);
			mRow_unit = (TextView)findViewById(R.id.row_unit);
			mRow_unit.setText(mContext.getString(R.string.label_unit) + " : kcal/㎡hr");

			mSaveButton = (Button)findViewById(R.id.save_btn);
			mSaveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saves the items list rather than saveItems.
					mDBManager.openDB();
					boolean isSuccess = mDBManager.setEstimateValue(items);

					if(isSuccess) {
						Toast.makeText(mContext, mContext.getString(R.string.pop_success_update), Toast.LENGTH_SHORT).show();
						dismiss();

					} else {
						Toast.makeText(mContext, mContext.getString(R.string.pop_failed_update), Toast.LENGTH_SHORT).show();
					}
				}
			});

			mCloseButton = (Button)findViewById(R.id.close_btn);
			mCloseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			itemAdapter = new EstimatingAdapter(mContext, items);
			qryList = (ListView) findViewById(R.id.queryList);
			qryList.setAdapter(itemAdapter);
			qryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}

		/**
		 * Picks an adapter column layout from the type text, then replaces the list contents.
		 * Example: position 3 passes the controller label, which fails the unit-load check,
		 * matches the second check and gives hideMenu(1). Idu and Odu match neither label check
		 * and give hideMenu(0).
		 */
		private void updateList(String type) {
			saveItems.clear();
			items.clear();

			if(type.contains(mContext.getString(R.string.label_unit_load))) {
				itemAdapter.hideMenu(2);

			} else if(type.contains(mContext.getString(R.string.label_controller)) || type.contains(mContext.getString(R.string.label_installation_cost))) {
				itemAdapter.hideMenu(1);

			} else {
				itemAdapter.hideMenu(0);
			}

			mDBManager.openDB();
			// items is replaced by the list the database returns rather than filled in place. The
			// adapter is therefore handed saveItems below instead of relying on the list given to
			// its constructor.
			items = mDBManager.getEstimateValue(type);

			for(int i = 0; i < items.size(); i++) {
				saveItems.add(items.get(i));

			}
			itemAdapter.updateItemList(saveItems);

			itemAdapter.notifyDataSetChanged();
		}
}
