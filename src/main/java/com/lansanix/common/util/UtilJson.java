/*
 * Reads and writes org.json values without ever throwing: each helper catches all exceptions and
 * falls back to null, an empty string, zero, false, an empty array or a caller-supplied default.
 * The numeric getters parse the value's text, so numbers and numeric strings both work. One
 * getString overload reads from the JSONObject that CacheManager returns for a session key, and
 * another walks object, array, element and key in a single call.
 */
package com.lansanix.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

/*
*	JSON取值工具类，出错时返回默认值
*/

public class UtilJson
{
	public static void put(JSONObject json,String keyName,Object val)
	{
		// A null json or a value that put rejects is silently ignored, so the caller cannot tell
		// whether the put happened.
		try{json.put(keyName,val);}catch(Exception e){}
	}
	
	public static Object get(JSONObject json,String keyName)
	{
		try
		{
			if(json.has(keyName))return json.get(keyName);
		}
		catch(Exception e){}
		return null;
	}
	public static JSONObject parseJSONObject(String jsonStr)
    {
    	try { return new JSONObject(jsonStr); }
		catch (Exception e)
		{
			return null;
		}
    }

	public static long getLong(JSONObject json, String keyName, long def_val)
	{
		if(json==null)	return def_val;
		try
		{
			// Going through toString accepts 42 and "42" alike, but 1.5 becomes "1.5", which
			// parseLong rejects, so def_val is returned.
			if(json.has(keyName))return Long.parseLong(json.get(keyName).toString());
		}
		catch(Exception e){}
		return def_val;
	}

	public static int getInt(JSONObject json, String keyname)
	{
		return getInt(json,keyname,0);
	}
	public static int getInt(JSONObject json,String keyname,int def_val)
	{
		if(json==null)return def_val;
		try
		{
			if(json.has(keyname))return Integer.parseInt(json.get(keyname).toString());
		}
		catch(Exception e){}
		return def_val;
	}
	
	public static String getString(JSONObject json,String keyname)
	{
		if(json==null)return "";
		try
		{
			if(json.has(keyname))return json.getString(keyname);
		}
		catch(Exception e){}
		return "";
	}
	
	public static String getString(JSONObject json,String keyname,String def_val)
	{
		if(json==null)return def_val;
		try
		{
			if(json.has(keyname))return json.getString(keyname);
		}
		catch(Exception e){}
		return def_val;		
	}
	
	public static boolean getBoolean(JSONObject json,String keyname)
	{
		if(json==null)return false;
		try
		{
			if(json.has(keyname))return json.getBoolean(keyname);
		}
		catch(Exception e){}
		return false;
	}
	
	public static JSONArray getJSONArray(JSONObject json,String keyname)
	{
		if(json==null)return new JSONArray();
		try
		{
			// A null json, a missing key or a non-array value all give a fresh empty array, so
			// callers can loop over the result without checking for null.
			if(json.has(keyname))return json.getJSONArray(keyname);
		}
		catch(Exception e){}
		return new JSONArray();
	}
	
	public static JSONObject getJson(JSONArray array,int index)
	{
		if(array==null || array.length()<=0)return null;
		try
		{
			return array.getJSONObject(index);
		}
		catch(Exception e){}
		return null;
	}
	
	public static String getString(String sessionKeyname,String keyname)
	{
		if(sessionKeyname==null || sessionKeyname.equals(""))return "";
		if(keyname==null || keyname.equals(""))return "";
		return UtilJson.getString(CacheManager.get().getSession(sessionKeyname),keyname);
	}
	
	public static String getString(JSONObject json,String arrayKey,int index,String keyname,String defval)
	{
		try
		{
			JSONArray arrayJson=json.getJSONArray(arrayKey);
			JSONObject theJson=arrayJson.getJSONObject(index);
			String val=theJson.getString(keyname);
			// A broken link anywhere in the chain, including a null json, is caught below, and an
			// empty string value also falls back to defval.
			return (val==null || val.equals(""))?defval:val;
		}
		catch(Exception e){}
		return defval;
	}
}
