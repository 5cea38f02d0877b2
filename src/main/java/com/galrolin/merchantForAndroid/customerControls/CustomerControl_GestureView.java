/*
 * Turns touches into an ordered list of distinct cells. A down clears any old pattern and may take
 * the cell under the finger, each move adds any free cell in hit range, up reports the list, and
 * cancel clears it. The list and the selected grid change together, so a cell is taken at most
 * once per pattern. Drawing reads both, plus the display mode, to colour the circles and join the
 * cell centres, with a last segment to the finger while a pattern is in progress. Listeners always
 * get copies of the list.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock pad. The finger links cells into a pattern; the listener hears when a pattern
 * starts, grows, is cleared and is finished. Patterns are stored as strings of cell numbers 1-9
 * (row * 3 + column + 1) by patternToString / stringToPattern.
 */
public class CustomerControl_GestureView extends View {

	/**
	 * Only Wrong changes the drawing: it uses the red colour and shows the path even when path
	 * drawing is off. Correct and Animate draw alike.
	 */
	public enum DisplayMode { Correct, Animate, Wrong }

	/** One cell of the grid. Instances are shared, so lists of cells compare with equals. */
	public static final class Cell {
		/**
		 * Cell.of indexes this table directly, so a row or column outside 0..2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int r = 0; r < 3; r++)
				for (int c = 0; c < 3; c++)
					CELLS[r][c] = new Cell(r, c);
		}
		private final int row, column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private static final int COLOR_NORMAL = 0xFFBBBBBB;
	private static final int COLOR_SELECTED = 0xFF2FA9E1;
	private static final int COLOR_WRONG = 0xFFFF4444;

	/**
	 * Cells in touch order; selected mirrors them by position, so hitCell can refuse a cell that
	 * is already taken.
	 */
	private final List<Cell> pattern = new ArrayList<Cell>(9);
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private OnPatternListener onPatternListener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean drawPath = true;
	/**
	 * Set from the first taken cell until up or a clear. It decides whether up reports a pattern
	 * and whether a line trails to the finger.
	 */
	private boolean inProgress;
	/**
	 * The last touch point, used as the end of the trailing line.
	 */
	private float touchX, touchY;

	public CustomerControl_GestureView(Context context) {
		this(context, null);
	}

	public CustomerControl_GestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	/** false hides the path and the touched cells while drawing (a wrong pattern is still shown). */
	public void setdrowPath(boolean drawPath) {
		this.drawPath = drawPath;
		invalidate();
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	/**
	 * Resets the list and the grid together and puts the mode back to Correct, so a Wrong display
	 * ends at the next clear. It does not notify the listener; onTouchEvent does that itself.
	 */
	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selected)
			java.util.Arrays.fill(row, false);
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/**
	 * Cells (0,0), (1,1), (2,2) become "159"; a null list becomes "".
	 */
	public static String patternToString(List<Cell> pattern) {
		if (pattern == null)
			return "";
		StringBuilder sb = new StringBuilder(pattern.size());
		for (Cell cell : pattern)
			sb.append(cell.getRow() * 3 + cell.getColumn() + 1);
		return sb.toString();
	}

	/**
	 * Each char '1'..'9' gives n = 0..8 and the cell (n / 3, n % 3): '6' gives n = 5, so row 1,
	 * column 2. Other characters are skipped without error, and repeats are kept.
	 */
	public static List<Cell> stringToPattern(String string) {
		List<Cell> result = new ArrayList<Cell>();
		if (string == null)
			return result;
		for (int i = 0; i < string.length(); i++) {
			int n = string.charAt(i) - '1';
			if (n >= 0 && n < 9)
				result.add(Cell.of(n / 3, n % 3));
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// The view is square on the smaller side. When one dimension is unspecified the other
		// decides: width 900 with an unspecified height gives 900x900.
		int size = Math.min(w, h);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			size = w;
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			size = h;
		setMeasuredDimension(size, size);
	}

	/**
	 * A cell is a third of the padded area in each direction, so cells need not be square.
	 */
	private float cellW() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellH() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellW() * column + cellW() / 2;
	}

	private float centerY(int row) {
		return getPaddingTop() + cellH() * row + cellH() / 2;
	}

