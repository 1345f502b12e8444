/*
 * Screen for the first key component: init wires the shared views and buttons, Continue hands the
 * typed text to the presenter's loader, and Abort tells the presenter.
 */
package ru.fenvavo.aisinakeymanagment.loading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvavo.aisinakeymanagment.R;
import ru.fenvavo.aisinakeymanagment.loading.WriteDirectlyKeyData;

public class FirstComponentLoadingFragment extends KeyLoadingFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.write_first_component_fragment, container, false);
		init(view);
		return view;
	}

	@Override
	protected void onAbort() {
		presenter.onAborted();
	}

	@Override
	protected void onContinue() {
		// The text is passed on unchanged; the loader's callbacks decide what follows.
		presenter.onNeedKeyLoader().loadFirstComponent(new WriteDirectlyKeyData(inputField.getText().toString()));
	}

}
