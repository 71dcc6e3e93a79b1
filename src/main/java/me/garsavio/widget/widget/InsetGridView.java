/*
 * A GridView that measures its height with an effectively unbounded AT_MOST spec, so it sizes to
 * all its rows instead of scrolling.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InsetGridView extends GridView {

    public InsetGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetGridView(Context context) {
        super(context);
    }

    public InsetGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

   @Override   
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){      
        // The top two bits of a MeasureSpec hold the mode, so the size is shifted right by 2 to
        // fit the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);   
       super.onMeasure(widthMeasureSpec, expandSpec);  
   } 
}
