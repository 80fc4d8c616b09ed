package com.ixletro.engine.viewdao.photoaibum;

/**
 * Helper class to wrap Scale/Drag/Fling gesture
 * 
 */
public interface GestureListener {

	/**
	 * Callback for when the photo is scaled by the user.
	 * 
	 * @param scaleFactor
	 *            the scale factor (less than 1 for zoom out, greater than 1 for
	 *            zoom in)
	 * @param focusX
	 *            focal point X position
	 * @param focusY
	 *            focal point Y position
	 */
	void onScale(float scaleFactor, float focusX, float focusY);

	/**
	 * Callback for when the photo is dragged by the user.
	 * 
	 * @param dx
	 *            the change in the X position of the drag
	 * @param dy
	 *            the change in the Y position of the drag
	 */
	void onDrag(float dx, float dy);

	/**
	 * Callback for when the photo is flung by the user.
	 * 
	 * @param startX
	 *            the X position of the flinging pointer selector on the
	 *            {@link android.widget.ImageView}
	 * @param startY
	 *            the Y position of the flinging pointer selector on the
	 *            {@link android.widget.ImageView}
	 * @param velocityX
	 *            the velocity of the fling in the X axis
	 * @param velocityY
	 *            the velocity of the fling in the Y axis
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);
}
