/*
 * A ListView that measures its height with an effectively unbounded AT_MOST spec, so it grows to
 * show every row instead of scrolling.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InsetListView extends ListView {

    public InsetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetListView(Context context) {
        super(context);
    }

    public InsetListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

   @Override   
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){      
        // Shifting MAX_VALUE right by 2 keeps the size clear of the two bits a MeasureSpec uses
        // for its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec( 
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
       super.onMeasure(widthMeasureSpec, expandSpec); 
   } 
}
