/*
 * Android helpers for screen size and density checks, device logging, dp and pixel conversion,
 * asset reading, string splitting and validation, progress dialogs, member data lookups, lenient
 * number parsing, broadcasts and code-to-label mappings. All members are static and most stand
 * alone. The getDisplay methods funnel into isDisplaySize, which calls getDisplaySize; readText
 * relies on convertStreamToString; and dialogs from showProgress and showPercentProgress can be
 * closed with dismissProgress. Member helpers read values through Config under the keys
 * "member_type" and "memberid". The only mutable shared state is the public flag MemberTypeCheck.
 */
package com.lge.cac.partner.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lge.cac.partner.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	private static final String TAG = "Util";

	public static final boolean DB_UPDATE = false;

	public static boolean MemberTypeCheck = true;

	/**
	 * Each pair is {long side, short side}. isDisplaySize swaps them for portrait screens, so one
	 * constant covers both orientations.
	 */
	public static final int[] DISPLAY_1834x1200 = new int[] { 1834, 1200 };
	public static final int[] DISPLAY_1280x768 = new int[] { 1280, 768 };
	public static final int[] DISPLAY_1280x720 = new int[] { 1280, 720 };
	public static final int[] DISPLAY_1024x768 = new int[] { 1024, 768 };
	public static final int[] DISPLAY_800x480 = new int[] { 800, 480 };
	public static final int[] DISPLAY_480x320 = new int[] { 480, 320 };

	public static boolean getDisplay1834x1200(Context context) {
		return isDisplaySize(context, DISPLAY_1834x1200);

	}

	public static boolean getDisplay1280x768(Context context) {
		return isDisplaySize(context, DISPLAY_1280x768);
	}

	public static boolean getDisplay1280x720(Context context) {
		return isDisplaySize(context, DISPLAY_1280x720);
	}

	public static boolean getDisplay1024x768(Context context) {

		return isDisplaySize(context, DISPLAY_1024x768);
	}

	public static boolean getDisplay800x480(Context context) {
		return isDisplaySize(context, DISPLAY_800x480);
	}

	public static boolean getDisplay480x320(Context context) {
		return isDisplaySize(context, DISPLAY_480x320);
	}

	/**
	 * Matches exact pixels only. A landscape 1280x720 screen compares against {1280, 720}
	 * directly, while a portrait 720x1280 screen swaps to width 720 and height 1280. A square
	 * screen takes the swapped branch.
	 */
	public static boolean isDisplaySize(Context context, int[] wh) {

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = getDisplaySize(display);

		int width = 0;
		int height = 0;
		if (point.x > point.y) {
			width = wh[0];
			height = wh[1];
		} else {
			width = wh[1];
			height = wh[0];
		}

		if (point.x != width || point.y != height) {
			return false;
		}

		return true;
	}

	@SuppressWarnings("deprecation")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			// Display.getSize is missing on very old API levels, where calling it throws
			// NoSuchMethodError. That error is caught to fall back to the deprecated width and
			// height getters.
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	@SuppressWarnings("deprecation")
	public static void  DeviceInfo() {
		Log.i(TAG,"=================================================");
		Log.i("BOARD",Build.BOARD);
		Log.i("BRAND",Build.BRAND);
		Log.i("CPU_ABI",Build.CPU_ABI);
		Log.i("DEVICE",Build.DEVICE);
		Log.i("DISPLAY",Build.DISPLAY);
		Log.i("FINGERPRINT",Build.FINGERPRINT);
		Log.i("HOST",Build.HOST);
		Log.i("ID",Build.ID);
		Log.i("MANUFACTURER",Build.MANUFACTURER);
		Log.i("MODEL",Build.MODEL);
		Log.i("PRODUCT",Build.PRODUCT);
		Log.i("TAGS",Build.TAGS);
		Log.i("TYPE",Build.TYPE);
		Log.i("USER",Build.USER);
		Log.i("SDK_INT",String.valueOf(Build.VERSION.SDK_INT));
		Log.i("RELEASE",Build.VERSION.RELEASE);
	}

	public static int DeviceResolution(Context mContext) {
		Log.i(TAG,"============ DeviceResolution =============");
		// resolution
		DisplayMetrics displaymetrics = new DisplayMetrics();

		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;

		Log.i(TAG,"height: "+displaymetrics.heightPixels+" Width: "+width);
		Log.i(TAG,"density   : "+displaymetrics.density);
		Log.i(TAG,"densityDpi: "+displaymetrics.densityDpi);

		Log.i(TAG,"=============================================");

		// Only densityDpi is returned; the size and density values are only logged.
		return displaymetrics.densityDpi;

	}

	/**
	 * dip값 pixel값으로 변환
	 */
	public static int getMetricsDip(Context context, int size){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Converts dp to pixels using the display's density and truncates: at density 2.0, 10 dp
		// gives 20 px, and at density 1.5 it gives 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, displayMetrics);
	}

	/**
	 * pixel값 dip값 으로 변환
	 */
	public static int getMetricsPx(Context context, int size) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		// Converts pixels to dp as size times 160 over densityDpi, truncated toward zero: at 320
		// dpi, 100 px gives 50, and at 480 dpi it gives 33.
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		double density = (160.0 / densityDpi);
		float s = (float) (size * density);

		Log.w(TAG, "getMetricsPx : "+s+"dp");
		return (int) s;
	}


	/**
	 * content 영역의 top 위치를 가지고 온다.
	 * @param context (getActivity())
	 */

	public static int getMainViewHeight(Context context) {
		Rect rect = new Rect();
		// context must be an Activity or the cast throws ClassCastException. The value returned is
		// the content view's top offset within its parent.
		Window window = ((Activity) context).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

		return contentViewTop;
	}

	public static String readText(Context context, String file) throws IOException {
		String str = null;
		try {
			AssetManager assetManager = context.getResources().getAssets();
			// Any IOException, such as a missing asset, is printed and not rethrown, so callers
			// get null for an unreadable asset.
			InputStream inputStream = assetManager.open(file);
			str = convertStreamToString(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String convertStreamToString(InputStream is) throws IOException {
		// Decodes the stream as UTF-8 in chunks of 2048 chars. The given stream is closed even
		// when reading fails, so the caller must not reuse it.
		final char[] buffer = new char[2048];
		final Writer out = new StringWriter();
		try {
			final Reader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			is.close();
		}
		return out.toString();
	}

	/**
	 * making split question to addayList
	 */
	public static ArrayList<String> makeSplitStringToArrayList(String s) {
		if (s == null) {
			s = "";
		}
		// StringTokenizer drops empty fields between adjacent commas, so "a,,b" yields [a, b] and
		// " a , b " yields [a, b] after trimming. null gives an empty list.
		StringTokenizer st = new StringTokenizer(s, ",");
		ArrayList<String> list = new ArrayList<String>();

		while (st.hasMoreElements()) {
			list.add(st.nextToken().trim());
		}
		return list;
	}

	/**
	 * making split question to addayList
	 */
	public static ArrayList<String> makeSplitStringToArrayList(String s, String delimiters) {
		if (s == null) {
			s = "";
		}
		// Every character of delimiters acts as its own delimiter, so ",;" splits on either a
		// comma or a semicolon.
		StringTokenizer st = new StringTokenizer(s, delimiters);
		ArrayList<String> list = new ArrayList<String>();

		while (st.hasMoreElements()) {
			list.add(st.nextToken().trim());
		}
		return list;
	}

	/**
	 * 이메일 유효체크.
	 * 
	 * @param email 유효성 체크할 이메일
	 * @return boolean
	 */
	public static boolean checkEmail(final String email) {
		// A leading '-' is rejected before the regex runs. null input throws NullPointerException
		// here.
		if (!email.isEmpty()) {
			String ch = email.substring(0, 1);
			if (ch.matches(".*-.*")) {
				return false;
			}
		}

		// 정규표현식
		String regex = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";

		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(email);
		return m.matches();
	}

	public static boolean isEmpty(String str) {
		// Trims first, so whitespace-only text and the word "null" in any case count as empty.
		return str == null || str.trim().length() == 0 || str.trim().equalsIgnoreCase("null");
	}

	public static boolean isEmpty(CharSequence s) {
		// A call with a String argument binds to the String overload above. This one is reached
		// only for other CharSequence types or an explicit cast, and it does not trim.
		if (s == null || s.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	// check trim data value
	public static boolean getStringCheck(String str, final int min, final int max) {

		if (str == null) { return false; }

		// Bounds are inclusive and apply to the trimmed length: with min 2 and max 4, "  ab  "
		// passes and "abcde" fails.
		int len = str.trim().length();

		if (min <= len && len <= max) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Requires six to twelve characters, at least one letter, and at least one listed symbol or
	 * digit. "abc123" and "abc!de" pass; "abcdef" and "123456" fail.
	 */
	private static final String Passwrod_PATTERN = "^(?=.*[a-zA-Z]+)(?=.*[!@#$%^*+=-]|.*[0-9]+).{6,12}$";

	/**
	 * 패스워드 유효성 체크.
	 * 
	 * @param passwrod 유효성 체크할 패스워드
	 * @return boolean
	 */
	public static boolean Passwrodvalidate(final String passwrod) {
		Pattern pattern = Pattern.compile(Passwrod_PATTERN);
		Matcher matcher = pattern.matcher(passwrod);
		return matcher.matches();
	}

	/**
	 * 입력 string 이 영문과 숫자로만 이루어져있는지 판별한다. chkSymbols 가 true 이면
	 * 특문 '_','-','#','$','*','@','.' 도 허용한다.
	 * 
	 * @param chkString 판별할 문자열
	 * @param chkSymbols 특문 허용 여부
	 * @return boolean
	 */
	public static boolean isDigitAndAlpabet(String chkString, boolean chkSymbols) {

		if (chkString == null) { return false; }
		// Uses Unicode categories, so cased letters from any script pass, while letters without
		// case, spaces and other symbols fail. An empty string returns true from either branch.
		if (chkSymbols) {
			for (int i = 0; i < chkString.length(); i++) {
				if (Character.getType(chkString.charAt(i)) == Character.UPPERCASE_LETTER ||
						Character.getType(chkString.charAt(i)) == Character.LOWERCASE_LETTER ||
						Character.getType(chkString.charAt(i)) == Character.DECIMAL_DIGIT_NUMBER ||
						chkString.charAt(i) == '_' ||
						chkString.charAt(i) == '-' ||
						chkString.charAt(i) == '#' ||
						chkString.charAt(i) == '$' ||
						chkString.charAt(i) == '*' ||
						chkString.charAt(i) == '@' ||
						chkString.charAt(i) == '.') {

				}
				else {
					return false;
				}
			}
		}
		else {
			for (int i = 0; i < chkString.length(); i++) {
				if (!(Character.getType(chkString.charAt(i)) == Character.UPPERCASE_LETTER ||
						Character.getType(chkString.charAt(i)) == Character.LOWERCASE_LETTER ||
						Character.getType(chkString.charAt(i)) == Character.DECIMAL_DIGIT_NUMBER)) {
					return false;
				}
			}
		}

		return true;
	}

	public static String readAssetManager(Context context, String fileName) {
		String str = null;

		try {
			InputStream is = context.getAssets().open(fileName);

			// Sizes the buffer from available(), reads once and decodes with the default charset.
			// The text is trimmed, and null comes back if opening or reading throws.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);
			str = new String(buffer);
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return str == null ? null : str.trim();
	}

	/**
	 * get dialog to separate call thread
	 * 
	 * @param context
	 * @param message
	 */
	public static ProgressDialog showProgress(Context context, String message) {
		// Shows at once an indeterminate spinner that the user cannot cancel, so the returned
		// dialog has to be closed in code, for example through dismissProgress.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.show();

		return dialog;
	}

	/**
	 * get dialog to separate call thread
	 * 
	 * @param context
	 * @param message
	 */
	public static ProgressDialog showPercentProgress(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		// Shows a horizontal bar with determinate progress, also not cancelable. The caller
		// advances it through the returned dialog.
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setIndeterminate(false);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();

		return dialog;
	}

	public static String getMemberType(Context context) {
		String member_type = "";

		// Maps the stored code to a localized label for four known types. An unknown or missing
		// code gives "".
		member_type = Config.get("member_type", context);
		if ("etc_guest".equals(member_type)) {
			member_type = context.getString(R.string.member_general);
		}
		else if ("etc_professional".equals(member_type)) {
			member_type = context.getString(R.string.member_master);
		}
		else if ("dealer_guest".equals(member_type)) {
			member_type = context.getString(R.string.member_dealer);
		}
		else if ("super_guest".equals(member_type)) {
			member_type = context.getString(R.string.member_employee);
		}
		else {
			member_type = "";
		}

		return member_type;
	}

	/**
	 * 일반 회원(etc_guest) 여부를 확인한다.
	 */
	public static boolean isGeneralType(Context context) {
		String memberType = Config.get("member_type", context);
		return "etc_guest".equals(memberType);
	}

	public static String getMemberID(Context context) {
		String memberID = "";

		memberID = Config.get("memberid", context);

		// The stored value is returned unchanged and also written to the info log.
		Log.i(TAG, "memberID : " + memberID);

		return memberID;
	}

	public static String getAppVersion(Context context) {
		String version = "";

		try {
			// Returns "" when the package is not found, after logging the exception.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "", e);
		}

		return version;
	}

	public static double convertEditTextToDouble(String value) {
		double convertValue = 0;
		try {
			// 공백이나 null일 경우 0을 줌.
			if (value == null || value.isEmpty()) {
				value = "0";
			}

			// null and "" were turned into "0" above. Unparsable text also yields 0, because the
			// catch leaves the initial value in place.
			convertValue = Double.parseDouble(value);
		} catch (NumberFormatException e) {
			com.lge.cac.partner.log.Log.i(TAG, "NumberFormatException ");
		}
		return convertValue;
	}

	public static double convertEditTextToDouble(EditText editText) {
		double convertValue = 0;

		String value;

		// An empty field counts as 0 and gets "0" as its hint. Any other text that is not a number
		// makes Double.parseDouble throw, since nothing is caught here.
		if (editText.getText().toString().isEmpty()) {
			value = "0";
			editText.setHint("0");
		} else {
			value = editText.getText().toString();
		}
		convertValue = Double.parseDouble(value);


		return convertValue;
	}

	public static int convertStringToInt(String value) {
		int convertValue;
		try {
			// 공백이나 null일 경우 0을 줌.
			if (value == null || value.isEmpty()) {
				value = "0";
			}

			// Mirrors the String version of convertEditTextToDouble: null, "" and unparsable text
			// all give 0.
			convertValue = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			convertValue = 0;
			com.lge.cac.partner.log.Log.i(TAG, "NumberFormatException ");
		}
		return convertValue;
	}

	public static void showErrorMessage(Context mContext) {
		String message = "서버 통신이 원활하지 않습니다. 다시 시도하십시오";

		// Shows the same fixed message as a short toast whatever the actual error was.
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public static void dismissProgress(Context context, ProgressDialog dialog) {
		// Accepts null and skips a dialog that is no longer showing, so it can be called more than
		// once.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * <pre>
	 * resource폴더로 부터 리소스의 타입과 이름을 이용하여 ID를 가져오는 메소드
	 * </pre>
	 */
	public static int getResourceId(Context context, String resourceType, String resName) {
		try {
			// getIdentifier returns 0 when no resource matches. -1 comes back only if the lookup
			// throws.
			return context.getResources().getIdentifier(resName, resourceType, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}


	public static void sendImplicitBroadcast(Context ctx, Intent i) {
		PackageManager pm = ctx.getPackageManager();
		// Sends one copy of the intent to each matching receiver by setting its component
		// explicitly. With no matches, nothing is sent.
		List<ResolveInfo> matches = pm.queryBroadcastReceivers(i, 0);

		for (ResolveInfo resolveInfo : matches) {
			Intent explicit = new Intent(i);
			ComponentName cn =
					new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
			explicit.setComponent(cn);
			ctx.sendBroadcast(explicit);
		}
	}

	/**
	 * For Floor Plan.
	 */
	public static String convertPowertoFlat(double value) {
		String strValue = "0py";
		// Rounds value to hundredths and switches on the exact result. So 4.93 becomes 493 and
		// "(12py)", both 7.2 and 7.46 give "(18py)", and an unlisted value such as 4.94 gives
		// "0py" without parentheses.
		long lValuePercent = Math.round(value * 100);

		switch ((int) lValuePercent) {
			case 120:
				strValue = "(3py)";
				break;
			case 160:
				strValue = "(4py)";
				break;
			case 200:
				strValue = "(5py)";
				break;
			case 230:
				strValue = "(6py)";
				break;
			case 320:
				strValue = "(8py)";
				break;
			case 400:
				strValue = "(10py)";
				break;
			case 493:
				strValue = "(12py)";
				break;
			case 520:
				strValue = "(13py)";
				break;
			case 600:
				strValue = "(15py)";
				break;
			case 650:
				strValue = "(16py)";
				break;
			case 720:
			case 746:
				strValue = "(18py)";
				break;
			case 810:
				strValue = "(22py)";
				break;
			case 830:
				strValue = "(23py)";
				break;
			case 900:
			case 912:
				strValue = "(25py)";
				break;
			case 1000:
				strValue = "(28py)";
				break;
			case 1100:
				strValue = "(30py)";
				break;
			case 1300:
				strValue = "(36py)";
				break;
			case 1450:
				strValue = "(40py)";
				break;
			case 1580:
				strValue = "(44py)";
				break;
			case 2300:
				strValue = "(63py)";
				break;
			case 2900:
				strValue = "(80py)";
				break;
			case 4500:
				strValue = "(124py)";
				break;
			case 5860:
				strValue = "(160py)";
				break;
			default:
				break;
		}

		return strValue;
	}


	public static String getProductUnitTypeCode(final int productType) {
		// 0 gives null, 1 and 2 give "001" and "002", and every other value, negative ones
		// included, gives "003".
		if (productType == 0) {
			return null;
		} else if (productType == 1) {
			return "001";
		} else if (productType == 2) {
			return "002";
		} else {
			return "003";
		}
	}
}
