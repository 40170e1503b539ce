/*
 * Static file helpers that catch their own exceptions and signal failure with empty arrays, false
 * or null instead of throwing. Reads copy through a 512-byte buffer into a byte array. Writes
 * either append UTF-8 text or overwrite raw bytes. main re-encodes a folder of files from GB2312
 * to UTF-8.
 */
package com.lansanix.common.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {
    public static void writeFile(String file, String conent) {
        BufferedWriter out = null;
        try {
            // The true flag appends, so repeated calls add to the end of an existing file.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            out.write(conent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {

                }
            }
        }
    }

    public static byte[] readByteInStream(InputStream inputStream) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        try {
            byte temp[] = new byte[512];
            int size = inputStream.read(temp);
            // The loop stops when read returns 0 or -1. A full 512-byte read writes the whole
            // buffer; a shorter one writes its first size bytes. A failure midway returns the
            // bytes gathered so far, and a null stream gives an empty array.
            while (size > 0) {
                if (size < 512) {
                    bout.write(temp, 0, size);
                } else {
                    bout.write(temp);
                }
                size = inputStream.read(temp);
            }
        } catch (Exception e) {

        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e3) {

            }
        }
        return bout.toByteArray();
    }

    /**
     * A missing or unreadable file gives an empty array, not null.
     */
    public static byte[] readFile(String file) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        InputStream in = null;
        try {

            byte temp[] = new byte[512];
            in = new FileInputStream(file);
            int size = in.read(temp);
            while (size > 0) {
                if (size < 512) {
                    bout.write(temp, 0, size);
                } else {
                    bout.write(temp);
                }
                size = in.read(temp);
            }
        } catch (Exception e) {

        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e3) {

            }
        }
        return bout.toByteArray();
    }


    public static void saveFile(String fn, byte[] data) {
        OutputStream out = null;
        try {
            // Replaces any existing file content.
            out = new FileOutputStream(fn);
            out.write(data);
        } catch (Exception e) {
        }
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    public static String getCode(String fn) {
        File file = new File(fn);
        // A short or missing file leaves trailing bytes at 0, which gives "gb2312".
        byte b[] = new byte[3];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            in.read(b);
            in.close();
        } catch (Exception e) {

        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        System.out.println((int) b[0] + "," + (int) b[1] + "," + (int) b[2] + ">>" + new String(b));
        // Bytes are signed, so 0xEF reads as -17, which equals the int 0xFFFFFFEF after promotion.
        // EF BB BF is the UTF-8 byte-order mark.
        if (b[0] == 0xFFFFFFEF && b[1] == 0xFFFFFFBB && b[2] == 0xFFFFFFBF) {
            return "utf-8";
        } else {
            return "gb2312";
        }
    }

    public static boolean checkFileExit(String fn) {
        boolean isExit = false;
        try {
            File f = new File(fn);
            // Also true for directories.
            if (f.exists()) {
                isExit = true;
            }
        } catch (Exception e) {
        }
        return isExit;
    }

    public static boolean mkdirs(String fnpath) {
        boolean bool = false;
        try {
            File f = new File(fnpath);
            // File.mkdirs returns false when the folder already exists, so false does not always
            // mean failure.
            bool = f.mkdirs();
        } catch (Exception e) {
        }
        return bool;
    }

    public static boolean delFiles(String fn) {
        boolean bool = false;
        try {
            File f = new File(fn);
            // File.delete removes only a file or an empty directory.
            bool = f.delete();
        } catch (Exception e) {
        }
        return bool;
    }

    public static String[] list(String fn) {
        String relist[] = null;
        try {
            File f = new File(fn);
            // Null when the path is not a directory.
            relist = f.list();
        } catch (Exception e) {
        }
        return relist;
    }

    public static void main(String[] args) {
        String fp = "D:\\workspace\\newSdkServer\\src\\com\\ym\\sdk\\util\\";
        String fp1 = "D:\\workspace\\newSdkServer\\src\\com\\ym\\sdk\\util1\\";
        String fns[];
        File f = new File(fp);
        fns = f.list();
        f = new File(fp1);
        f.mkdir();
        // Each file is decoded as GB2312 and saved as UTF-8 bytes under the same name in the
        // second folder.
        for (String fn : fns) {
            byte[] b = readFile(fp + fn);
            try {
                String str = new String(b, "gb2312");
                byte[] new1 = str.getBytes("utf-8");
                saveFile(fp1 + fn, new1);
            } catch (Exception e) {

            }
        }
    }
}
