/*
 * Shows the result of a simple estimate and lets the user share it as an image or export it as a
 * spreadsheet. onCreate copies the indoor and outdoor entry lists, the union type, the total and
 * the type string from the launching intent into fields. It then runs setActionBar, initLayout and
 * updateDisplay in that order, and updateDisplay adds one EstSystemResultView per indoor entry.
 * The print button opens EstimateSendDialog. One callback renders mPrintArea to a JPEG and hands
 * it to ACTION_SEND; another builds an XSSF workbook from the same fields and opens it with
 * ACTION_EDIT. Both export paths only read the fields set in onCreate.
 */
package com.lge.cac.partner.estimate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.estimate.dialog.EstimateSendDialog;
import com.lge.cac.partner.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class EstSystemResultActivity extends SalesAppBaseActivity {

	/**
	 * Log tag shared by the capture and spreadsheet paths.
	 */
	private static String TAG = "EstSystemResult";

	private LinearLayout mPrintArea;// 프린트 영역
	private TextView mType;
	private Button mPrintButton;// 이미지 저장 버튼
	private LinearLayout mEstInfoArea;// 실내기 실외기 모델명, 가격 등을 보여주는 영역
	private TextView mTotalResult;// 계산 결과 값

	/**
	 * Each entry is one comma-separated string; saveExcel puts its fields 1 to 4 under the
	 * capacity, unit price, quantity and amount columns and does not read field 0.
	 */
	private ArrayList<String> mEst_Idu_Info;// 실내기 정보
	private ArrayList<String> mEst_Odu_Info;// 실외기 정보

	/**
	 * Cached list sizes that bound the loops in updateDisplay and saveExcel, so they must match
	 * the lists read in onCreate.
	 */
	private int mCnt_idu = 0;// 실내기 개수
	private int mCnt_odu = 0;// 실외기 개수

	private String mHvacType;// 실내기 타입에 따른 모델명
	private String mStrUnion;// 연합 논연합에 따른 시스템 구성 타입
	private String mStrResult;// 계산 결과 값

	private Context mContext;
	private Activity mActivity;
	/**
	 * Starts empty but is overwritten in onCreate by the extra, which may be null;
	 * onCreateOptionsMenu treats null and empty alike.
	 */
	private String nationCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_est_result);

		mContext = this;
		nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

		// These empty lists are replaced at once by the intent extras; if either extra is missing,
		// getSerializableExtra returns null and the size() call throws, so callers must always
		// supply both "estimate_idu" and "estimate_odu".
		mEst_Idu_Info = new ArrayList<String>();
		mEst_Odu_Info = new ArrayList<String>();

		Intent intent = getIntent();
		mEst_Idu_Info = (ArrayList<String>) intent.getSerializableExtra("estimate_idu");
		Log.d("", mEst_Idu_Info + "");
		mCnt_idu = mEst_Idu_Info.size();

		mEst_Odu_Info = (ArrayList<String>) intent.getSerializableExtra("estimate_odu");
		Log.d("", mEst_Odu_Info + "");
		mCnt_odu = mEst_Odu_Info.size();

		mStrUnion = intent.getStringExtra("union");
		mStrResult = intent.getStringExtra("result");
		mHvacType = intent.getStringExtra("type");

		// Order matters: initLayout looks up mEstInfoArea and mTotalResult, which updateDisplay
		// then fills.
		setActionBar();
		initLayout();
		updateDisplay();

	}

	private void initLayout() {
		mPrintArea = (LinearLayout) this.findViewById(R.id.est_result);
		mType = (TextView) this.findViewById(R.id.hvactype);
		mPrintButton = (Button) this.findViewById(R.id.est_print);
		mEstInfoArea = (LinearLayout) this.findViewById(R.id.result_systems);
		mTotalResult = (TextView) this.findViewById(R.id.result_total);

		mPrintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays hidden while the dialog is open, and every callback below,
				// close included, makes it visible again.
				mPrintButton.setVisibility(View.GONE);

				EstimateSendDialog estimateSendDialog = new EstimateSendDialog(mContext);
				estimateSendDialog.setControllerDialogListener(new EstimateSendDialog.ControllerDialogListener() {
					// flag and result are ignored; the capture always uses mPrintArea with the
					// "_capture" prefix.
					@Override
					public void sendMessage(String flag, String result) {

						request_Capture(mPrintArea, "_capture");
						mPrintButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void save_excel(String customer, String user) {
						saveExcel(customer, user);
						mPrintButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void close() {
						mPrintButton.setVisibility(View.VISIBLE);
					}
				});
				estimateSendDialog.show();
			}
		});
	}

	/**
	 * Pairs indoor entry i with outdoor entry i, wraps each in a one-element list and stacks one
	 * full-width EstSystemResultView per pair, then shows the total text. The loop runs mCnt_idu
	 * times, so the outdoor list must hold at least as many entries as the indoor list or get(i)
	 * throws; surplus outdoor entries are not shown here. With 3 indoor and 3 outdoor entries,
	 * three views are added.
	 */
	private void updateDisplay() {

		for (int i = 0; i < mCnt_idu; i++) {

			ArrayList<String> getidu = new ArrayList<String>();
			getidu.add(mEst_Idu_Info.get(i));

			ArrayList<String> getodu = new ArrayList<String>();
			getodu.add(mEst_Odu_Info.get(i));

			EstSystemResultView view = new EstSystemResultView(mContext);
			view.setSystemData(getidu, getodu, mStrUnion);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.NO_GRAVITY;

			mEstInfoArea.addView(view, params);
		}
		mTotalResult.setText(mStrResult);
	}

	// 지정한 뷰를 배경색으로 채운 비트맵에 그려서 반환
	Bitmap getBitmapFromView(View view, int defaultColor) {
		// createBitmap throws on a zero width or height, so the view must already be laid out.
		// Filling with defaultColor first gives transparent areas a solid colour, which matters
		// because JPEG stores no alpha.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		canvas.drawColor(defaultColor);
		view.draw(canvas);// 뷰를 사용하여 view 그리기
		return returnedBitmap;
	}

	/**
	 * Renders v onto white, writes it as a JPEG at quality 80 under DCIM/Camera on external
	 * storage, then shares it through a FileProvider content URI with ACTION_SEND. A null view
	 * only prints an error and returns, so nothing is written or shared.
	 */
	public void request_Capture(View v, String title) {
		// View to Bitmap or Image
		if (v == null) {
			System.out.println("::::ERROR:::: view == NULL");
			return;
		}
		String pattern = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		Date date = new Date();
		String currentTime = simpleDateFormat.format(date);

		Bitmap b = getBitmapFromView(v, Color.WHITE);
		File file = null;
		String Str_Path = "";

		file = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/");

		// mkdir creates only the last path segment, so this succeeds only when DCIM already
		// exists; the directory checked here is the same one Str_Path names below.
		if (!file.exists()) {
			file.mkdir();
		}

		Str_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";

		// jpg 파일로 저장됨.
		try {
			// The name is title + currentTime + ".jpg". The same string is rebuilt for the content
			// URI below, so the two must stay in step or the shared URI points at another file.
			FileOutputStream fos = new FileOutputStream(Str_Path + title + currentTime + ".jpg");
			b.compress(Bitmap.CompressFormat.JPEG, 80, fos);

		} catch (Exception e) {
			// A failed write is only printed; the share intent is still built and sent.
			e.printStackTrace();

		}
		Log.d(TAG, "Str_Path ::::::: " + Str_Path);
		Uri path;
		// The authority must equal the provider declared in the manifest, and the file must lie
		// under a path that provider exposes; otherwise getUriForFile throws
		// IllegalArgumentException.
		path = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(Str_Path + title + currentTime + ".jpg"));
		Log.d(TAG, "path ::::::: " + path);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_STREAM, path);
		sendIntent.setType("image/*");
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The read grant lets whichever app receives ACTION_SEND open the content URI.
		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(sendIntent);

	}

	/**
	 * Builds a one-sheet workbook in this layout: logo and title in row 0; customer, total, sender
	 * and date in rows 2 to 5; header rows 7 and 8; then one data row per indoor entry and per
	 * outdoor entry from row 9, a sum row, and a notice three rows below it. Only columns 1 to 7
	 * are filled. The file goes to Documents/CAC_partner and is opened with ACTION_EDIT, and a
	 * toast reports success or failure.
	 */
	private void saveExcel(String customer, String sender) {
		Workbook workbook = new XSSFWorkbook();// 엑셀 파일 생성

		Sheet sheet = null;
		Font fonte, font1;
		Row row = null, row2 = null;
		Cell cell = null;
		int RowNo = 0;

		// 엑셀 Sheet 생성
		sheet = workbook.createSheet(getString(R.string.excel_estimate));
		// Widths are in 1/256ths of a character, so 2000 is about eight characters and 7000 about
		// twenty-seven.
		sheet.setColumnWidth(0, (2000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(1, (6000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(2, (7000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(3, (6000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(4, (4000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(5, (6000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(6, (7000));// 각 컬럼 너비 세팅
		sheet.setColumnWidth(7, (3000));// 각 컬럼 너비 세팅

		// merge row0/cell1~7
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 7));
		// merge row2/cell1~2
		sheet.addMergedRegion(new CellRangeAddress(2, 2, 1, 2));
		// merge row3/cell1~2
		sheet.addMergedRegion(new CellRangeAddress(3, 3, 1, 2));
		// merge row4/cell1~2
		sheet.addMergedRegion(new CellRangeAddress(4, 4, 1, 2));

		/* 폰트 설정 */
		fonte = workbook.createFont(); // 타이틀 font 설정
		fonte.setFontName(""); // 폰트 스타일
		fonte.setFontHeightInPoints((short) 18); // 폰트 사이즈
		fonte.setBold(true); // Bold 설정

		font1 = workbook.createFont(); // 테이블 내 타이틀 font 설정
		font1.setFontName(""); // 폰트 스타일
		font1.setFontHeightInPoints((short) 11); // 폰트 사이즈
		font1.setBold(true); // Bold 설정

		// vvartitle styles the localized labels in row 7 with top, left and right borders; Header
		// closes that pair of rows with a double bottom border under the English labels in row 8.
		XSSFCellStyle vvartitle = (XSSFCellStyle) workbook.createCellStyle();
		vvartitle.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		vvartitle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		vvartitle.setAlignment(HorizontalAlignment.CENTER);
		vvartitle.setBorderRight(BorderStyle.THIN);
		vvartitle.setBorderLeft(BorderStyle.THIN);
		vvartitle.setBorderTop(BorderStyle.THIN);
		vvartitle.setFont(font1);

		XSSFCellStyle xstitleso = (XSSFCellStyle) workbook.createCellStyle();
		xstitleso.setAlignment(HorizontalAlignment.CENTER);
		xstitleso.setFont(fonte);

		XSSFCellStyle normal = (XSSFCellStyle) workbook.createCellStyle();
		normal.setFont(font1);

		XSSFCellStyle Header = (XSSFCellStyle) workbook.createCellStyle();
		Header.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		Header.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Header.setAlignment(HorizontalAlignment.CENTER);
		Header.setBorderRight(BorderStyle.THIN);
		Header.setBorderLeft(BorderStyle.THIN);
		Header.setBorderBottom(BorderStyle.DOUBLE);
		Header.setFont(font1);

		// Header2 to Header5 style the sum row: Header2 opens it with a left border, Header3 fills
		// the middle cells, Header4 right-aligns the total between dotted sides, and Header5
		// closes it with a right border.
		XSSFCellStyle Header2 = (XSSFCellStyle) workbook.createCellStyle();
		Header2.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		Header2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Header2.setAlignment(HorizontalAlignment.CENTER);
		Header2.setBorderLeft(BorderStyle.THIN);
		Header2.setBorderBottom(BorderStyle.THIN);
		Header2.setFont(font1);

		XSSFCellStyle Header3 = (XSSFCellStyle) workbook.createCellStyle();
		Header3.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		Header3.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Header3.setAlignment(HorizontalAlignment.CENTER);
		Header3.setBorderBottom(BorderStyle.THIN);
		Header3.setFont(font1);

		XSSFCellStyle Header4 = (XSSFCellStyle) workbook.createCellStyle();
		Header4.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		Header4.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Header4.setAlignment(HorizontalAlignment.RIGHT);
		Header4.setBorderRight(BorderStyle.DOTTED);
		Header4.setBorderLeft(BorderStyle.DOTTED);
		Header4.setBorderBottom(BorderStyle.THIN);
		Header4.setFont(font1);

		XSSFCellStyle Header5 = (XSSFCellStyle) workbook.createCellStyle();
		Header5.setFillForegroundColor(new XSSFColor(new byte[] { }, null));
		Header5.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Header5.setAlignment(HorizontalAlignment.RIGHT);
		Header5.setBorderRight(BorderStyle.THIN);
		Header5.setBorderBottom(BorderStyle.THIN);
		Header5.setFont(font1);

		XSSFCellStyle full = (XSSFCellStyle) workbook.createCellStyle();
		full.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		full.setAlignment(HorizontalAlignment.CENTER);
		full.setBorderRight(BorderStyle.THIN);
		full.setBorderLeft(BorderStyle.THIN);
		full.setBorderBottom(BorderStyle.THIN);
		full.setFont(font1);

		// The data-row styles form a grid. fullz gives the first column a thin left edge, and
		// fullw, fullr and fullc separate inner cells with dotted lines, with fullr right-aligning
		// prices and fullc centring quantities. fullcb gives the remarks column a thin right edge.
		XSSFCellStyle fullz = (XSSFCellStyle) workbook.createCellStyle();
		fullz.setBorderRight(BorderStyle.DOTTED);
		fullz.setBorderLeft(BorderStyle.THIN);
		fullz.setBorderBottom(BorderStyle.DOTTED);
		fullz.setFont(font1);

		XSSFCellStyle fullw = (XSSFCellStyle) workbook.createCellStyle();
		fullw.setBorderRight(BorderStyle.DOTTED);
		fullw.setBorderBottom(BorderStyle.DOTTED);
		fullw.setFont(font1);

		XSSFCellStyle fullr = (XSSFCellStyle) workbook.createCellStyle();
		fullr.setBorderRight(BorderStyle.DOTTED);
		fullr.setBorderBottom(BorderStyle.DOTTED);
		fullr.setAlignment(HorizontalAlignment.RIGHT);
		fullr.setFont(font1);

		XSSFCellStyle fullc = (XSSFCellStyle) workbook.createCellStyle();
		fullc.setBorderRight(BorderStyle.DOTTED);
		fullc.setBorderBottom(BorderStyle.DOTTED);
		fullc.setAlignment(HorizontalAlignment.CENTER);
		fullc.setFont(font1);

		XSSFCellStyle fullcb = (XSSFCellStyle) workbook.createCellStyle();
		fullcb.setBorderRight(BorderStyle.THIN);
		fullcb.setBorderBottom(BorderStyle.DOTTED);
		fullcb.setAlignment(HorizontalAlignment.CENTER);
		fullcb.setFont(font1);

		try {
			// The drawable is re-encoded as lossless PNG because addPicture takes raw bytes with a
			// declared type; the cast throws ClassCastException, which is not caught here, if the
			// resource is not a BitmapDrawable.
			Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.lg_elec)).getBitmap();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

			int pictureIdx = workbook.addPicture(IOUtils.toByteArray(bais), XSSFWorkbook.PICTURE_TYPE_PNG);
			bais.close();

			XSSFDrawing drawing = (XSSFDrawing) sheet.createDrawingPatriarch();
			// With zero offsets, the anchor spans from column 1, row 0 to column 2, row 2, placing
			// the logo over the start of the merged title row.
			XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 0, 1, 0, 2, 2);

			// 이미지 row
			drawing.createPicture(anchor, pictureIdx);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		row = sheet.createRow(0);// 행 생성
		cell = row.createCell(1);// 열 생성
		cell.setCellValue("ESTIMATE");// 각 셀에 데이터 입력
		cell.setCellStyle(xstitleso);

		row2 = sheet.createRow(2);// 행 생성
		cell = row2.createCell(1);
		cell.setCellValue(getString(R.string.excel_body) + " :  " + customer);// 각 셀에 데이터 입력
		cell.setCellStyle(normal);

		row2 = sheet.createRow(3);// 행 생성
		cell = row2.createCell(1);
		// Row 3 is created again after the data loops, once the total is placed; recreating a row
		// replaces it, so this cell does not reach the saved file.
		cell.setCellValue(getString(R.string.excel_cost) + " :  ???");// 각 셀에 데이터 입력

		row2 = sheet.createRow(4);// 행 생성
		cell = row2.createCell(1);
		cell.setCellValue(getString(R.string.excel_sender) + "  :  " + sender);// 각 셀에 데이터 입력
		cell.setCellStyle(normal);

		long now = System.currentTimeMillis();
		// Only the current day, in year-month-day order, goes into the date row.
		SimpleDateFormat SDUFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = SDUFormat.format(now);

		row2 = sheet.createRow(5);// 행 생성
		cell = row2.createCell(1);
		cell.setCellValue(getString(R.string.escel_date) + "  :  " + strNowDate);// 각 셀에 데이터 입력
		cell.setCellStyle(normal);

		row = sheet.createRow(7);
		cell = row.createCell(1);
		cell.setCellValue(getString(R.string.excel_division));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(2);
		cell.setCellValue(getString(R.string.label_table_model));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(3);
		cell.setCellValue(getString(R.string.label_volume));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(4);
		cell.setCellValue(getString(R.string.label_unit_price));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(5);
		cell.setCellValue(getString(R.string.label_quantity));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(6);
		cell.setCellValue(getString(R.string.lable_price));
		cell.setCellStyle(vvartitle);

		cell = row.createCell(7);
		cell.setCellValue(getString(R.string.excel_note));
		cell.setCellStyle(vvartitle);

		row = sheet.createRow(8);
		cell = row.createCell(1);
		cell.setCellValue("DESCRIPTION");
		cell.setCellStyle(Header);

		cell = row.createCell(2);
		cell.setCellValue("MODEL");
		cell.setCellStyle(Header);

		cell = row.createCell(3);
		cell.setCellValue("CAPACITY");
		cell.setCellStyle(Header);

		cell = row.createCell(4);
		cell.setCellValue("UNIT PRICE");
		cell.setCellStyle(Header);

		cell = row.createCell(5);
		cell.setCellValue("QUANTITY");
		cell.setCellStyle(Header);

		cell = row.createCell(6);
		cell.setCellValue("AMOUNT");
		cell.setCellStyle(Header);

		cell = row.createCell(7);
		cell.setCellValue("REMARKS");
		cell.setCellStyle(Header);

		// 데이터 행은 두 헤더 행 아래부터 시작
		RowNo = 9;

		for (int i = 0; i < mCnt_idu; i++) {

			// For an entry "A,5kW,100,2,200", the capacity cell gets "5kW" and the quantity cell
			// "2", while 100 and 200 pass through StringUtils.decimalFormatS with the won label
			// appended. If fields 2 or 4 are not numbers, parseDouble throws; fewer than five
			// fields throws ArrayIndexOutOfBoundsException. Either way the export stops before any
			// file is written.
			String[] getIduInfo = mEst_Idu_Info.get(i).split(",");

			row = sheet.createRow(RowNo++);
			cell = row.createCell(1);
			cell.setCellValue(getString(R.string.label_indoor_unit));
			cell.setCellStyle(fullz);

			cell = row.createCell(2);
			// Every row gets the same mHvacType in the model column, whatever the entry's own
			// fields hold.
			cell.setCellValue(mHvacType);
			cell.setCellStyle(fullw);

			cell = row.createCell(3);
			cell.setCellValue(getIduInfo[1]);
			cell.setCellStyle(fullw);

			cell = row.createCell(4);
			cell.setCellValue(StringUtils.decimalFormatS(Double.parseDouble(getIduInfo[2])) + " " + getString(R.string.label_won));
			cell.setCellStyle(fullr);

			cell = row.createCell(5);
			cell.setCellValue(getIduInfo[3]);
			cell.setCellStyle(fullc);

			cell = row.createCell(6);
			cell.setCellValue(StringUtils.decimalFormatS(Double.parseDouble(getIduInfo[4])) + " " + getString(R.string.label_won));
			cell.setCellStyle(fullr);

			cell = row.createCell(7);
			// The remarks cell gets no value; it exists only to carry the right border.
			cell.setCellStyle(fullcb);
		}

		// Outdoor rows continue where indoor rows stopped: with 2 indoor entries and 1 outdoor
		// entry, indoor rows are 9 and 10, the outdoor row is 11, the sum row is 12 and the notice
		// is on row 15.
		for (int i = 0; i < mCnt_odu; i++) {

			String[] getOduInfo = mEst_Odu_Info.get(i).split(",");

			row = sheet.createRow(RowNo++);
			cell = row.createCell(1);
			cell.setCellValue(getString(R.string.label_outdoor_unit));
			cell.setCellStyle(fullz);

			cell = row.createCell(2);
			cell.setCellValue(mHvacType);
			cell.setCellStyle(fullw);

			cell = row.createCell(3);
			cell.setCellValue(getOduInfo[1]);
			cell.setCellStyle(fullw);

			cell = row.createCell(4);
			cell.setCellValue(StringUtils.decimalFormatS(Double.parseDouble(getOduInfo[2])) + " " + getString(R.string.label_won));
			cell.setCellStyle(fullr);

			cell = row.createCell(5);
			cell.setCellValue(getOduInfo[3]);
			cell.setCellStyle(fullc);

			cell = row.createCell(6);
			cell.setCellValue(StringUtils.decimalFormatS(Double.parseDouble(getOduInfo[4])) + " " + getString(R.string.label_won));
			cell.setCellStyle(fullr);

			cell = row.createCell(7);
			cell.setCellStyle(fullcb);
		}
		String string = "";

		// RowNo is not incremented after the loops, so the sum row sits right after the last data
		// row; with no entries at all it lands on row 9.
		row = sheet.createRow(RowNo);
		cell = row.createCell(1);
		cell.setCellValue(getString(R.string.label_sum));
		cell.setCellStyle(Header2);

		cell = row.createCell(2);
		cell.setCellValue(string);
		cell.setCellStyle(Header3);

		cell = row.createCell(3);
		cell.setCellValue(string);
		cell.setCellStyle(Header3);

		cell = row.createCell(4);
		cell.setCellValue(string);
		cell.setCellStyle(Header3);

		cell = row.createCell(5);
		cell.setCellValue(string);
		cell.setCellStyle(Header3);

		cell = row.createCell(6);
		// The total is mStrResult as passed in by the intent, not a sum computed from the rows
		// above.
		cell.setCellValue(mStrResult + " " + getString(R.string.label_won));
		cell.setCellStyle(Header4);

		cell = row.createCell(7);
		cell.setCellValue(string);
		cell.setCellStyle(Header5);

		row2 = sheet.createRow(3);// 행 생성
		cell = row2.createCell(1);
		cell.setCellValue(getString(R.string.excel_cost) + " :  " + mStrResult + " " + getString(R.string.label_won));// 각셀에 데이터 입력
		cell.setCellStyle(normal);

		row2 = sheet.createRow(RowNo + 3);// 행 생성
		cell = row2.createCell(1);
		cell.setCellValue("" + getString(R.string.exceL_noti_msg));// 각셀에 데이터 입력
		cell.setCellStyle(normal);

		//파일명용 시간
		long mNow = System.currentTimeMillis();
		Date mReDate = new Date(mNow);
		SimpleDateFormat mFormat = new SimpleDateFormat("");
		String mResultSave = mFormat.format(mReDate);

		// The name ends with the formatted time and carries no extension; the viewing app is
		// chosen by the MIME type set on the intent.
		File excelFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/CAC_partner/Estimate(simple)" + "_" + mResultSave + "");
		// mkdirs creates Documents/CAC_partner, including any missing parents.
		excelFile.getParentFile().mkdirs();

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(excelFile);
			workbook.write(os);
			Log.d(TAG, "");

			final StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
			StrictMode.setVmPolicy(policy);

			Uri path = Uri.fromFile(excelFile);
			Intent excelIntent = new Intent();
			excelIntent.setAction(Intent.ACTION_EDIT);
			excelIntent.addCategory(Intent.CATEGORY_DEFAULT);
			excelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			excelIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			excelIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			excelIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			excelIntent.setDataAndType(path, "application/vnd.ms-excel");
			try {
				// If no app handles the intent, the exception is only printed and the saved toast
				// still shows.
				startActivity(excelIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			Toast.makeText(getApplicationContext(), getString(R.string.pop_saved), Toast.LENGTH_SHORT).show();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "FileNotFoundException! : " + e.getMessage().toString());
			Toast.makeText(getApplicationContext(), getString(R.string.pop_save_failed), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Log.d(TAG, "" + e.getMessage().toString());
			Toast.makeText(getApplicationContext(), getString(R.string.pop_save_failed), Toast.LENGTH_SHORT).show();
		} finally {
			// Runs whether writing succeeded or not; os stays null when opening the file failed,
			// so only the workbook is closed then.
			try {
				workbook.close();
				Log.d(TAG, "workbook닫음");
				if (os != null) {
					os.close();
					Log.d(TAG, "");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Action bar **/
	protected void setActionBar() {
		// Installs the toolbar as the support action bar with up navigation and the
		// simple-estimate title; the null check covers getSupportActionBar returning nothing.
		Toolbar tb = (Toolbar) findViewById(R.id.actionBar);
		setActionBarColor(tb);
		setSupportActionBar(tb);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.estimate_simple_mode_title));
		}
	}

	private void setActionBarColor(Toolbar tb) {
		// Context.getColor(int) needs API level 23 or higher.
		tb.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
		getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
	}

	/** Menu **/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		// The home item shows only when the "anotherAppGetNationCode" extra was absent or empty.
		menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Adds no handling of its own; every item, including up navigation, goes to the
		// superclass.
		return super.onOptionsItemSelected(item);
	}
}
