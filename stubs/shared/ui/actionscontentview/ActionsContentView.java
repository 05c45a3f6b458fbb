package shared.ui.actionscontentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the ActionsContentView library, which no registry serves: a horizontal scroller
 * whose one child holds the action list and then the content pane, made as wide as this view, so
 * that a swipe back still reaches the actions.
 */
public class ActionsContentView extends HorizontalScrollView {

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentPane().getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Scrolls the content pane into full view. */
	public void showContent() {
		scrollTo(contentPane().getLeft(), 0);
	}

	private View contentPane() {
		return ((ViewGroup) getChildAt(0)).getChildAt(1);
	}
}
