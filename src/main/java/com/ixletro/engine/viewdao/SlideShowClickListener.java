/*
 * Forwards a slide click to the SlideShowView behind the adapter, through its clickListener's
 * onSlideClick. Before forwarding, it tags the clicked view with its page position.
 */
package com.ixletro.engine.viewdao;

import android.view.View;

import com.ixletro.engine.R;

class SlideShowClickListener implements View.OnClickListener {

	final SlideShowAdapter owner;

	final int position;

	SlideShowClickListener(SlideShowAdapter adapter,int pagePosition) {
		owner=adapter;
		position=pagePosition;
	}

	@Override
	public void onClick(View view) {
		// 把点击的位置存到 tag 中交给外部监听
		view.setTag(R.id.dotLayout,position);
		owner.owner.clickListener.onSlideClick(view);
	}

}
