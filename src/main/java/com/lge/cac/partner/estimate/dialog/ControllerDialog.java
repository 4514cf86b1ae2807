/*
 * Shows a pop-up where the user picks one of three controller kinds and reports the pick to a
 * caller-supplied listener. Each kind has a row layout and a radio button, and tapping either one
 * records the choice in selMenu and sets the three check marks so that only that one shows
 * checked. The confirm button reads selMenu, calls the matching listener method and then closes
 * the dialog. setControllerDialogListener has to be called before confirm is tapped with a choice
 * made.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 Controller 선택 Dialog
	 */
	public class ControllerDialog extends Dialog {
		private final Context mContext;
		private LinearLayout indi_controller;
		private RadioButton mCtrl_indi;
		private LinearLayout center_controller;
		private RadioButton mCtrl_cent;
		private LinearLayout etc_controller;
		private RadioButton mCtrl_etc;
		private Button mConfirmBtn;
		private ControllerDialogListener controllerDialogListener;
		/**
		 * Current choice: 1 for the indi row, 2 for the center row, 3 for the etc row. It stays -1
		 * until something is tapped, and in that case confirm calls no listener method and only
		 * dismisses.
		 */
		private int selMenu = -1;

		public interface ControllerDialogListener {
			void addindiClicked();
			void addcenterClicked();
			void addetcClicked();
		}

		public ControllerDialog(Context context) { // 다이얼로그 호출시 사용
			super(context);
			mContext = context;
		}

		public void setControllerDialogListener(ControllerDialogListener controllerDialogListener) {
			this.controllerDialogListener = controllerDialogListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_estimate_add_controller_pop_up); // 다이얼로그로 사용할 xml 레이아웃

			indi_controller = (LinearLayout) findViewById(R.id.indi_controller);
			mCtrl_indi = (RadioButton) findViewById(R.id.ctl_indi);

			center_controller = (LinearLayout) findViewById(R.id.center_controller);
			mCtrl_cent = (RadioButton) findViewById(R.id.ctl_cent);

			etc_controller = (LinearLayout) findViewById(R.id.etc_controller);
			mCtrl_etc = (RadioButton) findViewById(R.id.ctl_etc);

			mConfirmBtn = (Button) findViewById(R.id.confirm_btn);

			// The row handler and the radio handler for each kind do the same work, so a tap on
			// the row or directly on the button gives the same result. The other two buttons are
			// unchecked explicitly, which keeps exactly one check visible.
			indi_controller.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 1;
					mCtrl_indi.setChecked(true);
					mCtrl_cent.setChecked(false);
					mCtrl_etc.setChecked(false);
				}
			});

			mCtrl_indi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 1;
					mCtrl_indi.setChecked(true);
					mCtrl_cent.setChecked(false);
					mCtrl_etc.setChecked(false);
				}
			});

			center_controller.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 2;
					mCtrl_indi.setChecked(false);
					mCtrl_cent.setChecked(true);
					mCtrl_etc.setChecked(false);
				}
			});

			mCtrl_cent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 2;
					mCtrl_indi.setChecked(false);
					mCtrl_cent.setChecked(true);
					mCtrl_etc.setChecked(false);
				}
			});

			etc_controller.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 3;
					mCtrl_indi.setChecked(false);
					mCtrl_cent.setChecked(false);
					mCtrl_etc.setChecked(true);
				}
			});

			mCtrl_etc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selMenu = 3;
					mCtrl_indi.setChecked(false);
					mCtrl_cent.setChecked(false);
					mCtrl_etc.setChecked(true);
				}
			});

			mConfirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: tapping the center row and then confirm gives selMenu 2 and a call
					// to addcenterClicked. The dialog is dismissed after the switch in every case,
					// including the default.
					switch (selMenu) {
						case 1:
							controllerDialogListener.addindiClicked();
							break;
						case 2:
							controllerDialogListener.addcenterClicked();
							break;
						case 3:
							controllerDialogListener.addetcClicked();
							break;
						default:
							break;
					}
					dismiss();
				}
			});
		}
}
