package com.galrolin.merchantForAndroid.customerControls.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.galrolin.merchantForAndroid.customerControls.lunarPicker.NumberPickerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Wheel over a list of data objects. Each object becomes a PickerBean from its fields marked
 * @PickerId and @PickerName (a PickerBean is taken as it is); the wheel shows the names. The
 * listener hears the bean picked: the first one as soon as data is set, then every new pick.
 */
public class PickerView extends NumberPickerView implements NumberPickerView.OnValueChangeListener {

	public interface onSelectListener {
		void onSelect(PickerBean bean);
	}

	private final List<PickerBean> beans = new ArrayList<PickerBean>();
	private onSelectListener onSelectListener;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWrapSelectorWheel(false);
		setOnValueChangedListener(this);
	}

	public void setOnSelectListener(onSelectListener listener) {
		this.onSelectListener = listener;
	}

	public <T> void setData(List<T> data) {
		beans.clear();
		if (data != null)
			for (T item : data)
				beans.add(toBean(item));
		String[] names = new String[beans.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = beans.get(i).getName() == null ? "" : beans.get(i).getName();
		setDisplayedValuesAndPickedIndex(names, 0, true);
		if (!beans.isEmpty() && onSelectListener != null)
			onSelectListener.onSelect(beans.get(0));
	}

	private static PickerBean toBean(Object item) {
		if (item instanceof PickerBean)
			return (PickerBean) item;
		PickerBean bean = new PickerBean();
		for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields()) {
				boolean isId = field.isAnnotationPresent(PickerId.class);
				boolean isName = field.isAnnotationPresent(PickerName.class);
				if (!isId && !isName)
					continue;
				field.setAccessible(true);
				try {
					Object v = field.get(item);
					String s = v == null ? null : String.valueOf(v);
					if (isId && bean.getId() == null)
						bean.setId(s);
					if (isName && bean.getName() == null)
						bean.setName(s);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		if (bean.getName() == null)
			bean.setName(String.valueOf(item));
		return bean;
	}

	@Override
	public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
		if (newVal >= 0 && newVal < beans.size() && onSelectListener != null)
			onSelectListener.onSelect(beans.get(newVal));
	}
}
