/*
 * Shows a fixed guide layout for choosing a controller, with a single confirm button whose only
 * action is to close the dialog. It takes no listener and returns nothing to the caller.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 Controller 선택 Guide Dialog
	 */

	public class ControllerGuideDialog extends Dialog {
		private final Context mContext;
		private Button mConfirmButton;


		public ControllerGuideDialog(Context context) { // 다이얼로그 호출시 사용
			super(context);
			mContext = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_controller_dialog); // 다이얼로그로 사용할 xml 레이아웃

			// The id confirm_btn must exist in activity_controller_dialog, or findViewById returns
			// null and the listener call below throws.
			mConfirmButton = (Button) findViewById(R.id.confirm_btn);
			mConfirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
}
