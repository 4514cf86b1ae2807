/*
 * Offers two actions on an estimate file: saving it under a name typed into a text field, or
 * reloading it. Each action calls the matching method on the listener set through
 * setReloadDialogListener, hides the soft keyboard and dismisses. That listener must therefore be
 * set before either action is tapped.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 파일 저장 Dialog
	 */
	public class EstSaveFileDialog extends Dialog {
		private final Context mContext;
		private InputMethodManager imm;
		private TextView saveFile;
		private EditText input_file;
		private LinearLayout reloadFile;
		private EstSaveDialogListener estSaveDlgListener;

		public interface EstSaveDialogListener {
			void saveFile(String fileName);
			void reloadFile();
		}

		public EstSaveFileDialog(Context context) { // 다이얼로그 호출시 사용
			super(context);
			mContext = context;
		}

		public void setReloadDialogListener(EstSaveDialogListener estSaveDlgListener) {
			this.estSaveDlgListener = estSaveDlgListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.est_save_file); // 다이얼로그로 사용할 xml 레이아웃

			imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

			input_file = (EditText) findViewById(R.id.ip_file);
			saveFile = (TextView) findViewById(R.id.save_file);
			reloadFile = (LinearLayout) findViewById(R.id.reload_file);

			saveFile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The typed text reaches the listener as it is, including an empty string, and
					// any checks on the name are left to the listener.
					estSaveDlgListener.saveFile(input_file.getText().toString());
					// The keyboard is hidden before dismiss, while the text field is still
					// attached to the dialog window and has a window token.
					imm.hideSoftInputFromWindow(input_file.getWindowToken(), 0);
					dismiss();
				}
			});

			reloadFile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					estSaveDlgListener.reloadFile();
					imm.hideSoftInputFromWindow(input_file.getWindowToken(), 0);
					dismiss();
				}
			});
		}
}
