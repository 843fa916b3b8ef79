/*
 * Extends link handling for a TextView. On finger-up it maps the touch to one character offset. If
 * a span of the given class covers that character, it posts message 200 and consumes the touch.
 * Other events, and taps off such spans, go on to the normal LinkMovementMethod behaviour.
 * getInstance makes a new object on each call, since each one holds its own handler and span
 * class.
 */
package com.solreno.texthtml;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击文字中指定类型的 span（如图片）时，向 handler 发送消息 200，obj 为 MessageSpan。
 */
public class LinkMovementMethodExt extends LinkMovementMethod {
	private final Handler handler;
	private final Class<?> spanClass;

	private LinkMovementMethodExt(Handler handler, Class<?> spanClass) {
		this.handler = handler;
		this.spanClass = spanClass;
	}

	public static LinkMovementMethodExt getInstance(Handler handler, Class<?> spanClass) {
		return new LinkMovementMethodExt(handler, spanClass);
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Removing the padding and adding the scroll turns view coordinates into layout
			// coordinates. For example, a tap at x=50 with 10 left padding and no scroll looks up
			// layout x=40.
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			// Gives the nearest offset, so a tap past the end of a line still lands on that line's
			// last character.
			int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
			// The range off to off+1 takes only the spans that cover that one character.
			Object[] spans = buffer.getSpans(off, off + 1, spanClass);
			if (spans.length != 0) {
				// The message is tied to the handler and handled on its thread, with all matching
				// spans wrapped in one object.
				Message message = handler.obtainMessage(200, new MessageSpan(spans));
				message.sendToTarget();
				return true;
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
