/*
 * Holds the views of one data-chart card and fills them from an EHRTool. The constructor looks up
 * every field once by id through getView. setData then copies the tool's icon, texts and axis
 * labels, hands the chart view to the tool, and shows or hides the empty notice according to the
 * tool's empty flag.
 */
package me.garsavio.ehr.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.widget.LineChartView;

public final class EHRToolChartViewHolder
{

    public TextView description;
    public TextView empty;
    public TextView time;
    public TextView title;
    public ImageView icon;
    public LineChartView chart;
    public TextView xLeft;
    public TextView xMiddle;
    public TextView xRight;
    public TextView yBottom;
    public TextView yTop;

    /**
     * Each id comes from AppResources.EHRProfileIds, and an id not present under view leaves its
     * field null.
     */
    public EHRToolChartViewHolder(View view)
    {
        icon = (ImageView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_icon);
        title = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_title);
        description = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_description);
        time = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_time);
        chart = (LineChartView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_datachart);
        empty = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_emptyview);
        xLeft = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_xleft);
        xMiddle = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_xmid);
        xRight = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_xright);
        yTop = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_ytop);
        yBottom = (TextView)getView(view, AppResources.EHRProfileIds.view_ehr_datachart_tv_ybot);
    }

    /**
     * Returns the view with the given id under parent, cast to the caller's type T with no runtime
     * check at this point; if the lookup throws ClassCastException, its trace is printed and null
     * is returned.
     */
    public final <T extends View> T getView(View parent, int i)
    {
        View view;
        try
        {
            view = parent.findViewById(i);
        }
        catch(ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
            view = null;
        }
        return (T)view;
    }

    /**
     * Must run after the constructor, because every field is dereferenced here. The tool supplies
     * the icon resource and all texts, and receives the chart view through setLineChartView.
     */
    public final void setData(EHRTool ehrtool)
    {
        icon.setImageResource(ehrtool.getIcon());
        title.setText(ehrtool.getTitle());
        description.setText(ehrtool.getDescription());
        time.setText(ehrtool.getTime());
        xLeft.setText(ehrtool.getxLeft());
        xMiddle.setText(ehrtool.getxMiddle());
        xRight.setText(ehrtool.getxRight());
        yTop.setText(ehrtool.getyTop());
        yBottom.setText(ehrtool.getyBottom());
        // The chart is passed before the empty check, so the tool gets it whether or not it is
        // empty.
        ehrtool.setLineChartView(chart);
        if(ehrtool.empty)
        {
            empty.setTextColor(ehrtool.getThemeColor());
            // The empty notice takes the tool's theme colour.
            empty.setVisibility(View.VISIBLE);
            return;
        } else
        {
            // The hidden notice takes no layout space.
            empty.setVisibility(View.GONE);
            return;
        }
    }
}
