/*
 * Builds a single-sheet .xls workbook with Apache POI from a RefrigerantReportData, saves it under
 * KeyString.REFRIGERANT_REPORT, then hands the saved path to ApplicationLinkage. The sheet is
 * filled top to bottom: a title in row 2, header labels and values in rows 4 and 5, and the pipe
 * table from row 7. After a blank row come the indoor-unit section and the two totals, with
 * row_idx tracking the next free row after the fixed part. If writing fails, a toast is shown and
 * nothing is opened.
 */
package com.lge.cac.partner.util;

import android.content.Context;
import android.widget.Toast;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.RefrigerantUnitData;
import com.lge.cac.partner.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class SalesExcelWriter {
    private final String TAG = "SalesExcelWriter";
    private Context mContext;

    public SalesExcelWriter(Context context) {
        mContext = context;
    }


    public void xlsWriter(RefrigerantReportData data) {
        String refrigerantType;
        int type = Config.getInt("KEY_REFRIGERANT_TYPE", mContext);

        // A stored setting of 0 selects the R410A title text and any other value selects the R32
        // one. Only the sheet title uses it, while the file name uses data.getRefrigerantType().
        if(0 == type){
            refrigerantType = mContext.getString(R.string.title_r410a);
        }
        else
            refrigerantType = mContext.getString(R.string.title_r32);

        Workbook wb = new HSSFWorkbook();
        Sheet sheet = wb.createSheet();

        // Row 0 is created empty, and rows 1 and 3 are never created, so blank lines appear above
        // and below the title.
        Row row = sheet.createRow(0);

        row = sheet.createRow(2);
        Cell cell = row.createCell(0);

        cell.setCellValue(mContext.getString(R.string.sp_refrigerant_report)+" (" + refrigerantType + ") ");

        row = sheet.createRow(4);
        cell = row.createCell(0);
        cell.setCellValue(mContext.getString(R.string.sp_refrigerant_location));
        row.createCell(1).setCellValue(mContext.getString(R.string.sp_refrigerant_model));
        row.createCell(2).setCellValue(mContext.getString(R.string.sp_refrigerant_writer));
        row.createCell(3).setCellValue(mContext.getString(R.string.sp_refrigerant_date));

        row = sheet.createRow(5);
        row.createCell(0).setCellValue(data.getInstallSiteName());
        row.createCell(1).setCellValue(data.getModel());
        row.createCell(2).setCellValue(data.getWriter());
        row.createCell(3).setCellValue(data.getDate());

        row = sheet.createRow(7);
        row.createCell(0).setCellValue(mContext.getString(R.string.xml_title_pipe));
        row.createCell(1).setCellValue(mContext.getString(R.string.xml_title_length));
        row.createCell(2).setCellValue(mContext.getString(R.string.xml_title_liquid));

        // Pipe rows start right under the header in row 7. With 3 pipes they fill rows 8 to 10 and
        // row_idx ends at 11. The blank skip makes it 12, so the indoor-unit banner lands in row
        // 12.
        int row_idx = 8;

        int count = data.getRefrigerantPipeList().size();
        for(int i = 0; i < count; i++){
            row = sheet.createRow(row_idx++);
            row.createCell(0).setCellValue(data.getRefrigerantPipeList().get(i).getPipe());
            // Length and refrigerant amounts are written as text with "m" and "kg" appended, not
            // as numeric cells.
            row.createCell(1).setCellValue(data.getRefrigerantPipeList().get(i).getLength()+"m");
            row.createCell(2).setCellValue(data.getRefrigerantPipeList().get(i).getRefrigerant()+"kg");
        }

        // leave one blank row after the pipe list
        row_idx++;

        row = sheet.createRow(row_idx++);
        row.createCell(0).setCellValue("------"+mContext.getString(R.string.indoor_unit_add)+"------");

        ArrayList<RefrigerantUnitData> units = data.getSelectedRefrigerantUnitDataList();

        count = units.size();

        // With no units, an empty row is written under the banner, so in the 3-pipe example the
        // sum label falls in row 14.
        if(count == 0){
            row = sheet.createRow(row_idx++);
            row.createCell(0).setCellValue("");
        }

        // Each unit takes a model row, a column-label row, one row per checked capacity, and a
        // trailing empty row.
        for(int i = 0; i<count; i++){
            row = sheet.createRow(row_idx++);
            row.createCell(0).setCellValue(mContext.getString(R.string.sp_refrigerant_model));
            row.createCell(1).setCellValue(units.get(i).iduName);
            row = sheet.createRow(row_idx++);
            row.createCell(0).setCellValue(mContext.getString(R.string.sp_refrigerant_kw));
            row.createCell(1).setCellValue(mContext.getString(R.string.simulation_result_table_qty));

            Log.i(TAG,"iduName = "+units.get(i).iduName);
            Log.i(TAG, "=======================================================================");

            // checkList and indoorCountList are read with the same index as capacityList, so they
            // must be at least as long; unchecked capacities produce no row.
            for (int j = 0; j < units.get(i).capacityList.size(); j++) {
                if (units.get(i).checkList.get(j)) {
                    row = sheet.createRow(row_idx++);
                    row.createCell(0).setCellValue(units.get(i).capacityList.get(j) + (units.get(i).isERV ? "(CMH)" : "(kBtu/h)"));
                    // The indoor count is written as a numeric cell, unlike the text cells around
                    // it.
                    row.createCell(1).setCellValue(units.get(i).indoorCountList.get(j).intValue());

                    Log.i(TAG, "capacityList :: " + String.valueOf(units.get(i).capacityList.get(j)));
                    Log.i(TAG, "Indoor Count :: " + String.valueOf(units.get(i).indoorCountList.get(j)));
                }
            }
            row = sheet.createRow(row_idx++);
            row.createCell(0).setCellValue("");
        }
        row = sheet.createRow(row_idx++);
        row.createCell(0).setCellValue("[ "+mContext.getString(R.string.xml_title_sum)+" ]");
        row = sheet.createRow(row_idx++);
        // The totals are formatted in the default locale. For example, a sum of 2.5 becomes
        // "2.500kg" and a length of 12.34 becomes "12.3m".
        row.createCell(0).setCellValue(String.format("%.3f",data.getRefrigerantSum())+"kg");
        row = sheet.createRow(row_idx++);
        row.createCell(0).setCellValue("[ "+mContext.getString(R.string.xml_title_total_length)+" ]");
        row = sheet.createRow(row_idx++);
        row.createCell(0).setCellValue(String.format("%.1f",data.getPipeLengthSum())+"m");


        // The parts are joined with underscores, e.g. "R32_Site_ModelX_Writer.xls"; a null field
        // shows up as "null" in the name through string concatenation.
        String fileName = data.getRefrigerantType()+"_"+ data.getInstallSiteName() + "_" + data.getModel() + "_" + data.getWriter() + ".xls";
        String url = KeyString.REFRIGERANT_REPORT;
        // The adjusted name is used for both the save path and the path passed to
        // ApplicationLinkage, so both refer to the same file.
        fileName = FileUtil.getUniqueFileName(url, fileName);
        File savepath = new File(url + "/" + fileName);
        FileOutputStream os = null;

        // Write errors are printed and shown as a save failure. The path is handed to
        // ApplicationLinkage only after a successful write.
        try {
            os = new FileOutputStream(savepath);
            wb.write(os);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, R.string.pop_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.pop_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }finally {
            // This runs on the early returns too, so the workbook and any opened stream are closed
            // whether or not the write succeeded.
            try{
                wb.close();

                if(os != null){
                    os.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        ApplicationLinkage linkage = new ApplicationLinkage(mContext);
        linkage.startActivity(url+"/"+fileName);

    }

}
