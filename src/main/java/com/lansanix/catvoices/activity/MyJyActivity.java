/*
 * Takes a suggestion typed into a text box and acknowledges it with a toast.
 */
package com.lansanix.catvoices.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lansanix.catvoice.R;

public class MyJyActivity extends Activity{
	private EditText adjest_your_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_proposal);
		   adjest_your_data=findViewById(R.id.adjest_your_data);
	}
	public void onClickSave(View v)
	{
		try{
			// Only the length of the text is checked. Empty input shows a prompt and keeps the
			// screen open; anything else shows adjest_result and closes the screen, and any
			// exception is swallowed.
			if(adjest_your_data.getText().toString().length()<=0)
			{
				Toast.makeText(this, "请输入您的建议，或返回!", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(this, getString(R.string.adjest_result), Toast.LENGTH_LONG).show();
			finish();
		}catch(Exception ee){}
	}
}
