package ru.fenvavo.aisinakeymanagment.loading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvavo.aisinakeymanagment.R;

public class CheckKcvFragment extends KeyLoadingFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.check_kcv_fragment, container, false);
		init(view);
		// The field starts empty: the operator types the KCV that came with the components, so a
		// wrong component is refused before anything is written.
		return view;
	}

	@Override
	protected void onAbort() {
		presenter.onAborted();
	}

	@Override
	protected void onContinue() {
		// A match writes the key to the device. A mismatch only reports an error.
		presenter.onNeedKeyLoader().checkKcv(inputField.getText().toString());
	}
}
