/*
 * Ends the process, or calls a named public method by reflection on a view found by id under a
 * View or an Activity.
 */
package com.lansanix.common.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Method;

public class ViewExec
{
	public static void exit()
	{
		System.out.println("Test>>exit");
		System.exit(0);
	}
	
	public static void execMethod(View view,int id,Class classT,String methodName,
			Class[] paramClasses,Object ... valObjs )
	{	
		try
		{
			Object obj=view.findViewById(id);
			// getMethod finds only public methods with exactly these parameter types. A missing
			// view, a wrong signature or an exception thrown by the method is only logged to
			// act.txt.
			Method m=classT.getMethod(methodName, paramClasses);
			m.invoke(obj, valObjs);
		}
		catch(Exception e){MyLog.log("act.txt", "execMethod错误:"+e.getMessage());}
	}
	public static void execMethod(Activity activity,int id,Class classT,String methodName,Class[] paramClasses,
			Object ... valObjs )
	{	
		try
		{
			Object obj=activity.findViewById(id);
			Method m=classT.getMethod(methodName, paramClasses);
			m.invoke(obj, valObjs);
		}
		catch(Exception e){MyLog.log("act.txt", "execMethod错误:"+e.getMessage());}
	}
}
