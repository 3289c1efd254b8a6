/*
 * The view draws its text and then the coating bitmap on top of it. Move events erase a round
 * stroke from the bitmap with a CLEAR paint and, separately, record which cells of a 10x10 grid
 * the finger passed. On lift, only the count of recorded cells decides whether the coating goes,
 * so progress follows the finger's path, not the pixels erased.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zallalio.android.event.GameFinishedEvent;

import de.greenrobot.event.EventBus;

/**
 * 刮刮卡: start(prizeText) lays a grey coating over the prize text. The finger scratches the
 * coating away; once the finger has crossed more than half of the coating's 10x10 cells the card
 * opens and a GameFinishedEvent is posted on the EventBus, once per start.
 */
public class GuaGuaKaView extends TextView {

	private Bitmap mCoating = null;
	private Canvas mCoatingCanvas = null;
	private final Paint mScratchPaint = new Paint();
	private boolean mStarted = false;
	private float mLastX;
	private float mLastY;
	private static final int CELLS = 10;
	/**
	 * Row-major grid of 100 cells: cell (cx, cy) is at index cy * CELLS + cx.
	 */
	private boolean[] mScratched = new boolean[CELLS * CELLS];

	public GuaGuaKaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mScratchPaint.setAntiAlias(true);
		mScratchPaint.setStyle(Paint.Style.STROKE);
		mScratchPaint.setStrokeCap(Paint.Cap.ROUND);
		mScratchPaint.setStrokeJoin(Paint.Join.ROUND);
		// 30 density-independent pixels, converted to pixels for this screen.
		mScratchPaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
	}

	public void start(String prizeText) {
		setText(prizeText);
		mStarted = true;
		// Dropping the bitmap makes coat() build a fresh, full coating at the next draw or touch.
		mCoating = null;
		mScratched = new boolean[CELLS * CELLS];
		invalidate();
	}

	// 涂层在视图有了大小后才能建立
	private boolean coat() {
		if (mStarted && mCoating == null && getWidth() > 0 && getHeight() > 0) {
			mCoating = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mCoatingCanvas = new Canvas(mCoating);
			mCoatingCanvas.drawColor(Color.DKGRAY);
		}
		// This is false before start, after the card has opened, or while the view has no size;
		// onDraw and onTouchEvent then behave as a plain TextView.
		return mStarted && mCoating != null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (coat()) {
			canvas.drawBitmap(mCoating, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!coat()) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 刮奖时不让外层滚动
			getParent().requestDisallowInterceptTouchEvent(true);
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			mCoatingCanvas.drawLine(mLastX, mLastY, x, y, mScratchPaint);
			markScratched(x, y);
			mLastX = x;
			mLastY = y;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (isScratchedOpen()) {
				// With mStarted false and no coating, coat() returns false, so later touches
				// cannot post the event again until the next start.
				mStarted = false;
				mCoating = null;
				invalidate();
				EventBus.getDefault().post(new GameFinishedEvent());
			}
			break;
		}
		// Consuming every event while the coating exists keeps the MOVE and UP events of the
		// gesture coming to this view.
		return true;
	}

	// 记下手指从上一点到(x, y)经过的格子
	private void markScratched(float x, float y) {
		// step is half a cell on the shorter side, e.g. 200x100 gives 100 / 20 = 5 px. A 12 px
		// move then gives n = 2 + 1 = 3, so four points (i = 0..3) are sampled and no cell along
		// the path is skipped.
		float step = Math.min(getWidth(), getHeight()) / (CELLS * 2f);
		int n = (int) (Math.hypot(x - mLastX, y - mLastY) / step) + 1;
		for (int i = 0; i <= n; i++) {
			// Each point maps to a column as x * 10 / width; e.g. x 150 on width 200 is column 7,
			// and y 40 on height 100 is row 4, which is index 47. Clamping keeps moves past the
			// edge in range.
			int cx = (int) ((mLastX + (x - mLastX) * i / n) * CELLS / getWidth());
			int cy = (int) ((mLastY + (y - mLastY) * i / n) * CELLS / getHeight());
			mScratched[Math.max(0, Math.min(CELLS - 1, cy)) * CELLS + Math.max(0, Math.min(CELLS - 1, cx))] = true;
		}
	}

	private boolean isScratchedOpen() {
		int cleared = 0;
		for (boolean scratched : mScratched) {
			if (scratched) {
				cleared++;
			}
		}
		// The coating opens only on more than half: with 100 cells, 51 must be marked, and 50 is
		// not enough.
		return cleared * 2 > mScratched.length;
	}
}
