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
 * coating away; once more than half of it is gone the card opens and a GameFinishedEvent is
 * posted on the EventBus, once per start.
 */
public class GuaGuaKaView extends TextView {

	private Bitmap mCoating = null;
	private Canvas mCoatingCanvas = null;
	private final Paint mScratchPaint = new Paint();
	private boolean mStarted = false;
	private float mLastX;
	private float mLastY;

	public GuaGuaKaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mScratchPaint.setAntiAlias(true);
		mScratchPaint.setStyle(Paint.Style.STROKE);
		mScratchPaint.setStrokeCap(Paint.Cap.ROUND);
		mScratchPaint.setStrokeJoin(Paint.Join.ROUND);
		mScratchPaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
	}

	public void start(String prizeText) {
		setText(prizeText);
		mStarted = true;
		mCoating = null;
		invalidate();
	}

	// 涂层在视图有了大小后才能建立
	private boolean coat() {
		if (mStarted && mCoating == null && getWidth() > 0 && getHeight() > 0) {
			mCoating = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mCoatingCanvas = new Canvas(mCoating);
			mCoatingCanvas.drawColor(Color.LTGRAY);
		}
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
			mLastX = x;
			mLastY = y;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (isScratchedOpen()) {
				mStarted = false;
				mCoating = null;
				invalidate();
				EventBus.getDefault().post(new GameFinishedEvent());
			}
			break;
		}
		return true;
	}

	private boolean isScratchedOpen() {
		int w = mCoating.getWidth();
		int h = mCoating.getHeight();
		int[] pixels = new int[w * h];
		mCoating.getPixels(pixels, 0, w, 0, 0, w, h);
		int cleared = 0;
		for (int pixel : pixels) {
			if (Color.alpha(pixel) == 0) {
				cleared++;
			}
		}
		return cleared * 2 > pixels.length;
	}
}
