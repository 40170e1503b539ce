/*
 * Completion callbacks for a video ad: finished versus closed early.
 */
package com.lansanix.catvoices.da;

public interface AdVideoInter {
    //关闭广告，未完成关闭
    public void close();
    //广告完成
    public void adOk();

}
