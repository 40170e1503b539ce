/*
 * Loads drawables from XML files in the app's assets. Also looks up resource ids by name at
 * runtime in the app's own package, for the drawable, layout, style, id and mipmap types.
 */
package com.lansanix.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class MyDrawable {
    /**
     * Parses a drawable XML from assets; returns null on any failure. The stream is closed either
     * way.
     */
    public static Drawable getMyLoadDrable(Context context,String xmlName){
        try (InputStream in = context.getAssets().open(xmlName)) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(in, "utf-8");
            return Drawable.createFromXml(context.getResources(), xmlPullParser);
        } catch (Exception e) {}
        return null;
    }

    /**
     * getIdentifier returns 0 when the package has no resource of that name and type. The same
     * holds for each lookup below.
     */
    public static int getResourceId(Context mContext, String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable",mContext.getPackageName());
    }
    public static int getLayoutId(Context mContext, String imageName) {
        return mContext.getResources().getIdentifier(imageName, "layout",mContext.getPackageName());
    }
    public static int getStyleId(Context mContext, String styleName) {
        return mContext.getResources().getIdentifier(styleName, "style", mContext.getPackageName());
    }
    public static int getId(Context mContext, String imageName) {
        return mContext.getResources().getIdentifier(imageName, "id",mContext.getPackageName());
    }
    public static int getMipmapId(Context mContext, String imageName) {
        return mContext.getResources().getIdentifier(imageName, "mipmap", mContext.getPackageName());
    }
}
