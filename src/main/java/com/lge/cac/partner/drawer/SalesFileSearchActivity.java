/*
 * Browses the app's private file folder as a list, opens documents in an external editor or
 * viewer, and deletes or shares files. getDir lists one directory into parallel lists (mItems,
 * mPaths, mListViewItems) filled in the same order, so a list position is also an index into
 * mPaths for each click, long-click, share and delete. A multi-select mode, entered from the check
 * menu and left through setCancel, switches the ListView to multiple choice, shows a select-all
 * bar and the delete and share buttons, and makes the adapter draw check marks. checkExcelReport
 * has to run before the root folder is created and listed, because it picks mRoot.
 */
package com.lge.cac.partner.drawer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.KeyString;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SalesFileSearchActivity extends SalesAppBaseActivity implements
		View.OnClickListener {
	private final static String TAG = "SalesFileSearchActivity";
	private String mDlgMessage = null;
	private Button mCancelBtn;
	private Button mDeleteBtn;
	private Button mShareBtn;

	/**
	 * Fixed app-private storage folder that all browsing starts from; the report mode uses a
	 * subfolder of it.
	 */
	private static final String BASE_ROOT = "/data/data/com.lge.cac.partner/lg_files";
	/**
	 * Top of the navigable tree; back and up navigation stop here and leave the screen instead of
	 * going to a parent.
	 */
	private String mRoot = BASE_ROOT;

	/**
	 * Formats a byte count with two decimals in the smallest unit that keeps the value under 1024.
	 * For example, 1536 bytes gives "1.50 KB" and 5,242,880 gives "5.00 MB". Sizes under 1 KB
	 * still use KB, so 512 bytes gives "0.50 KB". Sizes of 1024^4 bytes or more give an empty
	 * string.
	 */
	public static String getStringSizeLengthFile(long size) {
		DecimalFormat df = new DecimalFormat("0.00");

		float sizeKb = 1024.0f;
		float sizeMb = sizeKb * sizeKb;
		float sizeGb = sizeMb * sizeKb;
		float sizeTerra = sizeGb * sizeKb;

		// Checks run from the smallest limit upward, so the first limit the size is below picks
		// the unit.
		if (size < sizeMb)
			return df.format(size / sizeKb) + " KB";
		else if (size < sizeGb)
			return df.format(size / sizeMb) + " MB";
		else if (size < sizeTerra)
			return df.format(size / sizeGb) + " GB";

		return "";
	}

	private List<String> mItems = new ArrayList<String>();
	/**
	 * Absolute path of each row, in the order listFiles returned them; row positions from the
	 * ListView index straight into this list.
	 */
	private List<String> mPaths = new ArrayList<String>();
	/**
	 * Directory now shown; compared with mRoot to decide whether back or up goes to the parent or
	 * leaves.
	 */
	private String mCurrentPath;
	private TextView mPath;
	private ListViewAdapter mAdapter;
	private ArrayList<ListViewItem> mListViewItems = new ArrayList<ListViewItem>();
	private LinearLayout mCommandLayout;
	private ListView mFileListControl;
	private CheckBox mCheckAll;
	private LinearLayout mCheckAllLayout;
	private TextView mCheckTitle;
	/**
	 * Set when the screen is opened with the entry extra; the options menu then hides home and
	 * always shows the check item.
	 */
	private boolean mCallByLogin;
	private MenuItem mHomeMenu;
	private MenuItem mCheckMenu;
	private TextView mSelectedMsgCount;
	/**
	 * True while rows are checkable; it decides what a row click does, whether long-click works
	 * and whether the adapter shows check marks.
	 */
	private boolean mMultiSelectMode = false;
	/**
	 * Report mode roots the browser at the report subfolder and turns off the long-click delete
	 * dialog.
	 */
	private boolean mIsExcelReport = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_file_search);
		setActionBar();
		// Must come before the root folder is created and listed below, since it sets mRoot from
		// the intent extra.
		checkExcelReport();
		mCallByLogin = getIntent().getBooleanExtra(
				"INTENT_ACTIVITY_FROM_ENTRY", false);
		mAdapter = new ListViewAdapter();
		mPath = (TextView) findViewById(R.id.tvPath);
		mFileListControl = (ListView) findViewById(R.id.lvFileControl);
		mCancelBtn = (Button) findViewById(R.id.command_cancel);
		mDeleteBtn = (Button) findViewById(R.id.command_delete);
		mShareBtn = (Button) findViewById(R.id.command_share);

		mCancelBtn.setOnClickListener(this);
		mDeleteBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);

		mCommandLayout = (LinearLayout) findViewById(R.id.command_layout);

		// Inflated once and attached as the action bar's custom view only while multi-select is
		// on.
		mCheckAllLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.multi_select_actionbar, null);
		mCheckAll = (CheckBox) mCheckAllLayout.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);

		mCheckTitle = (TextView) mCheckAllLayout.findViewById(R.id.title);
		mCheckTitle.setText(R.string.menu_select_all);
		mCheckTitle.setOnClickListener(this);

		mSelectedMsgCount = (TextView) mCheckAllLayout
				.findViewById(R.id.selected_count);

		File file = new File(mRoot);
		// mkdir creates only the last folder level, so this relies on the parent of mRoot already
		// existing.
		if (!file.exists()) {
			file.mkdir();
		}

		// Fills the list from the root before the click listeners exist, so the first screen
		// always shows mRoot.
		getDir(mRoot);

		mFileListControl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Outside multi-select a tap opens a folder or file; inside it, the ListView in
				// multiple-choice mode has already toggled the row, so the current state is
				// written back and the counts and buttons are refreshed.
				if (mMultiSelectMode == false) {
					fileSearchFromDir(position);
				} else {
					boolean checked = mFileListControl.isItemChecked(position);
					mFileListControl.setItemChecked(position, checked);
					mAdapter.notifyDataSetChanged();
					checkConditionChanged();
				}
			}
		});
		mFileListControl
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int index, long id) {
						// Returning false lets the long press fall back to a normal click;
						// returning true consumes it even for folders, which get no dialog.
						if (mIsExcelReport || mMultiSelectMode)
							return false;
						File file = new File(mPaths.get(index));
						if (!file.isDirectory()) {
							showAlertDlg(index);
						}
						return true;
					}
				});
	}

	/**
	 * Reads the report flag and picks mRoot. For example, with ExcelReport true the root becomes
	 * the base folder plus "/RefrigerantExcelReport".
	 */
	private void checkExcelReport() {
		mIsExcelReport = getIntent().getBooleanExtra("ExcelReport", false);
		// mRoot is rebuilt from the base path on every start
		if (mIsExcelReport) {
			mRoot = BASE_ROOT + "/RefrigerantExcelReport";
		} else {
			mRoot = BASE_ROOT;
		}
	}

	protected void setActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.drawer_file));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		// When opened from entry, home stays hidden and the check item stays visible. Otherwise
		// both are hidden during multi-select, and the menu is rebuilt through
		// invalidateOptionsMenu whenever the mode changes.
		if (mCallByLogin) {
			menu.findItem(R.id.menu_home).setVisible(false);
			mCheckMenu = menu.findItem(R.id.menu_check);
			mCheckMenu.setVisible(true);
		} else {
			mHomeMenu = menu.findItem(R.id.menu_home);
			mCheckMenu = menu.findItem(R.id.menu_check);
			mCheckMenu.setVisible(!mMultiSelectMode);
			mHomeMenu.setVisible(!mMultiSelectMode);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up leaves the screen at the root; elsewhere it lists the parent of the current
			// folder, the same rule the back key follows.
			if (mRoot.equals(mCurrentPath)) {
				onBackPressed();
			} else {
				File current = new File(mCurrentPath);
				getDir(current.getParent());
			}
			return true;
		// Turns on multi-select: multiple-choice list, the select-all bar in place of the title,
		// and the command buttons at the bottom. checkConditionChanged then sets the count text
		// and disables delete and share while nothing is checked.
		case R.id.menu_check:
			Log.d(TAG, "menu_check ");
			ActionBar actionBar = getSupportActionBar();
			invalidateOptionsMenu();
			mFileListControl.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			actionBar.setCustomView(mCheckAllLayout, new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
					Gravity.END | Gravity.CENTER_VERTICAL));
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			mCommandLayout.setVisibility(View.VISIBLE);
			mMultiSelectMode = true;
			mAdapter.notifyDataSetChanged();
			checkConditionChanged();
			mFileListControl.setNextFocusUpId(R.id.check_all);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.command_cancel: {
			setCancel();
			break;
		}
		case R.id.command_delete: {
			showDeleteConfrimDlg();
			break;
		}
		// Collects a content Uri for each checked row. A checked folder adds every path that
		// FileUtil.getSubDirList returns for it, so count can be larger than the number of checked
		// rows.
		case R.id.command_share: {
			Intent intent = new Intent();
			ArrayList<Uri> uriList = new ArrayList<>();

			SparseBooleanArray sparseBooleanArray = mFileListControl
					.getCheckedItemPositions();
			int count = 0;
			for (int index = 0; index < mFileListControl.getCount(); index++) {
				if (sparseBooleanArray.get(index)) {
					File file = new File(mPaths.get(index));
					if (file.isDirectory()) {
						HashMap<String, String> SubMap = FileUtil
								.getSubDirList(mPaths.get(index));
						for (String key : SubMap.keySet()) {
							String path = SubMap.get(key);
							File checkedFile = new File(path);
							Uri uri = getUri(intent, checkedFile);
							uriList.add(uri);
							count++;
						}
					} else {
						Uri uri = getUri(intent, file);
						uriList.add(uri);
						count++;
					}
				}
			}

			// A single file goes out as one EXTRA_STREAM with ACTION_SEND; any other count goes
			// out as a Uri list with ACTION_SEND_MULTIPLE.
			if (count == 1) {
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
			} else {
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						uriList);
			}
			// Every share carries the spreadsheet MIME type, whatever the file extensions are.
			intent.setType("application/vnd.ms-excel");
			startActivity(Intent.createChooser(intent,
					mContext.getString(R.string.sp_file_share)));
			// Leaves multi-select once the chooser has been started.
			setCancel();
			break;
		}
		case R.id.check_all:
			// the check box has already toggled itself, so it falls through
			setCheckAll();
		case R.id.title:
			setCheckAll();
			break;
		}
	}

	/**
	 * Reverses everything the check menu turned on and clears the checked positions, so the next
	 * multi-select starts empty.
	 */
	private void setCancel() {
		mMultiSelectMode = false;
		mCheckAll.setChecked(false);
		mFileListControl.setChoiceMode(ListView.CHOICE_MODE_NONE);
		mCommandLayout.setVisibility(View.GONE);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		mFileListControl.clearChoices();
		invalidateOptionsMenu();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Acts on the select-all box's current state: when it reads checked, all choices are cleared;
	 * otherwise every row is checked. checkConditionChanged then sets the box again from the
	 * resulting count.
	 */
	private void setCheckAll() {
		if (mCheckAll.isChecked()) {
			mFileListControl.clearChoices();
		} else {
			for (int index = 0; index < mFileListControl.getCount(); index++) {
				mFileListControl.setItemChecked(index, true);
			}
		}
		checkConditionChanged();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Keeps the select-all box, the selected-count text and the command buttons in step with the
	 * checked rows. For example, with 3 of 5 rows checked the box is unchecked and delete and
	 * share are enabled; with 5 of 5 the box is checked.
	 */
	private void checkConditionChanged() {
		if (!mMultiSelectMode)
			return;

		int checkCount = mFileListControl.getCheckedItemCount();
		mSelectedMsgCount.setText(String.format(
				getString(R.string.sp_selected_NORMAL), checkCount));
		if (checkCount == 0) {
			mCheckAll.setChecked(false);
		} else if (checkCount >= mFileListControl.getCount()) {
			mCheckAll.setChecked(true);
		} else {
			mCheckAll.setChecked(false);
		}

		mDeleteBtn.setEnabled(checkCount != 0);
		mShareBtn.setEnabled(checkCount != 0);
	}

	/**
	 * Opens a folder row by listing it, or hands a file to an external app chosen by extension. If
	 * that app has no launch intent, its store page is opened instead. If it is installed, an
	 * explicit edit intent (a view intent for the PDF case) targets one of its activities with a
	 * granted content Uri.
	 */
	private void fileSearchFromDir(int position) {
		final int PLAY_STORE_SHEETS = 0;
		final int PLAY_STORE_SLIDES = 1;
		final int PLAY_STORE_DOCS = 2;
		final int PLAY_STORE_DOCS_EDITORS = 3;
		String playPackageName = null;
		int flag = -1;

		File file = new File(mPaths.get(position));
		if (file.isDirectory()) {
			// An unreadable folder is not listed; a toast is shown instead.
			if (file.canRead()) {
				getDir(mPaths.get(position));
			} else {
				Toast.makeText(mContext, "No files in this folder.",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				String mExtension = FileUtil.getExtension(file.getPath());
				if (mExtension.equalsIgnoreCase("xls")
						|| mExtension.equalsIgnoreCase("xlsx")) {
					flag = PLAY_STORE_SHEETS;
					playPackageName = "com.google.android.apps.docs.editors.sheets";
				} else if (mExtension.equalsIgnoreCase("ppt")
						|| mExtension.equalsIgnoreCase("pptx")) {
					flag = PLAY_STORE_SLIDES;
					playPackageName = "com.google.android.apps.docs.editors.slides";
				} else if (mExtension.equalsIgnoreCase("pdf")) {
					flag = PLAY_STORE_DOCS;
					playPackageName = "com.google.android.apps.docs";
				} else if (mExtension.equalsIgnoreCase("doc")
						|| mExtension.equalsIgnoreCase("docx")) {
					flag = PLAY_STORE_DOCS_EDITORS;
					playPackageName = "com.google.android.apps.docs.editors.docs";
				} else {
					flag = PLAY_STORE_DOCS;
					playPackageName = "com.google.android.apps.docs";
				}

				PackageManager packageManager = mContext.getPackageManager();
				Intent intent = packageManager
						.getLaunchIntentForPackage(playPackageName);

				// If the application is not installed, the play store starts
				if (intent == null) {
					Uri uri;
					switch (flag) {
					case PLAY_STORE_SHEETS:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets");
						break;
					case PLAY_STORE_DOCS:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs");
						break;
					case PLAY_STORE_DOCS_EDITORS:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.docs");
						break;
					case PLAY_STORE_SLIDES:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides");
						break;
					default:
						return;
					}

					intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				} else {
					intent = new Intent();
					intent.setAction(Intent.ACTION_EDIT);
					intent.addCategory(Intent.CATEGORY_DEFAULT);

					ComponentName componentName;
					switch (flag) {
					case PLAY_STORE_SHEETS:
						componentName = new ComponentName(
								"com.google.android.apps.docs.editors.sheets",
								"com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias");
						break;
					case PLAY_STORE_SLIDES:
						componentName = new ComponentName(
								"com.google.android.apps.docs.editors.slides",
								"com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias");
						break;
					case PLAY_STORE_DOCS:
						componentName = new ComponentName(
								"com.google.android.apps.docs",
								"com.google.android.apps.viewer.PdfViewerActivity");
						intent.setAction(Intent.ACTION_VIEW);
						break;
					case PLAY_STORE_DOCS_EDITORS:
						componentName = new ComponentName(
								"com.google.android.apps.docs.editors.docs",
								"com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias");
						break;
					default:
						return;
					}

					// A new and multiple task flag start the viewer outside this app's task stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					intent.setComponent(componentName);

					// The read and write grant flags let the target activity open the content Uri
					// that setDataAndType attaches.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					setDataAndType(intent, file);
					// setDataAndType leaves the data unset for extensions it does not map;
					// starting without data is skipped.
					if (intent.getData() == null)
						return;
					mContext.startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "ActivityNotFoundException = " + e.toString());
			}
		}
	}

	/**
	 * Turns a file into a content Uri from the app's FileProvider, whose authority is the package
	 * name plus ".provider". It then grants read and write access on that Uri to every activity
	 * that resolves the given intent. The intent has to carry its action and target before this
	 * call for the grants to reach the app that will open it.
	 */
	private Uri getUri(Intent intent, File file) {
		Uri uri = FileProvider.getUriForFile(
				mContext,
				mContext.getApplicationContext().getPackageName() + ".provider",
				file);

		List<ResolveInfo> resInfoList = mContext.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		for (ResolveInfo resolveInfo : resInfoList) {
			final String packageName = resolveInfo.activityInfo.packageName;
			mContext.grantUriPermission(packageName, uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		return uri;
	}

	/**
	 * Maps the extension to a MIME type and attaches the file's content Uri. Unmapped extensions
	 * only show a toast and leave the intent's data unset, which callers check for.
	 */
	private void setDataAndType(Intent intent, File file) {
		String extension = FileUtil.getExtension(file.getAbsolutePath());
		Uri uri = getUri(intent, file);

		if (extension.equalsIgnoreCase("xls")
				|| extension.equalsIgnoreCase("xlsx")) {
			intent.setDataAndType(uri, "application/vnd.ms-excel");
		} else if (extension.equalsIgnoreCase("ppt")
				|| extension.equalsIgnoreCase("pptx")) {
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		} else if (extension.equalsIgnoreCase("pdf")) {
			intent.setDataAndType(uri, "application/pdf");
		} else if (extension.equalsIgnoreCase("docx")) {
			intent.setDataAndType(uri,
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		} else if (extension.equalsIgnoreCase("doc")) {
			intent.setDataAndType(uri, "application/msword");
		} else {
			Toast.makeText(mContext, getString(R.string.inspection_nodata),
					Toast.LENGTH_SHORT).show();
		}
	}

	/* Alert Dialog */
	private void showAlertDlg(final int i) {
		final String refreshFilePath = mPaths.get(i)
				.substring(0, mPaths.get(i).lastIndexOf('/'));
		Log.i("Test", "refreshFilePath :" + refreshFilePath);
	
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(
				mDlgMessage = getResources().getString(R.string.sp_delete_this_file_NORMAL ))
						.setTitle(R.string.sp_dlg_delete);
		dialogBuilder.setPositiveButton(R.string.sp_dlg_delete,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mPaths != null) {
							FileUtil.deleteFileExists(mPaths.get(i));
							getDir(refreshFilePath);
						} else {
							Toast.makeText(mContext,
									"No files in this folder.",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		dialogBuilder.setNegativeButton(R.string.popup_btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do Nothing
					}
				});
		dialogBuilder.create().show();
	}

	/**
	 * Confirms deleting every checked row. Folders are passed to FileUtil.deleteAllFiles and files
	 * to deleteFileExists. The list then reloads from mRoot, not the folder that was being shown,
	 * and multi-select is ended.
	 */
	private void showDeleteConfrimDlg() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(
				mDlgMessage = getResources().getString(R.string.sp_delete_this_file_NORMAL ))
						.setTitle(R.string.sp_dlg_delete);
		dialogBuilder.setPositiveButton(R.string.sp_dlg_delete,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SparseBooleanArray sparseBooleanArray = mFileListControl
								.getCheckedItemPositions();
						Log.d(TAG, "count: " + mFileListControl.getCount());

						// Row positions are matched to mPaths through the checked-position array
						// before any reload, so the lists still match the rows being deleted.
						for (int index = 0; index < mFileListControl
								.getCount(); index++) {
							if (sparseBooleanArray.get(index)) {
								File file = new File(mPaths.get(index));
								if (file.isDirectory()) {
									FileUtil.deleteAllFiles(mPaths.get(index));
								} else {
									FileUtil.deleteFileExists(file
											.getAbsolutePath());
								}
							}
						}

						getDir(mRoot);
						checkConditionChanged();

						setCancel();
					}
				});
		dialogBuilder.setNegativeButton(R.string.popup_btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do Nothing
					}
				});
		dialogBuilder.create().show();
	}

	/**
	 * Gives a localized title for the known app folders in KeyString and otherwise the file's
	 * name. It is used both for the action bar title and for folder rows.
	 */
	private String getTitleString(String filePath, File file) {
		if (KeyString.TECHNICAL_BULLETIN_PATH.equals(filePath))
			return getString(R.string.tech_bulletin);
		else if (KeyString.PDB_PATH.equals(filePath))
			return getString(R.string.product_data_book);
		else if (KeyString.TROUBLE_SHOOTING_PATH.equals(filePath))
			return getString(R.string.tech_troubleshooting);
		else if (KeyString.CFD_PATH.equals(filePath))
			return getString(R.string.tech_cfd);
		else if (KeyString.CATALOGUE_PATH.equals(filePath))
			return getString(R.string.market_st_catalogue);
		else if (KeyString.PROPOSAL_PATH.equals(filePath))
			return getString(R.string.market_st_suggestion);
		else if (KeyString.REFRIGERANT_REPORT.equals(filePath))
			return getString(R.string.sp_refrigerant_report);
		else if (KeyString.MANUAL_PATH.equals(filePath))
			return getString(R.string.sp_nw_solution_manual);
		else if (KeyString.CERTIFICATE_PATH.equals(filePath))
			return getString(R.string.sp_certificate);
		else if (KeyString.ROOT_PATH.equals(filePath))
			return getString(R.string.app_name);
		else
			return file.getName();
	}

	/**
	 * Lists one directory: records it as current, clears the parallel lists, sets the title, then
	 * adds one row per entry in listFiles order. Folders get a folder icon, a "/" suffix in mItems
	 * and no size; files get a type icon from FileUtil and a formatted size.
	 */
	private void getDir(String dirPath) {
		mPath.setText("Location: " + dirPath);
		mCurrentPath = dirPath;
		Log.w(TAG, "Location : " + dirPath);
		mItems.clear();
		mPaths.clear();
		mListViewItems.clear();

		File current = new File(dirPath);
		File[] files = current.listFiles();
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getTitleString(dirPath, current));
		}

		// listFiles returns null when the path is not a readable directory; the lists stay empty
		// and the adapter is not reset.
		if (files == null)
			return;

		for (int i = 0; i < files.length; i++) {
			int resource;
			String title;
			String fileSize = "";

			File file = files[i];
			mPaths.add(file.getAbsolutePath());

			if (file.isDirectory()) {
				mItems.add(file.getName() + "/");
				resource = R.drawable.icn_folder;
				title = getTitleString(file.getAbsolutePath(), file);
			} else {
				mItems.add(file.getName());
				resource = FileUtil.getFileManagerDrawable(file);
				fileSize = getStringSizeLengthFile(file.length());
				title = file.getName();
			}

			// Each row's date is the last-modified time in yyyy-MM-dd form.
			Date lastModDate = new Date(file.lastModified());
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			String date_modify = formater.format(lastModDate);

			mAdapter.addItem(ContextCompat.getDrawable(this, resource), title,
					date_modify, fileSize);
		}
		// Resetting the adapter makes the ListView reload from the refilled mListViewItems.
		mFileListControl.setAdapter(mAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes up one folder until the current folder is mRoot, where it finishes the
		// activity.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				if (!mCurrentPath.equals(mRoot)) {
					File current = new File(mCurrentPath);
					getDir(current.getParent());
					return false;
				} else {
					finish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches one row's child views so a recycled row skips the view lookups; stored as the row's
	 * tag.
	 */
	public class ViewHolder {
		TextView titleTextView;
		TextView dateTextView;
		TextView fileLengthView;
		ImageView iconImageView;
		CheckedTextView checkedList;
		int position;

		ViewHolder(View itemView, int position) {
			titleTextView = (TextView) itemView.findViewById(R.id.list_title);
			dateTextView = (TextView) itemView.findViewById(R.id.list_date);
			fileLengthView = (TextView) itemView.findViewById(R.id.list_mb);
			iconImageView = (ImageView) itemView.findViewById(R.id.list_image);
			checkedList = (CheckedTextView) itemView.findViewById(R.id.checklist);
			this.position = position;
		}
	}

	/**
	 * Display data for one row, filled by addItem in the same order as mPaths.
	 */
	class ListViewItem {
		private Drawable iconDrawable;
		private String titleStr;
		private String dateStr;
		private String fileStr;

		public void setIcon(Drawable icon) {
			iconDrawable = icon;
		}

		public void setTitle(String title) {
			titleStr = title;
		}

		public void setDesc(String desc) {
			dateStr = desc;
		}

		public void setFileLength(String fileLength) {
			fileStr = fileLength;
		}

		public Drawable getIcon() {
			return this.iconDrawable;
		}

		public String getTitle() {
			return this.titleStr;
		}

		public String getDesc() {
			return this.dateStr;
		}

		public String getFileLength() {
			return this.fileStr;
		}
	}

	/**
	 * Serves rows from the activity's mListViewItems, which getDir clears and refills through
	 * addItem; position is used as the item id.
	 */
	public class ListViewAdapter extends BaseAdapter {
		public ListViewAdapter() {
		}

		@Override
		public int getCount() {
			return mListViewItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mListViewItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addItem(Drawable icon, String title, String desc,
				String fileLength) {
			ListViewItem item = new ListViewItem();
			item.setIcon(icon);
			item.setTitle(title);
			item.setDesc(desc);
			item.setFileLength(fileLength);
			mListViewItems.add(item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final Context context = parent.getContext();
			final int pos = position;
			// A new row is inflated and given a holder; a recycled row reuses the holder from its
			// tag, which is set again below.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.file_list_item, parent,
						false);
				holder = new ViewHolder(convertView, position);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Check marks follow the ListView's checked positions only in multi-select; otherwise
			// they are cleared and hidden, so recycled rows carry no old check state.
			if (mMultiSelectMode) {
				SparseBooleanArray sparseBooleanArray = mFileListControl
						.getCheckedItemPositions();
				if (sparseBooleanArray != null) {
					holder.checkedList.setChecked(sparseBooleanArray
							.get(position));
				}
			} else {
				holder.checkedList.setChecked(false);
			}
			holder.checkedList.setVisibility(mMultiSelectMode ? View.VISIBLE
					: View.GONE);

			final ListViewItem item = mListViewItems.get(pos);
			holder.iconImageView.setImageDrawable(item.getIcon());
			holder.titleTextView.setText(item.getTitle());
			holder.dateTextView.setText(item.getDesc());
			holder.fileLengthView.setText(item.getFileLength());
			convertView.setTag(holder);

			return convertView;
		}
	}
}
