/*
 * Shows one zoomable image of the pager. newInstance stores the URL in the arguments and onCreate
 * reads it back. onCreateView inflates the layout and attaches zoom with tap-to-close, and
 * onActivityCreated loads the URL into the view.
 */
package com.quanevan.explorers.activity.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.explorers.R;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.viewdao.photoaibum.ImageTapListener;
import com.ixletro.engine.viewdao.photoaibum.ImageZoomAttacher;

public class ImageFragment extends Fragment {

	private String imageUrl;
	private ImageView imageView;
	private ImageZoomAttacher attacher;

	public static ImageFragment newInstance(String imageUrl) {
		final ImageFragment f = new ImageFragment();

		final Bundle args = new Bundle();
		// Keeping the URL in arguments lets it survive when the framework recreates the fragment.
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}
	
	/**
	 * The framework recreates fragments through this empty constructor, so data must come from
	 * arguments.
	 */
	public ImageFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.app_fragment_image_detail, container, false);
		imageView = (ImageView) v.findViewById(R.id.app_image);
		attacher = new ImageZoomAttacher(imageView);
		// a tap on the image closes the viewer
		attacher.setOnTapListener(new ImageTapListener() {
			@Override
			public void onTap(View view, float x, float y) {
				getActivity().finish();
			}
		});

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the URL stays null.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// imageView already exists here because onCreateView runs before this callback.
		ImageLoader.display(imageView, imageUrl);
	}
}
