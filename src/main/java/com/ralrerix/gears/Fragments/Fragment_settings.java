/*
 * Builds the settings screen. onCreateView inflates the layout and binds views in findObjects. It
 * then creates the listeners in initListeners and only after that attaches them. Next it applies
 * the stored background, and last it checks the radio buttons that match stored values. Background
 * and scheme choices are written through Settings and SettingsManager as indexes that showPresets
 * reads back. Both the picture tap and a scheme change switch the host MainActivity to
 * FRAGMENT_TWO.
 */
package com.ralrerix.gears.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ralrerix.gears.AlertDialogToGPlayCreator;
import com.ralrerix.gears.MainActivity;
import com.ralrerix.gears.MyMathUtils.Gears;
import com.ralrerix.gears.R;
import com.ralrerix.gears.Settings;
import com.ralrerix.gears.Settings.SettingsManager;

public class Fragment_settings extends Fragment {

    Button countSavedGearsBtn;
    EditText countSavedGearsEditText;
    RelativeLayout parentRelativeLayout;

    RadioButton radio1Btn1,radio1Btn2,radio1Btn3,radio2Btn1,radio2Btn2;
    RadioGroup radioGroup;
    RadioGroup radioGroup2;

    ImageView gearsPic;

    Context context;
    View.OnClickListener setCountSavedGearsOnClickListener;
    View.OnClickListener swipeOnClickListener;
    private RadioGroup.OnCheckedChangeListener changeDecorListener;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings,container, false);
        context = view.getContext();
        // findObjects and initListeners must run before the calls below, because the view and
        // listener fields stay null until these assign them.
        findObjects(view);
        initListeners();
        // The hint shows the count from Gears, which Gears initialises to 1.
        countSavedGearsEditText.setHint(String.valueOf(Gears.getCountSavedVariants()));
        countSavedGearsBtn.setOnClickListener(setCountSavedGearsOnClickListener);
        gearsPic.setOnClickListener(swipeOnClickListener);
        radioGroup.setOnCheckedChangeListener(changeBackgroundListener);
        radioGroup2.setOnCheckedChangeListener(changeDecorListener);


        parentRelativeLayout.setBackgroundResource(SettingsManager.getBG());

        // Runs after the listeners are attached, so each setChecked that changes a group's
        // selection calls the same handler as a tap and saves the stored value again.
        showPresets();
        return view;
    }

    /**
     * Uses the clicked view's window token; HIDE_NOT_ALWAYS leaves a keyboard that was shown
     * forced on screen.
     */
    private void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Background 1, 2 or 3 checks radio1Btn1 to radio1Btn3, and scheme 1 or 2 checks radio2Btn1 or
     * radio2Btn2; any other value checks nothing and keeps the layout's own state.
     */
    private void showPresets(){
        switch (SettingsManager.getSavedValue(SettingsManager.TypeSetting.Background)){
            case 1: radio1Btn1.setChecked(true);
                break;
            case 2: radio1Btn2.setChecked(true);
                break;
            case 3: radio1Btn3.setChecked(true);
                break;
        }
        switch (SettingsManager.getSavedValue(SettingsManager.TypeSetting.Scheme)){
            case 1: radio2Btn1.setChecked(true);
                break;
            case 2: radio2Btn2.setChecked(true);
                break;
        }
    }

    private void findObjects(View view) {
        gearsPic        = view.findViewById(R.id.gearsPic);
        radioGroup      = view.findViewById(R.id.radioGroup);
        countSavedGearsEditText = view.findViewById(R.id.countSavedGearsEditText);
        countSavedGearsBtn      = view.findViewById(R.id.countSavedGearsBtn);
        parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout);

        radioGroup2 = view.findViewById(R.id.radioGroup2);
        // Field and id names cross: radio1Btn2 and radio1Btn3 bind R.id.radio2Btn and
        // R.id.radio3Btn in the background group, while radio2Btn1 and radio2Btn2 bind
        // R.id.radio1Btn2 and R.id.radio2Btn2 in the scheme group.
        radio1Btn1 = view.findViewById(R.id.radio1Btn);
        radio1Btn2 = view.findViewById(R.id.radio2Btn);
        radio1Btn3 = view.findViewById(R.id.radio3Btn);
        radio2Btn1 = view.findViewById(R.id.radio1Btn2);
        radio2Btn2 = view.findViewById(R.id.radio2Btn2);
    }

    private void initListeners(){
        changeDecorListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 is what RadioGroup reports when its selection is cleared; in that case
                // nothing is saved, but the page still switches.
                if (checkedId!=-1) {
                    switch (checkedId) {
                        // Scheme index 1 means the new scheme is shown and 2 means it is hidden,
                        // the pairing showPresets maps back to a button.
                        case R.id.radio1Btn2: Settings.setShowNewScheme(true);
                            SettingsManager.save(SettingsManager.TypeSetting.Scheme,1);
                            break;
                        case R.id.radio2Btn2: Settings.setShowNewScheme(false);
                            SettingsManager.save(SettingsManager.TypeSetting.Scheme,2);
                            break;
                    }
                }
                ((MainActivity) getActivity()).setPage(MainActivity.FRAGMENT_TWO);
            }
        };
        // Hides the keyboard, then shows the dialog that AlertDialogToGPlayCreator builds for the
        // fragment's context.
        setCountSavedGearsOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFrom(v);
                AlertDialogToGPlayCreator.create(context).show();
            }
        };
        changeBackgroundListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId!=-1) {
                    switch (checkedId) {
                        // Each choice updates Settings, repaints parentRelativeLayout at once and
                        // stores index 1, 2 or 3.
                        case R.id.radio1Btn: Settings.setBackGroundColor(R.color.background_main_color);
                            parentRelativeLayout.setBackgroundResource(R.color.background_main_color);
                            SettingsManager.save(SettingsManager.TypeSetting.Background,1);
                            break;
                        case R.id.radio2Btn: Settings.setBackGroundColor(R.color.background_second_color);
                            parentRelativeLayout.setBackgroundResource(R.color.background_second_color);
                            SettingsManager.save(SettingsManager.TypeSetting.Background,2);
                            break;
                        case R.id.radio3Btn: Settings.setBackGroundColor(R.color.background_third_color);
                            parentRelativeLayout.setBackgroundResource(R.color.background_third_color);
                            SettingsManager.save(SettingsManager.TypeSetting.Background,3);
                            break;
                    }
                }
            }
        };
        // The cast to MainActivity requires that host; under any other activity it throws
        // ClassCastException.
        swipeOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFrom(v);
                ((MainActivity)getActivity()).setPage(MainActivity.FRAGMENT_TWO);
            }
        };
    }

    /**
     * Blank or whitespace text gives 0, " 12" gives 12, and non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int getIntValue(EditText editText){
        String s = editText.getText().toString().trim();
        if (s.length()==0){
            return 0;
        } else {
            return Integer.parseInt(s);
        }
    }

    /**
     * Assigned in initListeners and attached in onCreateView, like the other listener fields.
     */
    RadioGroup.OnCheckedChangeListener changeBackgroundListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
