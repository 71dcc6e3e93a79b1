/*
 * Plain containers holding references to the child views of each card or bubble layout, so calling
 * code looks the views up once and then reads them from fields. Every holder is a non-static inner
 * class, so creating one needs an enclosing CardViewHolders instance, as in holders.new
 * TalkHolder(). The step-related holders extend StepCardHolder and so share its stepCardTitle
 * field, and through it the BaseHolder type; the other holders stand alone. No holder has any
 * logic, so filling the fields and binding data both happen in the calling code.
 */
package me.garsavio.assistant.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.assistant.widget.HistogramView;
import me.garsavio.assistant.widget.LineChartView;
import me.garsavio.assistant.widget.PedometerArcView;
import me.garsavio.assistant.widget.SportLengthView;
import me.garsavio.assistant.widget.TalkBubbleLayout;
import me.garsavio.assistant.widget.WidgetForStepData.HistogramViewForStepData;
import me.garsavio.assistant.widget.WidgetForStepData.LineChartViewForStepData;
import me.garsavio.assistant.widget.WidgetForStepData.SportLengthViewForStepData;
import me.garsavio.base.image.WebImageView;

public final class CardViewHolders {
	/**
	 * Empty base type; only StepCardHolder extends it, so any step card holder can be handled as a
	 * BaseHolder.
	 */
	public class BaseHolder {}
	public final class TalkHolder{
		public TalkBubbleLayout talkBubbleLayout;
		public TextView talkContent;		
	}
	
	public final class ImageBubbleHolder{
		public TalkBubbleLayout talkBubbleLayout;
		public WebImageView imageView;
	}
	
	/**
	 * Holds the duration text, voice icon, loading spinner and warning icon of one audio bubble;
	 * which of them is visible is decided by the binding code.
	 */
	public final class AudioHolder{
		public TalkBubbleLayout talkBubbleLayout;
		public TextView audioSecond;
		public ImageView audioVoice;
		public ProgressBar audioLoading;
		public ImageView audioWarning;
	}
	
	public final class JoinedBubbleHolder{
		public ViewGroup bubbleView;
		public TextView titleView;
		public TextView contentView;
		public TextView joinedView;		
	}
	
	public final class BubbleHolder{
		public ViewGroup bubbleView;
		public TextView titleView;
		public TextView contentView;
	}
	
	public final class WeatherHolder{
		public RelativeLayout weatherLayout;
		public TextView weatherDate;
		public TextView weatherCity;
		public TextView weatherTemperature;
		public ImageView weatherIcon;
		public TextView weatherName;
		public TextView weatherAirQualityContent;
		public TextView weatherPollution;
	}
	
	public final class NewsHolder{
		public TalkBubbleLayout talkBubbleLayout;
		public TextView newsTitle;
		public TextView newsDigest;
		public WebImageView newsImage;
	}
	
	/**
	 * Carries its own stepsTitle in addition to the inherited stepCardTitle, so this holder has
	 * two title fields.
	 */
	public final class PedometerHolder extends StepCardHolder{
		public TextView stepsTitle;
		public TextView todaySteps;
		public TextView todayKelometers;
		public TextView todayCalories;
		public TextView todayTargetPercent;
		public PedometerArcView percentLoadingView;
		public LinearLayout stepDiffContanier;
	}

	/**
	 * LineChartHolder and LineChartStepHolder differ only in the chart widget type; the histogram
	 * and sport length pairs below follow the same split.
	 */
	public final class LineChartHolder extends StepCardHolder{
		public LineChartView lineChartView;
	}
	
	public final class LineChartStepHolder extends StepCardHolder{
		public LineChartViewForStepData lineChartView;
	}
	
	public final class HistogramHolder extends StepCardHolder{
		public HistogramView histogramView;
	}
	
	public final class HistogramStepHolder extends StepCardHolder{
		public HistogramViewForStepData histogramView;
	}
	
	public final class SportLengthHolder extends StepCardHolder{
		public SportLengthView sportLengthView;
	}
	
	public final class SportLengthStepHolder extends StepCardHolder{
		public SportLengthViewForStepData sportLengthView;
	}
	
	public final class WalkLengthHolder extends StepCardHolder{
		public ImageView walkLengthPoint;
		public View walkLengthHorizontal;
		public View walkLengthVertical;
		public TextView walkLengthTime;
		public TextView walkLengthText;
		public TextView beginAndEndTime;
		public ImageView walkLengthCircle;
	}
	
	public final class SleepHolder{
		public TextView sleepDuration;
		public TextView sleepStartTime;
		public TextView sleepEndTime;
	}
	
	
	public final class TitleHolder{
		public TextView title;
	}
	
	/**
	 * Left non-final so the step holders can extend it; declaring it after its subclasses is legal
	 * in Java.
	 */
	public class StepCardHolder extends BaseHolder{
		public TextView stepCardTitle;
	}
}
