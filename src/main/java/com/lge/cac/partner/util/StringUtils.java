/*
 * Static helpers that turn null or blank strings into safe defaults, parse and format numbers,
 * compute an age from a yyyyMMdd string, cut text to a byte budget and build small XML and HTML
 * fragments. The class keeps no state beyond its two constant strings. A few methods reuse others:
 * isEmpty relies on empty, trim on nullToEmpty, FloatToStrForm on decimalFormatS and abbreviate on
 * getByteSize. Formatters built with Locale.US always use ',' for grouping and '.' for decimals,
 * while the rest follow the device locale.
 */
package com.lge.cac.partner.util;

import android.content.Context;

import com.lge.cac.partner.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StringUtils {
	private static final String ZERO = "0";
	private static final String EMPTY = "";

	private StringUtils() {
	}

	/**
	 * Cuts str to its first maxLength characters and appends two dots, so "abcdef" with 4 gives
	 * "abcd..". null gives "", and a string already within the limit is returned unchanged.
	 */
	public static String getMaxLengthTitle(String str, int maxLength) {

		if (str == null) {
			str = EMPTY;
			return str;
		} else if (str.length() <= maxLength) {
			return str;
		} else {
			return str.substring(0, maxLength) + "..";
		}
	}

	public static String nullToEmpty(String str) {
		// The literal text "null", in any letter case, is treated like a null reference and
		// becomes "".
		if (str == null || "null".equalsIgnoreCase(str)) {
			str = EMPTY;
		}

		return str;
	}

	public static String nullToEmptyInt(String str) {
		// Only null and the zero-length string become "0". Whitespace or non-numeric text is
		// returned unchanged.
		if (str == null || "".equalsIgnoreCase(str)) {
			str = ZERO;
		}

		return str;
	}

	public static String trim(String str) {
		return nullToEmpty(str).trim();
	}

	/**
	 * Whitespace-only text is not empty here, unlike Util.isEmpty, which also trims and treats
	 * "null" as empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || empty().equals(str);
	}

	/**
	 * null and "" give 0. Any other unparsable text, including whitespace, makes Integer.parseInt
	 * throw NumberFormatException. The Double, Float and Long variants below follow the same rule.
	 */
	public static int StrToInt(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return 0;
		} else {
			return Integer.parseInt(str);
		}
	}

	public static double StrToDouble(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return 0;
		} else {
			return Double.parseDouble(str);
		}
	}

	public static float StrToFloat(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return 0;
		} else {
			return Float.parseFloat(str);
		}
	}

	public static long StrToLong(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return 0;
		} else {
			return Long.parseLong(str);
		}
	}

	public static String FloatToStr(float str) {
		return Float.toString(str);
	}

	public static String DoubleToStr(double str) {
		return Double.toString(str);
	}

	/**
	 * Strips every comma and rounds to the nearest whole number, so "1,234.56" becomes 1235.0, a
	 * double holding a whole value.
	 */
	public static double CommaStrToDouble(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return 0;
		} else {
			str = str.replaceAll(",", "");

			return Math.round(Double.parseDouble(str));
		}
	}

	/**
	 * Float 형태 값을 String 적인 표현으로 변환한다.
	 * 
	 * @param str String으로 변환할 값
	 * @return 변환된 값을 반환한다.
	 */
	public static String FloatToStrForm(float str) {
		// Math.round on a float yields an int, so the fraction is dropped before grouping: 1234.6f
		// becomes 1235 and then "1,235".
		double roundedDouble = Math.round(str);

		return decimalFormatS(roundedDouble);
	}

	/**
	 * Float 형태 값을 String 적인 표현으로 변환한다. 뒤에 % 기호를 붙인다.
	 * 
	 * @param str String으로 변환할 값
	 * @return 변환된 값을 반환한다.
	 */
	public static String FloatToStrPercent(float str) {
		return FloatToStr(str) + "%";
	}

	/**
	 * 금액 표시를 위해 기울 부여.
	 * 
	 * @param num 기울을 부여할 값
	 * @return 변환된 값
	 */
	public static String decimalFormatD(double num) {
		// Locale.US fixes the separators whatever the device locale, so 1234.5 formats as
		// "1,234.50".
		DecimalFormat df = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return "" + df.format(num);
	}

	/**
	 * 금액 표시를 위해 기울 부여한다.
	 * 
	 * @param num 기울을 부여할 값
	 * @return 변환된 값
	 */
	public static String decimalFormatS(double num) {
		// Groups digits and shows no decimals, rounding half-even, so 1234.5 gives "1,234" and
		// 1235.5 gives "1,236".
		DecimalFormat df = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
		return "" + df.format(num);
	}

	public static String roundOffnumToStr(double num) {
		// Uses the device locale's separators and keeps at most one decimal digit, so with a US
		// locale 1234.56 gives "1,234.6".
		DecimalFormat df = new DecimalFormat("#,###.#");
		return "" + df.format(num);
	}

	public static Double roundOffnumToNum(int e, double num) {

		// Rounds to one decimal digit and parses the text back. Locale.US keeps '.' as the decimal
		// point so Double.valueOf can read it, e.g. 3.14159 gives 3.1.
		DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));

		return Double.valueOf(df.format(num));
	}

	public static String powStrLenToNum(double num) {
		DecimalFormat df = new DecimalFormat("#");

		// Counts the digits of num rounded to a whole number, raises 10 to that count minus one
		// and then halves it: 4567 has four digits, giving 1000 and then "500".
		num = Math.pow(10, df.format(num).length() - 1);

		return "" + df.format(num / 2);
	}

	/**
	 * 주어진 생년월일로 나이계산. 생년월일은 yyyyMMdd 형식이다.
	 * 
	 * @param birthday 주어진 생년월일
	 * @return 연산된 나이
	 */
	public static int calcAgeOf(String birthday) {
		// Strings shorter than eight characters give 0. In longer strings, everything after index
		// 6 goes into the day.
		if (birthday.length() < 8) { return 0; }

		int year = Integer.parseInt(birthday.substring(0, 4));
		int month = Integer.parseInt(birthday.substring(4, 6));
		int day = Integer.parseInt(birthday.substring(6));

		Calendar now = Calendar.getInstance();
		Calendar dob = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1. Out-of-range fields roll over under the
		// default lenient Calendar instead of failing.
		dob.set(year, month - 1, day);

		if (dob.after(now)) { throw new IllegalArgumentException("Can't be born in the future"); }

		// Starts from the difference in years and subtracts one when this year's birthday has not
		// yet come. Months are compared first and, only when they match, days of the month.
		int age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

		int monthNow = now.get(Calendar.MONTH);
		int monthDob = dob.get(Calendar.MONTH);

		if (monthDob > monthNow) {
			age--;
		} else if (monthDob == monthNow) {
			int dayNow = now.get(Calendar.DAY_OF_MONTH);
			int dayDob = dob.get(Calendar.DAY_OF_MONTH);

			if (dayDob > dayNow) {
				age--;
			}

			return age;
		}

		return age;
	}

	/**
	 * 현재 시간 리턴.
	 * 
	 * @param pattern yyyyMMddhhmmssSSS 형식이다.
	 * @return 현재시간
	 */

	public static String nowFormatted(final String pattern) {
		// Uses the device's default locale and time zone. An invalid pattern makes
		// SimpleDateFormat throw IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}

	/**
	 * Measures length in bytes of the platform default charset, not in characters.
	 */
	public static String abbreviate(String str, int size, String postFix) {
		if (str == null) { return ""; }

		System.out.println("Original byte length = " + str.getBytes().length);

		StringBuilder builder = new StringBuilder();

		// Adds characters while their running byte total stays within size, so "abcdef" with size
		// 4 and postFix ".." keeps "abcd" and returns "abcd..". The postFix bytes are not counted
		// against size.
		if (str.getBytes().length > size) {
			int totByteSize = 0;
			for (int i = 0; i < str.length(); i++) {
				totByteSize = totByteSize + StringUtils.getByteSize(String.valueOf(str.charAt(i)));
				if (totByteSize > size) {
					break;
				}
				builder.append(str.charAt(i));
			}

			return builder.append(postFix).toString();
		} else {
			return str;
		}
	}

	public static int getByteSize(String str) {
		// null and "" give 0. Otherwise the count uses the default charset, so one character may
		// take several bytes.
		if (str == null || str.length() == 0) { return 0; }

		return str.getBytes().length;
	}

	/**
	 * name is inserted verbatim, so "item" gives "<item>", and endXMLTag gives "</item>".
	 */
	public static String startXMLTag(final String name) {
		StringBuilder startTag = new StringBuilder();

		startTag.append("<");
		startTag.append(name);
		startTag.append(">");

		return startTag.toString();
	}

	public static String endXMLTag(final String name) {
		StringBuilder endTag = new StringBuilder();

		endTag.append("</");
		endTag.append(name);
		endTag.append(">");

		return endTag.toString();
	}

	public static boolean checkKeywordLength(final String data) {
		int KEYWORD_MIN_LEN = 2;

		// True only for text of two or more characters. null, empty and one-character input give
		// false.
		if (data == null || data.length() == 0 || data.length() < KEYWORD_MIN_LEN) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 단위와 특정문자를 붙임
	 */
	public static String getHtmlTagForSCSub(String data, String unit) {
		String returnValue = "";

		// Both parts must be non-empty, otherwise "" is returned. Data "24" with unit "5" gives
		// "24.<small>5℃</small>".
		if (data != null && data.length() > 0 && unit != null && unit.length() > 0) {
			returnValue = data + ".<small>" + unit + "℃</small>";
		}

		return returnValue;
	}

	public static String decimalFormat(String value, int preunit) {
		String tempValue;
		if (value != null && !"".equals(value)) {
			// Keeps only the text before the first '.', parses it as an int and groups it in the
			// device locale, so "12345.67" gives "12,345". Non-numeric text or text outside int
			// range throws NumberFormatException.
			if (value.split("[.]").length > 1) {
				tempValue = value.split("[.]")[0];
			} else {
				tempValue = value;
			}
			int tempIntValue = Integer.parseInt(tempValue);
			DecimalFormat df = new DecimalFormat("#,###");
			return df.format(tempIntValue);
		} else {
			return "0";
		}
	}

	public static String getTechType(final String techType, final Context context) {
		String value = "";

		// Maps each of six fixed codes to a string resource, returned as "[ label ] " plus a
		// newline. Any other code, including null, gives "" without the brackets.
		if ("TBSG0001".equals(techType)) {
			value = context.getString(R.string.new_tech_info_multiv);
		} else if ("TBSG0002".equals(techType)) {
			value = context.getString(R.string.new_tech_info_single_multi);
		} else if ("TBSG0003".equals(techType)) {
			value = context.getString(R.string.new_tech_info_idu_ven_heat);
		} else if ("TBSG0004".equals(techType)) {
			value = context.getString(R.string.new_tech_info_chiller_ghp);
		} else if ("TBSG0005".equals(techType)) {
			value = context.getString(R.string.new_tech_info_network);
		} else if ("TBSG0006".equals(techType)) {
			value = context.getString(R.string.new_tech_info_acc_others);
		} else {
			return "";
		}

		return "[ " + value + " ] \n";
	}

	public static String empty() {
		return EMPTY;
	}
}
