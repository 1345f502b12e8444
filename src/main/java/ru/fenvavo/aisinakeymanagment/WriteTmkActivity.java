/*
 * Walks the user through writing the terminal master key in two components, followed by a
 * CheckKcvFragment step, showing one fragment per step. The activity creates a TmkDirectLoader
 * with itself as callback and hands it to the fragments through onNeedKeyLoader. The loader
 * reports each step's start, its completion, any errors and the final result through the
 * KeyLoadingCallback methods. A started step shows a progress dialog, and a completed step
 * dismisses it and swaps in the next fragment. Completion or an abort finishes the activity with a
 * boolean result for MainActivity.
 */
package ru.fenvavo.aisinakeymanagment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.orhanobut.dialogplus.DialogPlus;

import ru.fenvavo.aisinakeymanagment.gui.ProgressDialogCreater;
import ru.fenvavo.aisinakeymanagment.loading.KeyLoader;
import ru.fenvavo.aisinakeymanagment.loading.KeyLoadingCallback;
import ru.fenvavo.aisinakeymanagment.loading.LoadingKeyStatus;
import ru.fenvavo.aisinakeymanagment.loading.TmkDirectLoader;
import ru.fenvavo.aisinakeymanagment.loading.WriteDirectlyKeyData;
import ru.fenvavo.aisinakeymanagment.loading.fragments.CheckKcvFragment;
import ru.fenvavo.aisinakeymanagment.loading.fragments.FirstComponentLoadingFragment;
import ru.fenvavo.aisinakeymanagment.loading.fragments.KeyLoadingFragment;
import ru.fenvavo.aisinakeymanagment.loading.fragments.SecondComponentLoadingFragment;
import ru.fenvavo.aisinakeymanagment.loading.presenters.KeyLoadingFragmentPresenter;

public class WriteTmkActivity extends AppCompatActivity implements KeyLoadingCallback, KeyLoadingFragmentPresenter{

    /**
     * Used both as the request code MainActivity starts this screen with and as the result code
     * sendResult sets.
     */
    public static final int WRITE_TMK_REQUEST_CODE = 111;
    public static final String WRITE_TMK_RESULT_KEY = "WriteTmkResultKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_tmk_components_activity);
        // Created before the first fragment is attached, since fragments obtain it through
        // onNeedKeyLoader.
        keyLoader = new TmkDirectLoader(this);
        // Resizes the layout when the soft keyboard opens, so the input fragments stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        changeFragment(new FirstComponentLoadingFragment());
    }

    @Override
    public void onKeyLoadingError(LoadingKeyStatus status, String description) {
        dismissProgressDialog();
        // The toast is posted through runOnUiThread, so it still shows when this callback arrives
        // off the UI thread.
        runOnUiThread(() -> Toast.makeText(WriteTmkActivity.this,
                String.format("Statu: %s, Description: %s",status.name(),description), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onKeyLoadingStepStarted(LoadingKeyStatus status) {
        showProgressDialog();
    }

    @Override
    public void onKeyLoadingStepCompleted(LoadingKeyStatus status) {
        dismissProgressDialog();

        // FirstComponent leads to SecondComponentLoadingFragment and SecondComponent to
        // CheckKcvFragment; any other status gives null.
        Fragment fragment = getNextFragment(status);
        changeFragment(fragment);
    }

    private Fragment getNextFragment( LoadingKeyStatus status){
        KeyLoadingFragment fragment = null;
        switch (status){
            case FirstComponent: fragment = new SecondComponentLoadingFragment(); break;
            case SecondComponent:  fragment = new CheckKcvFragment(); break;
        }

        return fragment;
    }

    @Override
    public void onLoadingAborted(LoadingKeyStatus status) {
        sendResult(false);
    }

    @Override
    public void onKeyLoadCompleted() {
        dismissProgressDialog();

        sendResult(true);
    }

    @Override
    public KeyLoader<WriteDirectlyKeyData> onNeedKeyLoader() {
        return keyLoader;
    }

    @Override
    public void onAborted() {
        sendResult(false);
    }

    /**
     * Finishing right after setResult delivers the boolean to MainActivity's onActivityResult.
     */
    public void sendResult(boolean result){
        Intent resultIntent = new Intent();
        resultIntent.putExtra(WRITE_TMK_RESULT_KEY,result);
        setResult(WRITE_TMK_REQUEST_CODE,resultIntent);
        finish();
    }

    private void changeFragment(Fragment fragment){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.key_loading_fragment,fragment);
        fragmentTransaction.commit();
    }

    /**
     * Back does nothing, so this screen closes through sendResult on completion or abort.
     */
    @Override
    public void onBackPressed() {

    }

    public DialogPlus progressDialog;
    public KeyLoader keyLoader;
    
    public void showProgressDialog(){
        // The dismiss listener clears the field only if the dismissed dialog is still the current
        // one, so a late dismissal of an older dialog cannot null a newer one.
        progressDialog = ProgressDialogCreater.createProgressDialog(this, v -> {
            if (v == progressDialog) progressDialog = null;
        });
        progressDialog.show();
    }

    public void dismissProgressDialog(){
        // Does nothing when no dialog has been shown or its listener has already cleared it.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
