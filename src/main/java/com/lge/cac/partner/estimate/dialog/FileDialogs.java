/*
 * Shows three file actions as tappable rows: download, upload and update. Each tap is forwarded to
 * one method of FileDialogListener before the dialog closes.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 Download File Dialog
	 */

	public class FileDialogs extends Dialog {
		private final Context mContext;
		private LinearLayout downloads,uploads,updates;
		private FileDialogListener fileDialogListener;

		public interface FileDialogListener {
			void downloadFiles();
			void addDatas();
			void viewUnitFile();
		}

		public FileDialogs(Context context) { // 다이얼로그 호출시 사용
			super(context);
			mContext = context;
		}

		/**
		 * It must be called before any row is tapped, or the tap throws a NullPointerException.
		 */
		public void setFileDialogListener(FileDialogListener fileDialogListener) {
			this.fileDialogListener = fileDialogListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.file_dialog); // 다이얼로그로 사용할 xml 레이아웃

			downloads = (LinearLayout) findViewById(R.id.download_file);
			uploads = (LinearLayout) findViewById(R.id.upload_file);
			updates = (LinearLayout) findViewById(R.id.update_file);

			// download_file calls downloadFiles, upload_file calls addDatas, and update_file calls
			// viewUnitFile. Each tap makes exactly one callback and then dismisses, so a callback
			// should not rely on the dialog still showing.
			downloads.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fileDialogListener.downloadFiles();
					dismiss();
				}
			});

			uploads.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fileDialogListener.addDatas();
					dismiss();
				}
			});

			updates.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fileDialogListener.viewUnitFile();
					dismiss();
				}
			});
		}
}
