/*
 * ListView that measures itself to the full height of all its rows, so it never scrolls on its own
 * and can sit inside a scrolling parent.
 */
package telravel.whatsreply.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView
{
	
	public NonScrollListView(Context context)
	{
		super(context);
	}
	
	public NonScrollListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public NonScrollListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
	    // MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, and AT_MOST lets the list
	    // take its content height.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	    ViewGroup.LayoutParams params = getLayoutParams();
	    params.height = getMeasuredHeight();
	}
}
