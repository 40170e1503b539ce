/*
 * Prints messages to standard output with a "test>>" prefix.
 */
package com.lansanix.catvoices.da;

public class MyLog {

    public static void log(String msg){
        System.out.println("test>>"+msg);
    }

}
