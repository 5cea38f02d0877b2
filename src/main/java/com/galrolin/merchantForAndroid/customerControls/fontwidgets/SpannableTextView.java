package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableTextView extends TextView {

	private Pattern pattern=Pattern.compile("[^\u4e00-\u9fa5]");
	private Matcher matcher;
	
	public SpannableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(CommonMethod.getTypeFace(getContext()));
	}
	
	/**
	 * At this point getText holds the text assigned in the layout XML.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		String content = getText().toString();
		if(!TextUtils.isEmpty(content))
		this.setSpanTypeFace(content);
	}
	
	public void setSpanTypeFace(String string) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
		if(!TextUtils.isEmpty(string))
		{
			// Each UTF-16 char is tested alone and spanned on its own. For example, "ab中" gets
			// spans on indices 0 and 1 only.
			for(int index=0;index<string.length();index++)
			{
				matcher = pattern.matcher(string.charAt(index)+"");
				if(matcher.find()){
					TypefaceSpan typefaceSpan = new TypefaceSpan("normal");
					spannableString.setSpan(typefaceSpan, index,index+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			this.setText(spannableString);
		}
		else
		{
			this.setText(spannableString);
		}
	}
	
	/**
	 * Overloads rather than overrides TextView.setText, so only calls whose argument is typed
	 * String get the spans.
	 */
	public void setText(String text) {
		setSpanTypeFace(text);
	}
}
