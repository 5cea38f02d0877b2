/*
 * Provides a keypad calculator screen whose buttons edit an arithmetic expression of digits, '.',
 * '+', '-' and '×' at the cursor, then evaluate it or hand the result back to the launching
 * screen. Every edit goes through the shared location and editable fields; location is refreshed
 * from the edit text's listener and after each click. Evaluation swaps '×' for '*', splits the
 * text into tokens with strToList, reduces them with getResult and formats the number with
 * CommonMethod. The launching screen can pass a bundle holding an earlier expression and result,
 * and checkout returns a bundle under the same keys so that screen can restore this one later.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CalculatorEditText;

import java.util.ArrayList;

/**
 * Implements the edit text's location listener so taps that move the cursor update where the
 * keypad inserts.
 */
public class Activity_Caclulator extends Activity_Base implements CalculatorEditText.OnGetLocationListener{
	@ViewInject(R.id.activity_caclulator_et)
	private CalculatorEditText activity_caclulator_et;
	@ViewInject(R.id.activity_caclulator_tv_result)
	private TextView activity_caclulator_tv_result;
	private GlobalInfo globalInfo;
	/**
	 * Set from the operand under the cursor when the point key is pressed; cleared by clear, by
	 * deleting a '.', and by any '+', '-' or '×' key.
	 */
	private boolean pointFlag = false;//小数点标志
	/**
	 * Values received from the launching screen; checkout returns these unchanged when the field
	 * is empty.
	 */
	private String caclulatorContent;
	private String caclulatorResult;
	private Bundle bundle;
	/**
	 * Insertion index for every keypad edit; it must match the cursor or inserts and deletes land
	 * in the wrong place.
	 */
	private int location = 0;
	/**
	 * Live text of the edit text, taken once in onCreate; inserting into or deleting from it
	 * changes what the field shows.
	 */
	private Editable editable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caclulator);
		ViewUtils.inject(this);
		// Requires the application class to be GlobalInfo, or this cast throws.
		globalInfo = (GlobalInfo) this.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		setActionBar();
		// Reads the same "bundle" extra that checkout puts on its result intent.
		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			caclulatorContent = bundle.getString("caclulatorContent");
			if (!TextUtils.isEmpty(caclulatorContent)) {
				activity_caclulator_et.setText(caclulatorContent);
				// Places the cursor at the end so the next key appends to the restored expression.
				activity_caclulator_et.setSelection(activity_caclulator_et.length());
			}
			caclulatorResult = bundle.getString("caclulatorResult");
			if (!TextUtils.isEmpty(caclulatorResult)) {
				activity_caclulator_tv_result.setText(caclulatorResult);
			}
		}
		activity_caclulator_et.setOnGetLocationListener(this);
		// Read after the restore so the first key press goes to the end of any restored text.
		location = activity_caclulator_et.getSelectionStart();
		editable = activity_caclulator_et.getText();
	}
	@Override
	public void onGetLocation(int location) {
		// Stores the cursor position the edit text reports, so key presses act at the caret.
		this.location = location;
	}
	@OnClick({
		R.id.activity_caclulator_tv_cleanToZero,
		R.id.activity_caclulator_tv_delete,
		R.id.activity_caclulator_tv_cheng,
		R.id.activity_caclulator_tv_jian,
		R.id.activity_caclulator_tv_1,
		R.id.activity_caclulator_tv_2,
		R.id.activity_caclulator_tv_3,
		R.id.activity_caclulator_tv_add,
		R.id.activity_caclulator_tv_4,
		R.id.activity_caclulator_tv_5,
		R.id.activity_caclulator_tv_6,
		R.id.activity_caclulator_tv_dengyu,
		R.id.activity_caclulator_tv_7,
		R.id.activity_caclulator_tv_8,
		R.id.activity_caclulator_tv_9,
		R.id.activity_caclulator_tv_0,
		R.id.activity_caclulator_tv_point,
		R.id.activity_caclulator_tv_checkout})
	private void clickEvent(View v){
		// Snapshot of the text before this click's edit; operator and point checks look at it
		// together with location.
		String content = activity_caclulator_et.getText().toString();
		switch (v.getId()) {
		case R.id.activity_caclulator_tv_cleanToZero:
			editable.clear();
			pointFlag = false;
			break;
		case R.id.activity_caclulator_tv_delete:
			if (!TextUtils.isEmpty(content)) {
				// cursor at the start: nothing to delete, keep the stored location
				if (location == 0) {
					return;
				}
				// Removes the character just before the cursor; removing a '.' frees the operand
				// to take a new point.
				String deledStr = String.valueOf(editable.charAt(location-1));
				if (".".equals(deledStr)) {
					pointFlag = false;
				}
				editable.delete(location-1, location);
			}
			break;
		case R.id.activity_caclulator_tv_cheng:
			// Operator keys do nothing on empty text. If the character before the cursor is
			// already an operator, it is replaced: "5+" followed by × gives "5×".
			if (content.length()>0 && !isOperator(content,location)) {
				editable.insert(location, "×");
			}else if(isOperator(content,location)){
				editable.delete(location-1, location);
				editable.insert(location-1, "×");
			}
			pointFlag=false;
			break;
		case R.id.activity_caclulator_tv_jian:
			if (content.length()>0 && !isOperator(content,location)) {
				editable.insert(location, "-");
			}else if(isOperator(content,location)){
				editable.delete(location-1, location);
				editable.insert(location-1, "-");
			}
			pointFlag=false;
			break;
		case R.id.activity_caclulator_tv_1:
			editable.insert(location, "1");
			break;
		case R.id.activity_caclulator_tv_2:
			editable.insert(location, "2");
			break;
		case R.id.activity_caclulator_tv_3:
			editable.insert(location, "3");
			break;
		case R.id.activity_caclulator_tv_add:
			if (content.length()>0 && !isOperator(content,location)) {
				editable.insert(location, "+");
			}else if(isOperator(content,location)){
				editable.delete(location-1, location);
				editable.insert(location-1, "+");
			}
			pointFlag=false;
			break;
		case R.id.activity_caclulator_tv_4:
			editable.insert(location, "4");
			break;
		case R.id.activity_caclulator_tv_5:
			editable.insert(location, "5");
			break;
		case R.id.activity_caclulator_tv_6:
			editable.insert(location, "6");
			break;
		case R.id.activity_caclulator_tv_dengyu:
			if (!TextUtils.isEmpty(content)) {
				// A trailing operator is dropped before evaluating, so "3×4+" is evaluated as
				// "3*4".
				if (content.endsWith("×")||
					content.endsWith("+")||
					content.endsWith("-")) {
						content = content.substring(0, content.length()-1);
				}
				content = content.replace("×", "*");
				String result = getResult(strToList(content));
				// The error text is a sentinel matched by value. Parsing the result again inside
				// try turns any non-numeric result into the same sentinel.
				if ("计算公式出错".equals(result)) {
					activity_caclulator_tv_result.setText(result);
				}else{
					try {
						result = CommonMethod.formatToString(Double.parseDouble(result));
					} catch (Exception e) {
						result = "计算公式出错";
					}
					activity_caclulator_tv_result.setText(result);
				}
			}
			break;
		case R.id.activity_caclulator_tv_7:
			editable.insert(location, "7");
			break;
		case R.id.activity_caclulator_tv_8:
			editable.insert(location, "8");
			break;
		case R.id.activity_caclulator_tv_9:
			editable.insert(location, "9");
			break;
		case R.id.activity_caclulator_tv_0:
			editable.insert(location, "0");
			break;
		case R.id.activity_caclulator_tv_point:
			// Bounds of the operand around the cursor. For "12+3.4×5" with the cursor at 4, this
			// gives [3,6] and the substring "3.4", so no second point is added. Otherwise "0." is
			// inserted when the text is empty or the cursor follows an operator, and "." is
			// inserted in every other case.
			int[] locations = getLocations(content,location);
			pointFlag = content.substring(locations[0],locations[1]).contains(".");
			if (!pointFlag) {
				if (content.length()>0 && !isOperator(content,location)) {
					editable.insert(location, ".");
				}else{
					editable.insert(location, "0.");
				}
			}
			break;
		case R.id.activity_caclulator_tv_checkout:
			// The returned bundle holds the expression with any trailing operator removed, plus
			// its result. When the field is empty, the values received at launch are passed back.
			Bundle bundle = new Bundle();
			if (!TextUtils.isEmpty(content)) {
				if (content.endsWith("×")||
					content.endsWith("+")||
					content.endsWith("-")) {
						content = content.substring(0, content.length()-1);
				}
				String expression = content.replace("×", "*");
				String result = getResult(strToList(expression));
				if ("计算公式出错".equals(result)) {
					activity_caclulator_tv_result.setText(result);
				}else{
					try {
						result = CommonMethod.formatToString(Double.parseDouble(result));
					} catch (Exception e) {
						result = "计算公式出错";
					}
					activity_caclulator_tv_result.setText(result);
				}
				bundle.putString("caclulatorContent", content);
				bundle.putString("caclulatorResult", result);
			}else{
				bundle.putString("caclulatorContent", caclulatorContent);
				bundle.putString("caclulatorResult", caclulatorResult);
			}
			String cashAmount = activity_caclulator_tv_result.getText().toString();
			// While the result shows the error sentinel, the screen stays open and sets no result.
			if ("计算公式出错".equals(cashAmount)) {
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("cashAmount", cashAmount);
			intent.putExtra("bundle", bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
		// Inserts and deletes move the caret, so location is resynced after every button. The
		// early return on delete at position 0 skips this because nothing changed.
		location = activity_caclulator_et.getSelectionStart();
	}
	/**
	 * 满足：1、该位置不可以有小数点
	 * 		2、求 前后符号的位置
	 * @param expStr
	 * @param location
	 * @return
	 */
	private int[] getLocations(String expStr,int location) {
		// Searches forward from location for the first '×', '-' or '+', or the end of the text, to
		// get the end index. Searches backward for the index just after the nearest operator
		// before location, or 0, to get the start index.
		int[] locations = new int[2];
		for (int i = location; i < expStr.length()+1; i++) {
			if (i == expStr.length()) {
				locations[1]=expStr.length();
			}else {
				String str = String.valueOf(expStr.charAt(i));
				if ("×".equals(str)||
					"-".equals(str)||
					"+".equals(str)) {
					locations[1]=i;
					break;
				}
			}
		}
		for (int i = location; i > -1; i--) {
			if (i == 0) {
				locations[0]=0;
			}else {
				String str = String.valueOf(expStr.charAt(i-1));
				if ("×".equals(str)||
					"-".equals(str)||
					"+".equals(str)) {
					locations[0]=i;
					break;
				}
			}
		}
		return locations;
	}
	private boolean isOperator(String content,int location) {
		// True only when the character just before location is '×', '-' or '+'; always false at
		// position 0.
		boolean isOperator = false;
		if (location>0) {
			String singleContent = String.valueOf(content.charAt(location-1));
			if ("×".equals(singleContent)||
				"-".equals(singleContent)||
				"+".equals(singleContent)) {
				isOperator = true;
			}
		}
		return isOperator;
	}
	/**
	 * 字符串转数组列表
	 * @param str
	 * @return
	 */
	private ArrayList<String> strToList(String str){
		// Each operator contributes the operand text since the previous operator, then the
		// operator itself. getLastStr adds the final operand. "2+3*4" becomes
		// ["2","+","3","*","4"], and a leading minus gives an empty first operand: "-5+3" becomes
		// ["","-","5","+","3"].
		StringBuilder sb = new StringBuilder();
		sb.append(str);
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 0;i<sb.length();i++){
			if("-".equals(String.valueOf(sb.charAt(i)))||
				"+".equals(String.valueOf(sb.charAt(i)))||
				"*".equals(String.valueOf(sb.charAt(i)))){
				String s = sb.substring(getBeforeLocation(sb,i),getAfterLocation(sb,i));
				list.add(s);
				list.add(String.valueOf(sb.charAt(i)));
			}
		}
		list.add(getLastStr(sb));
		return list;
	}
	/**
	 * Evaluates the token list in place: every "*" first, then every "-", then every "+", each
	 * pass left to right. Each step folds operand, operator, operand into one entry and steps i
	 * back so the same index is checked again. For example, ["2","+","3","*","4"] becomes
	 * ["2","+","12.0"] and then ["14.0"]. Arithmetic is double, and results are stored as
	 * String.valueOf(double). Any parse or index failure yields the sentinel "计算公式出错", which
	 * callers compare against by value.
	 */
	private String getResult(ArrayList<String> list) {
		String result = "计算公式出错";
		try {
			for (int i = 0; i < list.size()-1; i++) {
				if ("*".equals(list.get(i))){
					if (".".equals(list.get(i-1))) {
						list.set(0, "1");
					}
					if ("".equals(list.get(i-1))) {
						list.set(0, "1");
					}
					if ("*".equals(list.get(list.size()-1))) {
						list.set(list.size()-1, "1");
					}
					double before = Double.parseDouble(list.get(i-1));
					double after = Double.parseDouble(list.get(i+1));
					double temp = before*after;
					list.set(i-1, String.valueOf(temp));
					list.remove(i);i--;
					list.remove(i+1);
					}
			}
			for (int i = 0; i < list.size()-1; i++) {
				if ("-".equals(list.get(i))&& list.get(i) != null) {
					if (".".equals(list.get(i-1))) {
						list.set(0, "0");
					}
					// For a leading minus, the empty first operand becomes 0, so
					// ["","-","5","+","3"] reduces to ["-5.0","+","3"] and then to "-2.0".
					if ("".equals(list.get(i-1))) {
						list.set(0, "0");
					}
					if ("-".equals(list.get(list.size()-1))) {
						list.set(list.size()-1, "0");
					}
					double before = Double.parseDouble(list.get(i-1));
					double after = Double.parseDouble(list.get(i+1));
					double temp = before-after;
					list.set(i-1, String.valueOf(temp));
					list.remove(i);i--;
					list.remove(i+1);
				}
			}
			for (int i = 0; i < list.size()-1; i++) {
				if ("+".equals(list.get(i))) {
					if (".".equals(list.get(i-1))) {
						list.set(0, "0");
					}
					if ("".equals(list.get(i-1))) {
						list.set(0, "0");
					}
					if ("+".equals(list.get(list.size()-1))) {
						list.set(list.size()-1, "0");
					}
					double before = Double.parseDouble(list.get(i-1));
					double after = Double.parseDouble(list.get(i+1));
					double temp = before+after;
					list.set(i-1, String.valueOf(temp));
					list.remove(i);i--;
					list.remove(i+1);
				}
			}
			result = list.get(0);
		} catch (Exception e) {
			result = "计算公式出错";
		}
		return result;
	}
	private String getLastStr(StringBuilder sb){
		// lastIndexOf gives -1 for a missing operator. The largest of the three indexes marks the
		// last operator, and the text after it is returned; with no operator, temp is -1 and the
		// whole string is returned. For "2+3*4", temp is 3 and the result is "4".
		int lastAdd = sb.lastIndexOf("+");
		int lastJian = sb.lastIndexOf("-");
		int lastCheng = sb.lastIndexOf("*");
		int temp;
		if(lastAdd-lastJian>0){
			temp = lastAdd;
		}else{
			temp = lastJian;
		}
		if (temp-lastCheng<=0) {
			temp = lastCheng;
		}
		sb.substring(temp+1,sb.length());
		return sb.substring(temp+1,sb.length());
	}
	private int getAfterLocation(StringBuilder sb,int i){
		// The scan starts at i itself. strToList only calls this at an operator index, so it
		// returns i and the operand ends just before that operator; if no operator is found it
		// returns 0.
		int end = 0;
		for(int j = i;j<sb.length();j++){
			String temp = String.valueOf(sb.charAt(j));
			if ("-".equals(temp)||
				"+".equals(temp)||
				"*".equals(temp)) {
				end = j;
				break;
			}
		}
		return end;
	}
	private int getBeforeLocation(StringBuilder sb,int i){
		// Returns the index just after the nearest operator before i, or 0 when there is none, so
		// the first operand starts at the beginning of the text.
		int start = 0;
		for(int j = i-1;j>-1;j--){
			String temp = String.valueOf(sb.charAt(j));
			if ("-".equals(temp)||
				"+".equals(temp)||
				"*".equals(temp)) {
				start = j+1;
				break;
			}
		}
		return start;
	}
	private void setActionBar() {
		// Shows a custom action bar with a title and a back button. Back finishes without calling
		// setResult, so the launching screen receives RESULT_CANCELED and no data.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		tv.setText(R.string.cash_qu);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Caclulator.this.finish();
			}
		});
	}
}
