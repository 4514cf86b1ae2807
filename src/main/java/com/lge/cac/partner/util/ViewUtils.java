/*
 * Sets a view's visibility without failing on null, changing and invalidating it only when the
 * state differs, and returns the same view so calls can be chained. setFont applies the bold or
 * medium typeface held by the application object to text views.
 */
package com.lge.cac.partner.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lge.cac.partner.SalesApplication;

public class ViewUtils {

	private ViewUtils() {
		
	}
	
	
	public static View show(View v) {
		
		if (v != null) {

			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
				v.invalidate();
			}
		}
		return v;
	}

	public static View gone(View v) {
		if (v != null) {
			if (View.GONE != v.getVisibility()) {
				v.setVisibility(View.GONE);
				v.invalidate();
			}
		}
		return v;
	}

	public static View invisible(View v) {
		if (v != null) {
			if (View.INVISIBLE != v.getVisibility()) {
				v.setVisibility(View.INVISIBLE);
			}
		}
		return v;
	}


	public static void setFont(Context context, View view, boolean isBold){
		if (context != null && view != null) {
			if (view instanceof TextView) {
				// The application context must be a SalesApplication, or this cast throws.
				SalesApplication salesApplication = (SalesApplication)context.getApplicationContext();
				if(isBold) {
					((TextView) view).setTypeface(salesApplication.mBoldTypeface);
				}else{
					((TextView) view).setTypeface(salesApplication.mMedTypeface);
				}
			}
		}
	}
}
