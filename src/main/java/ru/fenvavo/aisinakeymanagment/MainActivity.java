/*
 * Screen for writing keys into the device's PIN pad through PedApi. onCreate binds the buttons and
 * text fields, fills the fields with defaults, hides the erase and direct master-key controls, and
 * sets the slot numbers and modes. It then starts a background thread that initializes the native
 * system layer. Each visible key button reads its field, converts the text and makes one PedApi
 * write, reporting the return code with a toast. The component button instead opens
 * WriteTmkActivity and shows the boolean result it returns.
 */
package ru.fenvavo.aisinakeymanagment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.utils.CommonConvert;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Button loadTmkButton;
    private Button loadTpkButton;
    private Button loadTlkButton;
    private Button eraseKeysButton;
    private Button writeTmkComponents;

    private EditText loadTmkField;
    private EditText loadTpkField;
    private EditText loadTlkField;

    private PedApi pedApi;

    /**
     * Key type passed when the master key is written under the load key.
     */
    private final int destinationMasterKeyType = 1;
    private int masterKeyIndex;
    private int pinKeyIndex;
    private int loadKeyIndex;

    private int masterDesMode;
    private int pinDesMode;
    private int loadKeyMode;

    private byte[] kvrData;

    /**
     * These defaults prefill the three fields; the master-key field is hidden, yet its text is
     * still set.
     */
    private final String defaultMasterKey = "E2EA80DB707808E9017D67F40739A7CA";
    private final String defaultPinKey = "";
    private final String defaultLoadKey = "D6F8438A612F9EF2B6DC20927CD66E97";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadTmkButton = loadField(R.id.LoadTmkButton);
        loadTpkButton = loadField(R.id.LoadTpkButton);
        loadTlkButton = loadField(R.id.LoadTlkButton);
        eraseKeysButton = loadField(R.id.EraseKeysButton);
        writeTmkComponents = loadField(R.id.LoadComponentsTmkButton);

        loadTmkField = loadField(R.id.LoadTmkField);
        loadTpkField = loadField(R.id.LoadTpkField);
        loadTlkField = loadField(R.id.LoadTlkField);

        loadTmkField.setText(defaultMasterKey);
        loadTpkField.setText(defaultPinKey);
        loadTlkField.setText(defaultLoadKey);

        setMultiOnClickListener(this,
                loadTmkButton,
                loadTpkButton,
                loadTlkButton,
                eraseKeysButton,
                writeTmkComponents);

        // Hidden views stay bound and keep their click listener, so making them visible again is
        // enough to bring their actions back.
        hideButtons(eraseKeysButton,loadTmkButton,loadTmkField);

        // The click handlers read pedApi and the values set here.
        initVariables();

        // Native initialization and the process lookup run off the UI thread, so onCreate returns
        // without waiting for them.
        new Thread(){
            @Override
            public void run() {
                super.run();
                init(MainActivity.this);
            }
        }.start();
    }

    private void initVariables() {
        pedApi = new PedApi();

        // The load key sits in slot 4, the master key in slot 0 and the PIN key in slot 1. loadTmk
        // writes the master key under the load key, and loadTpk writes the PIN key under the
        // master key.
        masterKeyIndex = 0;
        pinKeyIndex = 1;
        loadKeyIndex = 4;

        masterDesMode = 0x03;
        pinDesMode = 0x83;
        loadKeyMode = 0x03;

        // This two-byte array is handed unchanged to every master-key write.
        kvrData = new byte[] {(byte)0xff, (byte)0x00};
    }

    private void setMultiOnClickListener(View.OnClickListener onClickListener, View... objects){
        for(View view : objects){
            view.setOnClickListener(onClickListener);
        }
    }

    private void hideButtons(View... objects){
        for(View view : objects){
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each field's text is read at click time, so edits made after startup are what gets
            // written.
            case R.id.LoadTmkButton: loadTmk(loadTmkField.getText().toString()); break;
            case R.id.LoadTpkButton: loadTpk(loadTpkField.getText().toString()); break;
            case R.id.LoadTlkButton: loadTlk(loadTlkField.getText().toString()); break;
            case R.id.EraseKeysButton: eraseKeys(); break;
            case R.id.LoadComponentsTmkButton: loadTmkComponents(); break;
        }
    }

    /**
     * The return type is inferred from the assignment target, so the Button and EditText fields
     * need no cast.
     */
    private <ViewClass extends View> ViewClass loadField(int id){
        return findViewById(id);
    }

    private void init(Context context) {
        // The files directory is stored globally first because the native init below is given the
        // same path.
        GlobalConstants.CurAppDir = context.getFilesDir().getAbsolutePath();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        String action = "com.melmerio.insurance.action";
        // Only the first process with that exact name triggers the broadcast, and if none is
        // running nothing is sent.
        for(ActivityManager.RunningAppProcessInfo process : processes)
        {
            if(process.processName.equals("com.melmerio.insurance"))
            {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("name", "demo_user");
                context.sendBroadcast(intent);
                break;
            }

        }
        // the native API expects a null-terminated path
        SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(GlobalConstants.CurAppDir+"/\0"), context);
    }

    private void loadTmkComponents(){
        Intent writeTmkIntent = new Intent(this,WriteTmkActivity.class);
        // The result comes back through onActivityResult under WRITE_TMK_REQUEST_CODE.
        MainActivity.this.startActivityForResult(writeTmkIntent,WriteTmkActivity.WRITE_TMK_REQUEST_CODE);
    }

    private void eraseKeys(){
        boolean ret = pedApi.PedErase();
        if (ret)
            Toast.makeText(this,"Keys have been successfully erased", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this,"Keys erasing error", Toast.LENGTH_SHORT).show();
    }

    private void loadTlk(String tlk){
        // The field text goes through CommonConvert.ascStringToBCD and is written to the load-key
        // slot with masterDesMode; only a return code of 0 counts as success.
        int ret = pedApi.PEDWriteMKey_Api(loadKeyIndex, masterDesMode, CommonConvert.ascStringToBCD(tlk));
        if (ret == 0)
            Toast.makeText(this,"Load key has successfully been loaded", Toast.LENGTH_SHORT).show();
        else Toast.makeText(this,"Load key hasn't been loaded", Toast.LENGTH_SHORT).show();
    }

    private void loadTmk(String tmk){

        // The key goes in with the load-key slot as source and the master-key slot as target,
        // together with mode 0x83 and the kvrData array.
        int ret = pedApi.PEDWriteKey_Api(loadKeyIndex, masterKeyIndex, CommonConvert.ascStringToBCD(tmk), destinationMasterKeyType,
                0x83, kvrData);
        if (ret == 0)
            Toast.makeText(this,"Master key has successfully been loaded", Toast.LENGTH_SHORT).show();
        else Toast.makeText(this,"Master key hasn't been loaded", Toast.LENGTH_SHORT).show();
    }

    private void loadTpk(String tpk){
        // The PIN key is written into the PIN slot under the master-key slot, using pinDesMode.
        int ret = pedApi.PEDWriteWKey_Api(masterKeyIndex, pinKeyIndex, pinDesMode, CommonConvert.ascStringToBCD(tpk));
        if (ret == 0)
            Toast.makeText(this,"Pin key has successfully been loaded", Toast.LENGTH_SHORT).show();
        else Toast.makeText(this,"Pin key hasn't been loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case WriteTmkActivity.WRITE_TMK_REQUEST_CODE:{
                // Only the boolean extra is read and resultCode is not checked; false is used when
                // the extra is absent.
                boolean isLoaded = data.getBooleanExtra(WriteTmkActivity.WRITE_TMK_RESULT_KEY,false);
                Toast.makeText(this,isLoaded ? "TmkWasSuccessfullyLoaded":"TmkLoadingFails", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
