/*
 * Numeric status codes passed to DyStar.upmsg as strings. BlsBean sends 1001 after a banner
 * renders, 1002 on lookup, load or render failures, and 1003 when no ad manager exists.
 */
package com.lansanix.catvoices.da;

public class ConstCode {

    //广告相关码
    public final static int CODE_1001 = 1001;
    public final static int CODE_1002 = 1002;
    public final static int CODE_1003 = 1003;
    public final static int CODE_1004 = 1004;

    public final static int CODE_2001 = 2001;
    public final static int CODE_2002 = 2002;
    public final static int CODE_2003 = 2003;

    public final static int CODE_3001 = 3001;


    public final static int CODE_4001 = 4001;
    public final static int CODE_4002 = 4002;
    public final static int CODE_4003 = 4003;


    public final static int CODE_5001 = 5001;
    public final static int CODE_5002 = 5002;
    public final static int CODE_5003 = 5003;
    public final static int CODE_5004 = 5004;
    public final static int CODE_5000 = 5000;


}