	/**
	 * The hit radius is 35% of the shorter cell side: 100 px cells give 35 px. Hit circles cannot
	 * overlap, so a taken cell under the finger gives null and no neighbour is matched instead.
	 */
	private Cell hitCell(float x, float y) {
		float radius = Math.min(cellW(), cellH()) * 0.35f;
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) {
				float dx = x - centerX(c), dy = y - centerY(r);
				if (dx * dx + dy * dy <= radius * radius)
					return selected[r][c] ? null : Cell.of(r, c);
			}
		return null;
	}

	private void addCell(Cell cell) {
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dr = cell.getRow() - last.getRow(), dc = cell.getColumn() - last.getColumn();
			// A straight jump over a cell (e.g. 1 to 3) takes the cell in between as well.
			if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
				// For a straight jump of two, the midpoint is last plus half the step: from (0,0)
				// to (2,2) gives dr = dc = 2, so (1,1) is added first. A step of one in either
				// direction fails the test, so no middle cell is added.
				int mr = last.getRow() + dr / 2, mc = last.getColumn() + dc / 2;
				// A middle cell that is already taken is not added again.
				if (!selected[mr][mc]) {
					selected[mr][mc] = true;
					pattern.add(Cell.of(mr, mc));
				}
			}
		}
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		// The listener gets a copy, so it can keep or change the list without affecting the view.
		if (onPatternListener != null)
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on a down refuses the gesture, so no later move or up events arrive for
		// it.
		if (!inputEnabled || !isEnabled())
			return false;
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each down starts over: the old pattern and any Wrong display are cleared, and
			// onPatternCleared fires even when nothing was drawn.
			clearPattern();
			if (onPatternListener != null)
				onPatternListener.onPatternCleared();
			Cell first = hitCell(touchX, touchY);
			if (first != null) {
				inProgress = true;
				if (onPatternListener != null)
					onPatternListener.onPatternStart();
				addCell(first);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			Cell hit = hitCell(touchX, touchY);
			if (hit != null) {
				// A down that missed every cell leaves inProgress false, so the pattern starts at
				// the first cell the finger reaches while moving.
				if (!inProgress) {
					inProgress = true;
					if (onPatternListener != null)
						onPatternListener.onPatternStart();
				}
				addCell(hit);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// An up with no cell taken reports nothing. Clearing inProgress removes the trailing
			// line, while the finished pattern stays on screen.
			if (inProgress && !pattern.isEmpty()) {
				inProgress = false;
				if (onPatternListener != null)
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			invalidate();
			return true;
		// Cancel discards the pattern instead of reporting it; clearPattern already requests the
		// redraw.
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (onPatternListener != null)
				onPatternListener.onPatternCleared();
			return true;
		// Any other action value is not consumed.
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean wrong = displayMode == DisplayMode.Wrong;
		// With path drawing off, circles stay in the normal colour and no line is drawn unless the
		// mode is Wrong.
		boolean showPath = drawPath || wrong;
		int activeColor = wrong ? COLOR_WRONG : COLOR_SELECTED;
		// Circle radius is 30% of the shorter cell side, and the stroke is a twelfth of that but
		// at least 2 px: 100 px cells give radius 30 and stroke 2.5.
		float radius = Math.min(cellW(), cellH()) * 0.3f;
		float stroke = Math.max(2, radius / 12);
		paint.setStrokeWidth(stroke);
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) {
				boolean on = showPath && selected[r][c];
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(on ? activeColor : COLOR_NORMAL);
				canvas.drawCircle(centerX(c), centerY(r), radius, paint);
				paint.setStyle(Paint.Style.FILL);
				// A taken cell gets a dot a third of the radius; the others get a small dot of 1.5
				// strokes.
				canvas.drawCircle(centerX(c), centerY(r), on ? radius / 3 : stroke * 1.5f, paint);
			}
		if (!showPath || pattern.isEmpty())
			return;
		path.reset();
		for (int i = 0; i < pattern.size(); i++) {
			Cell cell = pattern.get(i);
			if (i == 0)
				path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			else
				path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
		}
		// While in progress the path ends at the finger, so the line follows it between cells.
		if (inProgress)
			path.lineTo(touchX, touchY);
		paint.setStyle(Paint.Style.STROKE);
		// The line is twice as thick as the circle outlines.
		paint.setStrokeWidth(stroke * 2);
		paint.setColor(activeColor);
		canvas.drawPath(path, paint);
	}
}
