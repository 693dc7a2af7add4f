/*
 * Shows a title-less dialog with a title label, one text field and OK and Cancel buttons, all
 * taken from the dialog_text layout. The constructor sets the layout before initView looks the
 * views up, so every later setter works on existing widgets. Callers set the title and listeners,
 * may clear the field with init, then read getContent.
 */
package com.velberia.commui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talravan.joke10.R;

public class EditTextDialog extends Dialog {

	private Context context = null;
	private TextView tvTitle = null;
	private EditText etContent = null;
	private Button btnOk = null;
	private Button btnCancel = null;

	public EditTextDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_text);

		this.context = context;

		initView();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.dt_title);
		etContent = (EditText) findViewById(R.id.dt_edit);
		btnOk = (Button) findViewById(R.id.dt_ok);
		btnCancel = (Button) findViewById(R.id.dt_cancel);
	}

	public void setCustomTitle(String content) {
		// The label shows the argument plus a long fixed run of trailing spaces.
		tvTitle.setText(content + "                                                                                                                                             ");
	}

	public void setCustomTitle(int res) {
		setCustomTitle(context.getResources().getString(res));
	}

	public String getContent() {
		return etContent.getText().toString();
	}

	public void init() {
		etContent.setText("");
	}

	public void setLines(int values) {
		etContent.setLines(values);
		etContent.setMaxLines(values);
	}

	public void setBtnOkListener(View.OnClickListener listener) {
		btnOk.setOnClickListener(listener);
	}
	
	public void setBtnCancelListener(View.OnClickListener listener) {
		btnCancel.setOnClickListener(listener);
	}
}
