/*
 * Stand-in for the swipe-row library (cn.fanrunqi:swipelayoutlibrary), which no registry serves.
 * Written here from its callers only (the edit-menu row layout and adapters); it is not the
 * library's code. The first child is the control behind the row (e.g. "Remove", placed at the
 * right), the last child the row's front; dragging the front left reveals the control behind.
 */
package cn.fanrunqi.swipelayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

	private final int touchSlop;
	private float downX, downY, startTranslation;
	private boolean dragging;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Closes the row: its front child slides back over the control behind it. */
	public static void removeSwipeView(SwipeLayout swipeLayout) {
		View front = swipeLayout.front();
		front.animate().cancel();
		front.setTranslationX(0);
	}

	private View front() {
		return getChildAt(getChildCount() - 1);
	}

	private int backWidth() {
		return getChildAt(0).getWidth();
	}

	/** Leaves taps to the children and takes over the touch only once a horizontal drag starts. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startDrag(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// no child took the touch: follow it here
			startDrag(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging) {
				float x = Math.max(-backWidth(), Math.min(0, startTranslation + dx));
				front().setTranslationX(x);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// open when dragged past half of the control's width, else closed
				boolean open = -front().getTranslationX() > backWidth() / 2f;
				front().animate().translationX(open ? -backWidth() : 0).setDuration(150);
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		startTranslation = front().getTranslationX();
		dragging = false;
	}
}
