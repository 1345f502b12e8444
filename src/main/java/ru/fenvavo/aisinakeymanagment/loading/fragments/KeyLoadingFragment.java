/*
 * Base for the key-loading screens: each subclass inflates its own layout, calls init, and
 * supplies what the Abort and Continue buttons do.
 */
package ru.fenvavo.aisinakeymanagment.loading.fragments;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ru.fenvavo.aisinakeymanagment.R;
import ru.fenvavo.aisinakeymanagment.loading.presenters.KeyLoadingFragmentPresenter;

public abstract class KeyLoadingFragment extends Fragment {

	protected TextView titleView;
	protected EditText inputField;
	protected Button abortButton;
	protected Button continueButton;

	protected KeyLoadingFragmentPresenter presenter;

	protected void init(View parent) {
		// The hosting activity must implement KeyLoadingFragmentPresenter, or this cast throws
		// ClassCastException, so init must run once the fragment is attached, as it does in
		// onCreateView.
		this.presenter = (KeyLoadingFragmentPresenter) getActivity();
		titleView = parent.findViewById(R.id.title);
		inputField = parent.findViewById(R.id.input);
		abortButton = parent.findViewById(R.id.abortButton);
		continueButton = parent.findViewById(R.id.continueButton);
		// Both buttons must exist in every subclass layout, or these calls throw
		// NullPointerException.
		abortButton.setOnClickListener(view -> onAbort());
		continueButton.setOnClickListener(view -> onContinue());
	}

	protected abstract void onAbort();

	protected abstract void onContinue();
}
