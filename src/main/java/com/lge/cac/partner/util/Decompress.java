/*
 * Extracts zip archives into a target folder and deletes folder trees. Both constructors create
 * the target folder before anything else. unZip streams entries through Commons Compress, while
 * unZipCSV uses java.util.zip and copies each entry through unzipCSVEntry. Both pass every entry
 * name through resolveEntry, which throws when its canonical path falls outside the target. unZip
 * records the last written file's name for getUnZipFileName.
 */
package com.lge.cac.partner.util;

import android.content.Context;

import com.lge.cac.partner.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class Decompress {

    private String mZipFile;
    private String mLocation;
    private Context mContext;
    private String mUnZipFileName;

    /**
     * Used by unzipCSVEntry and unzipEntry; unzipFile allocates its own 8192-byte buffer.
     */
    private static final int BUFFER_SIZE = 2048;

    public Decompress(String zipFile, String location) {
        mZipFile = zipFile;
        mLocation = location;

        // With an empty suffix, dirChecker creates mLocation itself, parents included, when it is
        // not already a directory.
        dirChecker("");
    }

    public Decompress(String zipFile, String location, Context context) {
        mZipFile = zipFile;
        mLocation = location;
        mContext = context;

        dirChecker("");
    }

    public void unZip() throws IOException {
        File zipFile = new File(mZipFile);
        File baseFile = new File(mLocation);
        unzipFile(zipFile, baseFile);
    }

    private void unzipFile(File inputFile, File baseDir) throws IOException {
        // set buffer size
        byte[] buffer = new byte[8192];

        // create input stream
        InputStream zipFileIS = new FileInputStream(inputFile);
        ZipArchiveInputStream zipArchiveIS = null;

        FileOutputStream fosFile = null;
        // list an archive file entries
        try {
            // The third argument makes the stream take entry names from Unicode extra fields when
            // an entry carries them.
            zipArchiveIS = new ZipArchiveInputStream(zipFileIS, null, true);
            // The update step resets fosFile to null after each entry, so the finally block only
            // closes a stream left open by an exception in the middle of a copy.
            for (ArchiveEntry entry; (entry = zipArchiveIS.getNextEntry()) != null; fosFile = null) {
                // A rejected name throws before anything is written for that entry, which ends the
                // whole extraction; entries written earlier stay on disk.
                File destination = resolveEntry(baseDir, entry.getName());
                Log.d("Decompress", "file  : " + destination.getName());
                if (entry.isDirectory())
                    destination.mkdirs();
                else {
                    // The parent is created first because an archive may list a file without an
                    // earlier directory entry for its folder.
                    destination.getParentFile().mkdirs(); // Ensure folder is
                    // created
                    fosFile = new FileOutputStream(destination);
                    // Overwritten for each regular file, so after unZip this holds the last file's
                    // name, and it stays null if the archive had no files.
                    mUnZipFileName = destination.getName();

                    int size;
                    // read returns only the current entry's bytes and -1 at that entry's end, so
                    // each loop copies exactly one file.
                    while ((size = zipArchiveIS.read(buffer, 0, buffer.length)) != -1) {
                        fosFile.write(buffer, 0, size);
                    }
                    fosFile.close();
                }
            }
        } finally {
            try {
                if (zipArchiveIS != null)
                    zipArchiveIS.close();
                zipFileIS.close();
                if (fosFile != null)
                    fosFile.close();
            } catch (Exception e) {
                com.lge.cac.partner.log.Log.e("Decompress", "Exception", e);
            }
        }
    }

    /**
     * The result of delete is ignored, so a missing file passes without error.
     */
    public static void fileDelete(String filePath) {
        File file = new File(filePath);
        file.delete();
    }

    /**
     * Every exception in the loop, including a rejection from resolveEntry, is caught and logged
     * here rather than thrown, so the caller cannot tell a partial extraction from a complete one.
     */
    public void unZipCSV() throws IOException {
        InputStream is = null;
        ZipInputStream zis = null;
        ZipEntry ze = null;
        try {
            String filename;
            is = new FileInputStream(mZipFile);
            zis = new ZipInputStream(is);
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                Log.v("Decompress", "Unzipping " + ze.getName());
                if (ze.isDirectory()) {
                    // For directory entries, resolveEntry runs only for its check. dirChecker then
                    // joins mLocation and the name as plain strings, so mLocation needs a trailing
                    // separator; "/a/b" with "x/" makes "/a/bx/".
                    resolveEntry(new File(mLocation), filename);
                    dirChecker(filename);
                } else {
                    // Parent folders are not created on this path, so a file's folder must already
                    // exist or come as an earlier directory entry; otherwise opening the output
                    // throws and the catch above ends extraction.
                    File unZip = resolveEntry(new File(mLocation), filename);
                    unzipCSVEntry(zis, unZip);
                    zis.closeEntry();
                }
            }
        } catch (Exception e) {
            com.lge.cac.partner.log.Log.e("Decompress", "Exception", e);
        } finally {
            if (zis != null)
                zis.close();
            if (is != null)
                zis.close();
        }
    }

    /**
     * Copies only the current entry, stopping at its -1. It closes just the output, because the
     * caller still owns the archive stream and calls closeEntry afterwards.
     */
    protected File unzipCSVEntry(ZipInputStream zipFile, File outputFile) throws Exception {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(outputFile);

            byte[] buffer = new byte[BUFFER_SIZE];
            int size = 0;

            while ((size = zipFile.read(buffer)) != -1)
                fos.write(buffer, 0, size);

        } finally {
            if (fos != null)
                fos.close();
        }

        return outputFile;

    }

    /**
     * Canonical paths resolve ".." and symbolic links. With base /data/x and name "../y", destPath
     * is /data/y, so the check throws. Appending the separator keeps /data/xy from passing as if
     * it were inside /data/x. The returned File is the uncanonicalised one.
     */
    private static File resolveEntry(File baseDir, String name) throws IOException {
        File destination = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String destPath = destination.getCanonicalPath();
        if (!destPath.equals(basePath) && !destPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return destination;
    }

    /**
     * Joins mLocation and dir by string concatenation, not as path components, and ignores the
     * result of mkdirs.
     */
    private void dirChecker(String dir) {
        File f = new File(mLocation + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }

    }

    /**
     * Renames the target to its name plus "_" (for example /a/img becomes /a/img_) and then
     * empties and removes the renamed folder. Each recursive call renames its subfolder the same
     * way. If the rename fails, for example because the target is missing, listFiles on the new
     * path returns null and nothing is deleted.
     */
    public void deleteDir(String target) {
        File Fpath = new File(target);
        File FOldImgPath = new File(Fpath.getAbsolutePath() + "_");
        Fpath.renameTo(FOldImgPath);
        File[] files = FOldImgPath.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
        FOldImgPath.delete();
    }

    public String getUnZipFileName() {
        return mUnZipFileName;
    }

    /**
     * Performs the same copy as unzipCSVEntry for any InputStream, closing only the output file.
     */
    protected File unzipEntry(InputStream zipFile, File outputFile) throws Exception {

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(outputFile);

            byte[] buffer = new byte[BUFFER_SIZE];
            int size = 0;

            while ((size = zipFile.read(buffer)) != -1)
                fos.write(buffer, 0, size);

        } finally {
            if (fos != null)
                fos.close();
        }

        return outputFile;
    }

}
