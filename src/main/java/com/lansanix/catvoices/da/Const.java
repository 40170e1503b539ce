/*
 * Holds the key names used to look up ad settings through DyStar. It also builds two service
 * addresses from stored pieces: each piece is Base64-decoded, XORed byte by byte, and read as
 * UTF-8. Any failure in that decoding yields an empty string.
 */
package com.lansanix.catvoices.da;

import android.util.Base64;

public class Const {
    public final static String INS_CODE = "ins_code";
    public final static String INS_MG_JG = "ins_mg_jg";
    public final static String INS_SJ = "ins_sj";
    public final static String INS_WIDTH = "ins_width";//广告尺寸
    public final static String INS_HEIGTH = "ins_heigth";
    public final static String BANN_CODE = "bann_code";
    public final static String BANNER_WIDTH = "banner_width";//Banner广告参考尺寸
    public final static String BANNER_HEIGTH = "banner_heigth";
    public final static String APP_ID = "app_id";
    public final static String IS_AD = "is_ad";

    public final static String APP_NAME="app_name";
    public final static String VIDEO_CODE="video_code";
    public final static String KP_CODE="kp_code";
    public final static String VIDEO_NAME="video_name";
    public final static String VIDEO_JB="video_jb";

    /**
     * Encoded fragments; getApi joins all three, while getLogApi uses the first two plus a fixed
     * path.
     */
    private static final String apiPrefix =  "3sLCxoyZmdLXxt8=";
    private static final String apiMiddle =  "mNvbwd/Y0tnBmNXZ24yOjo6O";
    private static final String apiSuffix =  "mdfS39jfwpk=";

    public static String getApi()
    {
        try {
            String reurl = new String(xorDecode(Base64.decode(apiPrefix,Base64.DEFAULT)),"utf-8");
            reurl += new String(xorDecode(Base64.decode(apiMiddle,Base64.DEFAULT)),"utf-8");
            reurl += new String(xorDecode(Base64.decode(apiSuffix,Base64.DEFAULT)),"utf-8");
            Util.d("use url:"+reurl);
            return reurl;
        }catch (Exception ex)
        {}
        // Reached when decoding throws; callers get "" rather than an exception.
        return "";
    }

    public static String getLogApi()
    {
        try {
            String reurl = new String(xorDecode(Base64.decode(apiPrefix,Base64.DEFAULT)),"utf-8");
            // sj is 0 to 4. A value of 1 to 4 is appended as a digit between the first two pieces,
            // and 0 appends nothing; for example, a random value of 0.5 gives 2, so "2" is
            // inserted.
            int sj=(int)(Math.random()*5);
            if(sj>0 && sj<5)
                reurl+=sj;
            reurl += new String(xorDecode(Base64.decode(apiMiddle,Base64.DEFAULT)),"utf-8");
            reurl+="/scup/";
            Util.d("use url:"+reurl);
            return reurl;
        }catch (Exception ex)
        {}
        return "";
    }



    private static final int xorKey = 991; // 异或密钥

    /**
     * Works in place: each byte is XORed with Util.ac() and then with xorKey, and the same array
     * is returned. Only the low eight bits of each XOR survive the byte cast.
     */
    private static byte[] xorDecode(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (b[i] ^ Util.ac());
            b[i] = (byte) (b[i] ^ xorKey);
        }
        return b;
    }

    /**
     * Applies the same two XORs in reverse order, which undoes xorDecode when Util.ac() gives the
     * same value on each call.
     */
    private static byte[] getMje(byte[] b)
    {
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (b[i] ^ xorKey);
            b[i] = (byte) (b[i] ^ Util.ac());
        }
        return b;
    }
}
