/*
 * Lets the user export an estimate as an Excel file or send it as a message, with a title and
 * sender name that can be edited first. The default panel holds the save, send and confirm
 * actions. The add panel, for editing title and sender, takes its place while open. Title and
 * sender start from string resources and change only when the add button is pressed. Each action
 * passes them to the listener and dismisses.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 Send Excel File Dialog
	 */
	public class EstimateSendDialog extends Dialog {
		private final Context mContext;
		private LinearLayout mDefaultLayout, save_excel, sendMessage, mAddLayout;
		private TextView mAddTextBtn;
		private Button mConfirmBtn, mAddBtn;
		private EditText mDescInput, mSenderInput;
		private ControllerDialogListener controllerDialogListener;
		/**
		 * Title and sender passed to save_excel and sendMessage. The constructor fills them with
		 * defaults, so both actions work even if the add panel is never opened.
		 */
		private String mAddMsg, mAddSender;

		public interface ControllerDialogListener {
			void close();
			void save_excel(String title, String name);
			void sendMessage(String title, String name);
		}

		public EstimateSendDialog(Context context) { // 다이얼로그 호출시 사용
			super(context);
			mContext = context;
			mAddMsg = this.getContext().getString(R.string.excel_title);
			mAddSender = this.getContext().getString(R.string.excel_default_sender);
		}

		public void setControllerDialogListener(ControllerDialogListener controllerDialogListener) {
			this.controllerDialogListener = controllerDialogListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.estimate_send_dialog); // 다이얼로그로 사용할 xml 레이아웃

			mDefaultLayout = (LinearLayout) findViewById(R.id.defaultLayout);
			mAddTextBtn = (TextView) findViewById(R.id.tvMenu);
			mAddTextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDefaultLayout.setVisibility(View.GONE);
					mAddLayout.setVisibility(View.VISIBLE);
				}
			});

			save_excel = (LinearLayout) findViewById(R.id.save_excel);
			sendMessage = (LinearLayout) findViewById(R.id.sendMessage);
			mConfirmBtn = (Button) findViewById(R.id.confirm_btn);

			mAddLayout = (LinearLayout) findViewById(R.id.addLayout);

			mDescInput = (EditText) findViewById(R.id.ipDesc);
			mSenderInput = (EditText) findViewById(R.id.ipSender);
			mAddBtn = (Button) findViewById(R.id.add_btn);

			mAddBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty fields fall back to the default strings, so the listener never
					// receives an empty title or sender. Example: a blank description with a typed
					// sender name gives the excel_title text plus that name.
					mAddMsg = mDescInput.getText().toString();

					if(mAddMsg.equals("")) {
						mAddMsg = mContext.getString(R.string.excel_title);
					}

					mAddSender = mSenderInput.getText().toString();

					if(mAddSender.equals("")) {
						mAddSender = mContext.getString(R.string.excel_default_sender);
					}

					mAddLayout.setVisibility(View.GONE);
					mDefaultLayout.setVisibility(View.VISIBLE);

					hideKeyboard(mDescInput);
					hideKeyboard(mSenderInput);
				}
			});

			save_excel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controllerDialogListener.save_excel(mAddMsg, mAddSender);
					dismiss();
				}
			});

			sendMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controllerDialogListener.sendMessage(mAddMsg, mAddSender);
					dismiss();
				}
			});

			mConfirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm calls close on the listener before dismissing, so the caller is told
					// the dialog ended without a save or send.
					controllerDialogListener.close();
					dismiss();
				}
			});
		}

		/**
		 * Looks up the input method service on each call and hides the keyboard for the window
		 * that holds the given view.
		 */
		private void hideKeyboard(View view) {
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
}
