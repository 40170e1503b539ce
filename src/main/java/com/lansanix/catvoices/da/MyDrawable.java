/*
 * Finds resources by name at run time. It parses an XML drawable from assets and resolves
 * drawable, layout, style and view ids through getIdentifier.
 */
package com.lansanix.catvoices.da;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class MyDrawable {
    /**
     * Returns null if the asset is missing or not a valid drawable; try-with-resources closes the
     * stream either way.
     */
    public static Drawable getMyLoadDrable(Context context,String xmlName){
        try (InputStream inputStream = context.getAssets().open(xmlName)) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            return Drawable.createFromXml(context.getResources(), xmlPullParser);
        }catch (Exception e){}
        return null;
    }

    /**
     * 根据图片名字获取R文件中的ID
     */
    public static int getResourceId(Context context,String imageName){
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0.
        return context.getResources().getIdentifier(imageName, "drawable",
                context.getPackageName());
    }
    public static int getLayoutId(Context context,String imageName){
        return context.getResources().getIdentifier(imageName, "layout",
                context.getPackageName());
    }
    public static int getStyleId(Context context,String styleName){
        return context.getResources().getIdentifier(styleName, "style",
                context.getPackageName());
    }
    public static int getId(Context context,String imageName){
        return context.getResources().getIdentifier(imageName, "id", context.getPackageName());
    }

}
