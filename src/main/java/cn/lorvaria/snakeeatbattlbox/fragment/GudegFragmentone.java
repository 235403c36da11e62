/*
 * A fragment whose entire view is one ImageView of R.drawable.guide, built in code; the inflater
 * and container go unused.
 */
package cn.lorvaria.snakeeatbattlbox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.ImageView;

import cn.lorvaria.snakeeatbattlbox.R;

public class GudegFragmentone extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView view = new ImageView(getActivity());
		view.setImageResource(R.drawable.guide);
		return view;
	}
}
