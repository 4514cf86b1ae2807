/*
 * Displays the estimate user manual from the bundled est_manual.html asset in a WebView inside a
 * themed dialog. Tapping the close area closes it.
 */
package com.lge.cac.partner.estimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lge.cac.partner.R;

	/**
	 *
	 * 요금산정 사용자 메뉴얼 PopUp
	 */

	public class ManualDialog extends Dialog {
		private final Context mContext;
		private WebView mWebView;
		private RelativeLayout mCloseButton;

		public ManualDialog(Context context) { // 다이얼로그 호출시 사용
			super(context, R.style.AlertDialog_AppCompat);
			mContext = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.est_manual_dialog); // 다이얼로그로 사용할 xml 레이아웃

			mWebView = (WebView) findViewById(R.id.webViewManual);
			// JavaScript stays off. The wide viewport and overview mode fit the page to the view
			// width, and pinch zoom works while the on-screen zoom buttons stay hidden.
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setSupportZoom(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setDisplayZoomControls(false);

			// setInitialScale takes a percentage, so the page opens at half size before the user
			// zooms.
			mWebView.setInitialScale(50);

			mWebView.loadUrl("file:///android_asset/est_manual.html");

			mCloseButton = (RelativeLayout) findViewById(R.id.closeBtnArea);
			mCloseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
}
