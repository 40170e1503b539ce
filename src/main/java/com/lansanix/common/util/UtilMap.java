/*
 * Reads typed values from a raw Map and returns the caller's default when the map is null, the key
 * is absent or the value has an unexpected type.
 */
package com.lansanix.common.util;

import java.util.Map;

public class UtilMap
{
	public static float getFloat(Map dmap,String keyname,float def_val)
	{
		if(dmap==null)return def_val;
		try
		{
			Object obj=dmap.get(keyname);
			if(obj==null)return def_val;
			if(obj instanceof Float)return (Float)obj;
			// Only Float and String values are handled, so a Double such as 2.5 fails the String
			// cast and gives def_val.
			return Float.parseFloat((String)obj);
		}
		catch(Exception e){}
		return def_val;
	}
	public static String getString(Map dmap,String keyname,String def_val)
	{
		if(dmap==null)return def_val;
		try
		{
			Object obj=dmap.get(keyname);
			if(obj==null)return def_val;
			return (String)obj;
		}
		catch(Exception e){}
		return def_val;
	}

	public static int getInt(Map dmap, String keyname, int def_val)
	{
		if(dmap==null)return def_val;
		try
		{
			Object obj=dmap.get(keyname);
			if(obj==null)return def_val;
			if(obj instanceof Integer)return (Integer)obj;
			return Integer.parseInt((String)obj);
		}
		catch(Exception e){}
		return def_val;		
	}

	public static Object get(Map dmap, String keyname)
	{
		if(dmap==null)return null;
		try
		{
			return dmap.get(keyname);
		}
		catch(Exception e){}
		return null;		
	}
}
