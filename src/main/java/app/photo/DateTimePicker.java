/*
 * Builds pickerview pickers attached to the content view of the hosting Activity's window: a time
 * picker with a chosen set of columns, or a one-column list picker. Each init method replaces the
 * stored timePicker or optionsPicker with a newly built view, and the matching show method must be
 * called after it. Time choices go straight to the caller's OnTimeSelectListener. List choices
 * pass through onOptionSelected to the OptionSelectListener given to setOptionSelectListener, as
 * the index and the chosen string. Every init method casts the context to Activity, so it must be
 * one.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.List;

public class DateTimePicker {
	/**
	 * Shared by all the date and time init methods; the last one called decides what
	 * showTimePicker displays.
	 */
	private TimePickerView timePicker;
	/**
	 * Set only by initOptionsPicker and null until then.
	 */
	private OptionsPickerView optionsPicker;
	private Context context;
	/**
	 * Optional; when it is null, list selections reach no one.
	 */
	private OptionSelectListener selectListener;

	/**
	 * Only stores the context; no picker exists until an init method runs.
	 */
	public DateTimePicker(Context context) {
		this.context = context;
	}

	/**
	 * Maps the first-column index back to the item in the list the picker was built with. The
	 * second and third indexes and the view are ignored, because setPicker loads a single column.
	 * options1 must be a valid index into options1Items.
	 */
	private void onOptionSelected(List<String> options1Items, int options1, int option2, int options3, View v) {
		if (selectListener != null)
			selectListener.onSelected(options1, options1Items.get(options1));
	}

	/**
	 * 显示日期选择框（年月日）
	 */
	public void initDatePicker(String title, OnTimeSelectListener timeSelectListener) {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// The six type flags map in order to year, month, day, hour, minute and second, the same
		// order as the labels below; here only the three date columns show.
		timePicker = new TimePickerBuilder(context,
		        timeSelectListener).setType(new boolean[]{true, true, true, false, false, false})
				.setCancelText("取消")// 取消按钮文字
				.setSubmitText("确认")// 确认按钮文字
				.setContentTextSize(18)
				.setTitleSize(20)// 标题文字大小
				.setContentTextSize(20)// 内容文字大小
				.setTitleText(title)// 标题文字
				.isCyclic(true)// 是否循环滚动
				.setOutSideCancelable(false)//点击空白处不消失
				.setCancelColor(0xFF000000)// 取消按钮文字颜色
				.setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
				.setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
				.setDate(selectedDate)// 默认选中时间
				.setLabel("年", "月", "日", "时", "分", "秒")// 默认是“年月日时分秒”
				.isDialog(false)// 是否显示为对话框样式
				.isCenterLabel(false)// 设置左边标题显示不，当对话框样式则右边标题居中
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
				.build();

	}

	/**
	 * 显示日期时间选择框<br>
	 * 可以选择的日期范围为六个月前到至今
	 */
	public void initDatePickerWithRange(String title, OnTimeSelectListener timeSelectListener) {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		Calendar startDate = Calendar.getInstance();
		// A negative month rolls back into the previous year: in March (month 2), 2 - 6 = -4 gives
		// September 1 of last year.
		startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) - 6, 1);//系统当前时间的上六个月
		// The range ends at the moment of this call, so later dates cannot be chosen.
		Calendar endDate = Calendar.getInstance();
		// Shows the date plus hour and minute; seconds are hidden.
		timePicker = new TimePickerBuilder(context, timeSelectListener)
				.setType(new boolean[]{true, true, true, true, true, false})
				.setCancelText("取消")// 取消按钮文字
				.setSubmitText("确认")// 确认按钮文字
				.setContentTextSize(18)
				.setTitleSize(20)// 标题文字大小
				.setContentTextSize(20)// 内容文字大小
				.setTitleText(title)// 标题文字
				.isCyclic(true)// 是否循环滚动
				.setOutSideCancelable(false)//点击空白处不消失
				.setCancelColor(0xFF000000)// 取消按钮文字颜色
				.setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
				.setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
				.setDate(selectedDate)// 默认选中时间
				.setRangDate(startDate, endDate)
				.setLabel("年", "月", "日", "时", "分", "秒")// 默认是“年月日时分秒”
				.isDialog(false)// 是否显示为对话框样式
				.isCenterLabel(false)// 设置左边标题显示不，当对话框样式则右边标题居中
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
				.build();
	}

	/**
	 * 显示选择框
	 *
	 * @param options1Items 数据源
	 */
	public void initOptionsPicker(String title, List<String> options1Items) {
		// The lambda captures options1Items so that a selection is looked up in the same list that
		// setPicker loads below.
		optionsPicker = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onOptionSelected(options1Items, options1, option2, options3, v);
        })
                .setTitleText(title)// 标题文字
                .setCancelColor(0xFF000000)// 取消按钮文字颜色
                .setTextColorCenter(0xFF000000)  // 设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
                .setContentTextSize(20)// 内容文字大小
                .setSelectOptions(0)//设置默认选中项
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
                .build();
        // Loads the single column from the same list the callback indexes into.
        optionsPicker.setPicker(options1Items);
    }

	/**
	 * Shows only the hour and minute columns. Unlike the other time pickers, it sets no default
	 * time and no range.
	 */
	public void initHourMinutePicker(String title, OnTimeSelectListener timeSelectListener) {
		timePicker = new TimePickerBuilder(context, timeSelectListener)
				.setType(new boolean[]{false, false, false, true, true, false})
				.setCancelText("取消")// 取消按钮文字
				.setSubmitText("确认")// 确认按钮文字
				.setContentTextSize(18)
				.setTitleSize(20)// 标题文字大小
				.setContentTextSize(20)// 内容文字大小
				.setTitleText(title)// 标题文字
				.isCyclic(true)// 是否循环滚动
				.setOutSideCancelable(false)//点击空白处不消失
				.setCancelColor(0xFF000000)// 取消按钮文字颜色
				.setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
				.setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
				.setLabel("年", "月", "日", "时", "分", "秒")// 默认是“年月日时分秒”
				.isDialog(false)// 是否显示为对话框样式
				.isCenterLabel(false)// 设置左边标题显示不，当对话框样式则右边标题居中
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
				.build();
	}

    /**
     * 显示日期时间选择框<br>
     * 可以选择的日期范围为六个月前到至今，默认选中传入的日期
     */
    public void initDatePickerWithDefault(String title, Calendar selectedDate,
                                          OnTimeSelectListener timeSelectListener) {
        // Unlike initDatePickerWithRange, the preselected time comes from the caller. The range is
        // still the first day of the month six months back, up to the moment of this call.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) - 6, 1);//系统当前时间的上六个月
        Calendar endDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确认")// 确认按钮文字
                .setContentTextSize(18)
                .setTitleSize(20)// 标题文字大小
                .setContentTextSize(20)// 内容文字大小
                .setTitleText(title)// 标题文字
                .isCyclic(true)// 是否循环滚动
                .setOutSideCancelable(false)//点击空白处不消失
                .setCancelColor(0xFF000000)// 取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
                .setDate(selectedDate)// 默认选中时间
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")// 默认是“年月日时分秒”
                .isDialog(false)// 是否显示为对话框样式
                .isCenterLabel(false)// 设置左边标题显示不，当对话框样式则右边标题居中
                .setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
                .build();
    }

	/**
	 * 显示日期选择框<br>
	 * 可以选择的日期范围为当前日期的后一天到2099年底
	 */
	public void initFutureDatePicker(String title, OnTimeSelectListener timeSelectListener) {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// The range starts exactly one day after this call, so today cannot be picked.
		startDate.add(Calendar.DAY_OF_MONTH, 1);
		// Only year, month and day are set, so the end keeps the hour, minute and second of the
		// call time.
		endDate.set(2099, Calendar.DECEMBER, 31);
		// Shows all six columns, seconds included.
		timePicker = new TimePickerBuilder(context, timeSelectListener)
				.setType(new boolean[]{true, true, true, true, true, true})
				.setCancelText("取消")// 取消按钮文字
				.setSubmitText("确认")// 确认按钮文字
				.setContentTextSize(18)
				.setTitleSize(20)// 标题文字大小
				.setContentTextSize(20)// 内容文字大小
				.setTitleText(title)// 标题文字
				.isCyclic(true)// 是否循环滚动
				.setOutSideCancelable(false)//点击空白处不消失
				.setCancelColor(0xFF000000)// 取消按钮文字颜色
				.setSubmitColor(Color.parseColor("#FB8D48"))// 确定按钮文字颜色
				.setTitleBgColor(Color.parseColor("#FB8D48"))// 标题背景颜色
				.setDate(selectedDate)// 默认选中时间
				.setRangDate(startDate, endDate)
				.setLabel("年", "月", "日", "时", "分", "秒")// 默认是“年月日时分秒”
				.isDialog(false)// 是否显示为对话框样式
				.isCenterLabel(false)// 设置左边标题显示不，当对话框样式则右边标题居中
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))// 加在屏幕DecorView上
				.build();
	}

	/**
	 * Can be set before or after initOptionsPicker, because the field is read only when a
	 * selection arrives.
	 */
	public void setOptionSelectListener(OptionSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Receives the index in the list and the string at that index.
	 */
	public interface OptionSelectListener {
		void onSelected(int position, String value);
	}

	/**
	 * Call only after initOptionsPicker, which sets optionsPicker.
	 */
	public void showOptionsPicker() {
		optionsPicker.show();
    }

    /**
     * Call only after one of the date or time init methods, which set timePicker.
     */
    public void showTimePicker() {
	    timePicker.show();
    }
}
