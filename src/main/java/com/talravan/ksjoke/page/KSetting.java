/*
 * Settings page: onCreate binds each button and its status label to one click handler, onResume
 * loads stored preferences into the labels and the static Theme settings, and onPause writes back
 * the typed user name and address. The brightness, font size and theme dialogs receive this page
 * as their status callback. KActivityResult runs onPause and then onResume, so edits are kept and
 * labels refresh whenever a dialog reports back. Stored preferences read through SaveData and the
 * static Theme values are the state this page shares with the rest of the program.
 */
package com.talravan.ksjoke.page;

import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.page.AbsPage;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Dialog.AboutDialog;
import com.talravan.ksjoke.Dialog.FontSizeDialog;
import com.talravan.ksjoke.Dialog.ResumeFavoriteDialog;
import com.talravan.ksjoke.Dialog.SeekDialog;
import com.talravan.ksjoke.Dialog.ThemeDialog;
import com.talravan.ksjoke.Interface.KActivityStatus;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;
import com.talravan.ksjoke.util.Theme;

import java.util.Random;

public class KSetting extends AbsPage implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,KActivityStatus{
	public KSetting(Activity context) {
		super(context);
	}
	/**
	 * These are fields because onPause and onResume read and fill them after onCreate has found
	 * them.
	 */
	private EditText etUserName,etAddress;
	/**
	 * Status labels that onResume refreshes; each one also opens the same dialog as its button.
	 */
	private TextView tvSetFontSize,tvSetDrawMode,tvSetDiaplay,tvSetToolsStatus;
	@Override
	public void onCreate() {
		super.onCreate();
		setContentView(R.layout.kjokesetting);
		KCommand.SetSensor(m_act);
		KCommand.SetScreenBrightness(m_act);	
		Button btSetFontSize = (Button)findViewById(R.id.btSetFontSize);
		CheckBox cbSetSensor = (CheckBox)findViewById(R.id.cbSetSensor);
		// The checkbox shows the stored AutoSensor flag, or false when none is saved. Its listener
		// is attached only further down, so this setChecked does not write the preference back.
		boolean autosensor=SaveData.readPreferencesBoolean(m_act,"AutoSensor",false);
		cbSetSensor.setChecked(autosensor);
		Button btSetDisplay = (Button)findViewById(R.id.btSetDisplay);
		Button btSetDrawMode = (Button)findViewById(R.id.btSetDrawMode);
		Button btSetToolsVisible = (Button)findViewById(R.id.btSetToolsVisible);
		Button btSetImport = (Button)findViewById(R.id.btSetImport);
		Button btSetResumeFavorite=(Button)findViewById(R.id.btSetResumeFavorite);
		etUserName=(EditText)findViewById(R.id.etUserName);
		etAddress=(EditText)findViewById(R.id.etAddress);
		tvSetDiaplay=(TextView)findViewById(R.id.tvSetDiaplay);
		tvSetFontSize=(TextView)findViewById(R.id.tvSetFontSize);
		tvSetDrawMode=(TextView)findViewById(R.id.tvSetDrawMode);
		tvSetToolsStatus=(TextView)findViewById(R.id.tvSetToolsStatus);
		View temp=findViewById(R.id.btSetAboutTitle);
		temp.setOnClickListener(this);
		temp=findViewById(R.id.btSetCommentScore);
		temp.setOnClickListener(this);
        tvSetDiaplay.setOnClickListener(this);
        tvSetFontSize.setOnClickListener(this);
        tvSetDrawMode.setOnClickListener(this);
        tvSetToolsStatus.setOnClickListener(this);
        
		btSetDrawMode.setOnClickListener(this);
		btSetFontSize.setOnClickListener(this);
		cbSetSensor.setOnCheckedChangeListener(this);
		btSetDisplay.setOnClickListener(this);
		btSetToolsVisible.setOnClickListener(this);
		btSetImport.setOnClickListener(this);
		btSetResumeFavorite.setOnClickListener(this);
		
	}
	@Override
	public void onPause(){
		super.onPause();
		// Only non-empty fields are saved, so clearing a field leaves the previously stored value
		// in place.
		if(etUserName.getText().length()>0)
		SaveData.writePreferencesString(m_act, "UserName", etUserName.getText().toString());
		if(etAddress.getText().length()>0)
		SaveData.writePreferencesString(m_act, "Address", etAddress.getText().toString());
	}
	@Override
	public void onResume(){
		super.onResume();
		// Brightness is stored in tenths: the default 5 shows as 50%, and a stored 8 shows as 80%.
		int value=SaveData.readPreferencesInt(m_act, "ScreenBrightValue", 5);
        tvSetDiaplay.setText("亮度为"+value*10+"%");
        int fontSize=SaveData.readPreferencesInt(m_act, "HCFontSize", 16);
        tvSetFontSize.setText("字体大小为"+fontSize+"pt");
        // A missing theme (-1) becomes mode 1 and is saved, so later reads find a stored value.
        int thememode=SaveData.readPreferencesInt(m_act, "ThemeMode", -1);
        if(thememode==-1){
        	thememode=1;
        	SaveData.writePreferencesInt(m_act, "ThemeMode", thememode);
        }
        Theme.setThemeMode(thememode);
        Theme.setTextFontSize(fontSize);
        String[] arr=getResources().getStringArray(R.array.select_dialog_ThemeMode);
        // The theme mode indexes the ThemeMode string array directly, so the stored mode must stay
        // within that array's bounds.
        tvSetDrawMode.setText("当前为"+arr[Theme.getThemeMode()]+"模式");
        String UserName=SaveData.readPreferencesString(m_act, "UserName");
        // With no stored name, one is built from the device model plus a random number from 0 to
        // 8999, such as MODEL@4271, and saved so it stays the same later.
        if(UserName.equals("")){
        	UserName=Build.MODEL+"@"+new Random().nextInt(9000);
        	SaveData.writePreferencesString(m_act, "UserName", UserName);
        }
        String Address=SaveData.readPreferencesString(m_act, "Address");
        etUserName.setText(UserName);
        etAddress.setText(Address);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Each button and its status label share a case, so tapping either one opens the same
		// dialog with this page as the result callback.
		case R.id.btSetDisplay:case R.id.tvSetDiaplay:
            new SeekDialog().ShowDialog(m_act,this);
            break;
		case R.id.btSetFontSize:case R.id.tvSetFontSize:
			new FontSizeDialog().ShowDialog(m_act,this,false);
	        break;
		case R.id.btSetDrawMode:case R.id.tvSetDrawMode:
			new ThemeDialog().ShowDialog(m_act,this);
			break;
		case R.id.btSetCommentScore:
			T.DetailsIntent(m_act);
			break;
		case R.id.btSetResumeFavorite:
			// Restoring favorites needs the SD card; without one, only a toast is shown.
			if(T.checkSDCard())
			ResumeFavoriteDialog.showdialog(m_act,"您确定要恢复到初始状态吗？");
			else
			Toast.makeText(m_act,"未找到SD卡,请插入SD卡后使用",Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSetAboutTitle:
			new AboutDialog().showDialog(m_act);
			 break;
		// These three ids are registered for clicks, but their cases do nothing.
		case R.id.tvSetToolsStatus:break;
		case R.id.btSetToolsVisible:break;
	    case R.id.btSetImport:break;
		}
	}
	@Override
	public boolean backKey() {
		return false;
	}
	@Override
	public void clear() {
	} 
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		// Only the sensor checkbox is handled, and it saves its new state at once rather than
		// waiting for onPause.
		case R.id.cbSetSensor:
			SaveData.writePreferencesBoolean(m_act, "AutoSensor", isChecked);
			break;
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * The arguments are ignored. Any dialog result keeps the typed name and address as leaving
	 * the page does, then reloads every setting and reapplies the theme and font size.
	 */
	@Override
	public boolean KActivityResult(int cmd, int msg, int arg1, String arg2) {
		onPause();
		onResume();
		return true;
	}
}
