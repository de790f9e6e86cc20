/*
 * Static helpers shared by the counselling screens. They store a device identifier in DataModel,
 * read score and contact fields from an activity's views into ScoreInfo and CounsellInfo, validate
 * each form, and wire the terms link. They also load a package page into a WebView and gate
 * navigation to each counselling screen. Validators stop at the first failing field and return its
 * message, or null when all checks pass; callers show that message as a toast. Each method finds
 * views by id in the activity or view it is given, so it only works with layouts that contain
 * those ids. Several helpers also depend on DataModel.initialServiceResp having been filled.
 */
package com.zalridor.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalridor.constants.Constants;
import com.zalridor.data.DataModel;
import com.zalridor.model.CounsellInfo;
import com.zalridor.model.PackageInfo;
import com.zalridor.model.ScoreInfo;
import com.zalridor.ui.activity.AdmissionCounsellingActivity;
import com.zalridor.ui.activity.RecoReviewActivity;
import com.zalridor.ui.activity.SOPReviewActivity;
import com.zalridor.ui.activity.TNCActivity;
import com.zalridor.ui.activity.VisaCounsellingActivity;
import com.zalridor.util.Util;
import com.zalridor.util.WebClient;

import core.gnext.com.gnext.R;

import java.util.ArrayList;
import java.util.List;

public class UIHelper {
    /**
     * Fills DataModel.deviceId from the telephony device id and falls back to the SIM serial when
     * that is null. Both values can be null, so deviceId may stay null afterwards. Both calls need
     * phone-state permission.
     */
    public static void populateDeviceId(Activity act) {
        final TelephonyManager tm = (TelephonyManager) act.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        DataModel.deviceId = tm.getDeviceId();
        if(DataModel.deviceId == null) {
            DataModel.deviceId = tm.getSimSerialNumber();
        }

    }

    /**
     * Calls getScoreInfo first, so a bad score field throws before any contact field is read. A
     * text field becomes null only when getText returns null; an empty field yields "".
     */
    public static CounsellInfo getCounsellInfo(Activity act){
       final ScoreInfo scoreInfo = getScoreInfo(act);

        EditText ev = (EditText) act.findViewById(R.id.name);
        String name = null;
        if(ev.getText() != null){
            name = ev.getText().toString();
        }

        ev = (EditText) act.findViewById(R.id.email);
        String email = null;
        if(ev.getText() != null){
            email = ev.getText().toString();
        }

        ev = (EditText) act.findViewById(R.id.phone);
        String phone = null;
        if(ev.getText() != null){
            phone = ev.getText().toString();
        }

        ev = (EditText) act.findViewById(R.id.sop_text);
        String sop = null;
        if(ev.getText() != null){
            sop = ev.getText().toString();
        }


        // This list always gets exactly four entries, in the order collage1 to collage4, even when
        // the user filled fewer; blank fields add empty strings.
        List<String> universityNames = new ArrayList<String>();

        ev = (EditText) act.findViewById(R.id.collage1);
        String uni = null;
        if(ev.getText() != null){
        	uni = ev.getText().toString();
        }
        universityNames.add(uni);

        
        ev = (EditText) act.findViewById(R.id.collage2);
        uni = null;
        if(ev.getText() != null){
        	uni = ev.getText().toString();
        }
        universityNames.add(uni);
        
        ev = (EditText) act.findViewById(R.id.collage3);
        uni = null;
        if(ev.getText() != null){
        	uni = ev.getText().toString();
        }
        universityNames.add(uni);
        
        ev = (EditText) act.findViewById(R.id.collage4);
        uni = null;
        if(ev.getText() != null){
        	uni = ev.getText().toString();
        }
        universityNames.add(uni);

        return new CounsellInfo(name, email, phone, scoreInfo, universityNames, sop);
    }

    /**
     * Verbal, quant and AWA are parsed with no blank check, so empty or non-numeric text throws
     * NumberFormatException; run validateForm before this. TOEFL and IELTS are optional: a blank
     * TOEFL field gives null, and "98" gives 98.
     */
    public static ScoreInfo getScoreInfo(Activity act) {
        EditText ev = (EditText) act.findViewById(R.id.verbalSocre);
        Integer verbal = Integer.parseInt(ev.getText().toString());

        ev = (EditText) act.findViewById(R.id.quantSocre);
        Integer quant = Integer.parseInt(ev.getText().toString());

        ev = (EditText) act.findViewById(R.id.awaScore);
        Double awa = Double.parseDouble(ev.getText().toString());

        ev = (EditText) act.findViewById(R.id.toeflScore);
        Integer toefl = null;
        if(ev.getText() != null && ev.getText().toString() != null && !ev.getText().toString().isEmpty()) {
            toefl = Integer.parseInt(ev.getText().toString());
        }

        ev = (EditText) act.findViewById(R.id.iletsScore);
        Double ilets = null;
        if(ev.getText() != null && ev.getText().toString() != null && !ev.getText().toString().isEmpty()) {
            ilets = Double.parseDouble(ev.getText().toString());
        }

        // getSelectedItem returns null for a spinner with no items, and calling toString on it
        // would then throw. These three spinners are required by this method.
        Spinner spinner = (Spinner) act.findViewById(R.id.jobEx);
        String jobex = spinner.getSelectedItem().toString();

        spinner = (Spinner) act.findViewById(R.id.ugScore);
        String ug = spinner.getSelectedItem().toString();

        spinner = (Spinner) act.findViewById(R.id.paperPublished);
        String paper = spinner.getSelectedItem().toString();

        // The suggestion-type spinner is optional. A layout without it leaves suggType null
        // instead of failing.
        spinner = (Spinner) act.findViewById(R.id.suggType);
        String suggType = null;
        if(spinner != null) {
            suggType = spinner.getSelectedItem().toString();

        }
        return new ScoreInfo(verbal, quant, awa, toefl, ilets, ug, jobex, paper, suggType);
    }


    /**
     * Checks name, then email, then phone, then SOP text. The nested else branches mean later
     * fields are never read once one fails; for example, a filled name with a blank email returns
     * INVALID_EMAIL_ERR whatever the phone holds. It returns null only when all four pass.
     */
    public static String validateCounsellingForm(Activity act){
        EditText ev = (EditText) act.findViewById(R.id.name);
        String input = null;
        if(ev.getText() != null){
            input = ev.getText().toString();
        }

        String error = null;
        if(input == null || input.isEmpty()){
            error =  Constants.FIELD_EMPTY_ERR;
        } else {
            ev = (EditText) act.findViewById(R.id.email);
            input = null;
            if(ev.getText() != null){
                input = ev.getText().toString();
            }
            if(input == null || input.isEmpty() || !Util.validateEmail(input)){
                error = Constants.INVALID_EMAIL_ERR;
            } else {
                ev = (EditText) act.findViewById(R.id.phone);
                input = null;
                if(ev.getText() != null){
                    input = ev.getText().toString();
                }
                if(input == null && input.isEmpty() || !Util.validateContactNumber(input)){
                    error = Constants.INVALID_PHONE_ERR;
                } else {
                    TextView tv = (TextView) act.findViewById(R.id.sop_text);
                    input = null;
                    if(tv.getText() != null){
                        input = tv.getText().toString();
                    }
                    if(input == null || input.isEmpty()){
                        error = Constants.EMPTY_SOP_ERR;
                    }
                }
            }
        }

        return error;
    }
    /**
     * Checks the GRE verbal, quant and AWA fields against the Constants bounds, then the TOEFL and
     * IELTS fields, stopping at the first error. For example, a verbal score above VERB_MAX
     * returns GRE_SCORE_LIM_ERR without reading quant. Non-numeric text in any score field throws
     * NumberFormatException instead of returning a message.
     */
    public static String validateForm(Activity act){
        EditText ev = (EditText) act.findViewById(R.id.verbalSocre);
        String input = null;
        if(ev.getText() != null){
            input = ev.getText().toString();
        }

        String error = null;
        if(input == null || input.isEmpty()){
            error =  Constants.FIELD_EMPTY_ERR;
        } else {
            Integer verbal = Integer.parseInt(input);
            if(verbal > Constants.VERB_MAX|| verbal < Constants.VERB_MIN){
                error =  Constants.GRE_SCORE_LIM_ERR;
            } else {
                ev = (EditText) act.findViewById(R.id.quantSocre);
                input = null;
                if(ev.getText() != null){
                    input = ev.getText().toString();
                }

                if(input == null || input.isEmpty()){
                    error =  Constants.FIELD_EMPTY_ERR;
                } else {
                    Integer quant = Integer.parseInt(input);
                    if(quant > Constants.QUANT_MAX|| quant < Constants.QUANT_MIN){
                        error =  Constants.GRE_SCORE_LIM_ERR;
                    } else {
                        ev = (EditText) act.findViewById(R.id.awaScore);
                        input = null;
                        if(ev.getText() != null){
                            input = ev.getText().toString();
                        }

                        if(input == null || input.isEmpty()){
                            error =  Constants.FIELD_EMPTY_ERR;
                        } else {
                            Double awa = Double.parseDouble(input);
                            if(awa > Constants.AWA_MAX || awa < Constants.AWA_MIN){
                                error = Constants.AWA_SCORE_LIM_ERR;
                            } else {
                                ev = (EditText) act.findViewById(R.id.toeflScore);
                                input = null;
                                if(ev.getText() != null){
                                    input = ev.getText().toString();
                                }

                                // TOEFL is optional and only has an upper bound here. A blank
                                // field leaves it null and passes on to the IELTS check.
                                Integer toefl = null;
                                if(!(input == null || input.isEmpty())) {
                                    toefl = Integer.parseInt(input);
                                }

                                if(toefl != null && toefl > Constants.TOEFL_MAX) {
                                    error = Constants.TOEFL_SCORE_LIM_ERR;
                                }
                                else {


                                    ev = (EditText) act.findViewById(R.id.iletsScore);
                                    input = null;
                                    if(ev.getText() != null){
                                        input = ev.getText().toString();
                                    }

                                    Double ilets = null;

                                    if(!(input == null || input.isEmpty())) {
                                        ilets = Double.parseDouble(input);
                                    }

                                    // At least one of TOEFL and IELTS must be given. The IELTS
                                    // limit is tested first, so an over-limit IELTS with a blank
                                    // TOEFL reports ILETS_SCORE_LIM_ERR, not
                                    // TOEFL_ILETS_EMPTY_ERR.
                                    if(ilets != null && ilets > Constants.ILETS_MAX) {
                                        error = Constants.ILETS_SCORE_LIM_ERR;
                                    } else if(toefl == null && ilets == null){
                                        error = Constants.TOEFL_ILETS_EMPTY_ERR;
                                    }
                                }

                            }

                        }
                    }
                }
            }
        }

        return error;
    }

    /**
     * Html.fromHtml renders the terms text as a link-styled anchor, but that anchor does not
     * navigate anywhere itself. Clicks go through the listener, which opens TNCActivity using the
     * clicked view's own context.
     */
    public static void decorateTermCondText(View v){
        final TextView tandC = (TextView) v.findViewById(R.id.tncTextBox);
        String url = "<a href='#'>" + Constants.TERM_COND + "</a>";
        tandC.setText(Html.fromHtml(url));
        tandC.setClickable(true);
        tandC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Intent tnc = new Intent(clicked.getContext(), TNCActivity.class);
                clicked.getContext().startActivity(tnc);
            }
        });
    }

    /**
     * Checks name, recommendation text, then email. A view missing from the layout counts as empty
     * instead of throwing, so it yields FIELD_EMPTY_ERR or INVALID_EMAIL_ERR.
     */
    public static String validateRecoReviewActivity(Activity act){
        TextView namev = (TextView) act.findViewById(R.id.name);
        String input = null;
        if(namev != null){
            input = namev.getText().toString();
        }

        String error = null;
        if(input == null || input.isEmpty()){
            error =  Constants.FIELD_EMPTY_ERR;
        } else {
            TextView tv = (TextView) act.findViewById(R.id.reco_text);
            input = null;
            if(tv != null){
                input = tv.getText().toString();
            }
            if(input == null || input.isEmpty()){
                error = Constants.FIELD_EMPTY_ERR;
            } else {
                tv = (TextView) act.findViewById(R.id.email);
                input = null;
                if(tv != null){
                    input = tv.getText().toString();
                }
                if(input == null || input.isEmpty() || !Util.validateEmail(input)){
                    error = Constants.INVALID_EMAIL_ERR;
                }
            }
        }
        return error;
    }


    /**
     * Same order and rules as the recommendation validator, with the SOP text as the middle field.
     * SOPReviewActivity runs it before sending anything.
     */
    public static String validateSOPReviewActivity(Activity act){
        TextView namev = (TextView) act.findViewById(R.id.name);
        String input = null;
        if(namev != null){
            input = namev.getText().toString();
        }
        String error = null;
        if(input == null || input.isEmpty()){
            error =  Constants.FIELD_EMPTY_ERR;
        } else {
            TextView tv = (TextView) act.findViewById(R.id.sop_text);
            input = null;
            if(tv != null){
                input = tv.getText().toString();
            }
            if(input == null || input.isEmpty()){
                error = Constants.FIELD_EMPTY_ERR;
            } else {
                tv = (TextView) act.findViewById(R.id.email);
                input = null;
                if(tv != null){
                    input = tv.getText().toString();
                }
                if(input == null || input.isEmpty() || !Util.validateEmail(input)){
                    error = Constants.INVALID_EMAIL_ERR;
                }
            }
        }
        return error;
    }
    /**
     * Checks name, consulate name, then email. Every failing check here, the email format
     * included, returns FIELD_EMPTY_ERR.
     */
    public static String validateVisaCounselling(Activity act){
        TextView namev = (TextView) act.findViewById(R.id.name);
        String input = null;
        if(namev != null){
            input = namev.getText().toString();
        }
        String error = null;
        if(input == null || input.isEmpty()){
            error =  Constants.FIELD_EMPTY_ERR;
        } else {
            TextView tv = (TextView) act.findViewById(R.id.consulate_name);
            input = null;
            if(tv != null){
                input = tv.getText().toString();
            }
            if(input == null || input.isEmpty()){
                error = Constants.FIELD_EMPTY_ERR;
            } else {
                tv = (TextView) act.findViewById(R.id.email);
                input = null;
                if(tv != null){
                    input = tv.getText().toString();
                }
                if(input == null || input.isEmpty() || !Util.validateEmail(input)){
                    error = Constants.FIELD_EMPTY_ERR;
                }
            }
        }
        return error;
    }



    /**
     * The URL is the fixed backend base plus the trimmed package description, so the description
     * carries the path with its leading slash; for example, " /visa.html " adds "/visa.html". The
     * client is attached before loadUrl so that it applies to this first page too.
     */
    public static void displayPackageInfo(View v, PackageInfo pInfo){
        final WebView wv = (WebView)v.findViewById(R.id.package_info_web_view);
        String url = "http://counsel.example:8080/ServiceBackend" +pInfo.getDesc().trim();
        wv.setWebViewClient(new WebClient());
        wv.loadUrl(url);
    }

    /**
     * The terms checkbox is checked before the data: an unchecked or missing box always gives
     * ACCEPT_TERM_COND_ERR, even when the initial response is absent. With the box checked and no
     * initial response, the network state picks the toast (no internet, or restart) and nothing is
     * opened. Only when both conditions pass does the counselling screen start.
     */
    public static void showAdmissionCounsellingActivity(View v, Activity act) {
        final CheckBox cb = (CheckBox) act.findViewById(R.id.tncCheckBox);

        if (cb != null && cb.isChecked()) {
            if(DataModel.initialServiceResp == null) {
                if(!Util.isNetworkAvailable(act)) {
                    Toast.makeText(act, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(act, Constants.RESTART_ERR_MSG, Toast.LENGTH_LONG).show();
                }
                return;
            }
        	// The intent is built from the clicked view's context, but it is started through the
        	// activity that was passed in.
        	Intent intent = new Intent(v.getContext(), AdmissionCounsellingActivity.class);     
        	act.startActivity(intent);
        } else {
            Toast.makeText(act, Constants.ACCEPT_TERM_COND_ERR, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same terms and initial-response gate as the admission helper, opening RecoReviewActivity
     * when both pass.
     */
    public static void showRecoReviewActivity(View v, Activity act) {
        final CheckBox cb = (CheckBox)act.findViewById(R.id.tncCheckBox);

        if (cb != null && cb.isChecked()) {
            if(DataModel.initialServiceResp == null) {
                if(!Util.isNetworkAvailable(act)) {
                    Toast.makeText(act, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(act, Constants.RESTART_ERR_MSG, Toast.LENGTH_LONG).show();
                }
                return;
            }
            Intent intent = new Intent(v.getContext(), RecoReviewActivity.class);
            act.startActivity(intent);
        } else {
            Toast.makeText(act, Constants.ACCEPT_TERM_COND_ERR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same gate, opening SOPReviewActivity. That screen's submit handler checks the initial
     * response again, since the data can be missing by then.
     */
    public static void showSOPReviewActivity(View v, Activity act){
        final CheckBox cb = (CheckBox)act.findViewById(R.id.tncCheckBox);
        if (cb != null && cb.isChecked()) {
            if(DataModel.initialServiceResp == null) {
                if(!Util.isNetworkAvailable(act)) {
                    Toast.makeText(act, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(act, Constants.RESTART_ERR_MSG, Toast.LENGTH_LONG).show();
                }
                return;
            }
            Intent intent = new Intent(v.getContext(), SOPReviewActivity.class);
            act.startActivity(intent);
        } else {
            Toast.makeText(act, Constants.ACCEPT_TERM_COND_ERR, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same gate, opening VisaCounsellingActivity.
     */
    public static void showVisaActivity(View v, Activity act){
        final CheckBox cb = (CheckBox)act.findViewById(R.id.tncCheckBox);

        if (cb != null && cb.isChecked()) {
            if(DataModel.initialServiceResp == null) {
                if(!Util.isNetworkAvailable(act)) {
                    Toast.makeText(act, Constants.NO_INTERNET_ERR_MSG, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(act, Constants.RESTART_ERR_MSG, Toast.LENGTH_LONG).show();
                }
                return;
            }
            Intent intent = new Intent(v.getContext(), VisaCounsellingActivity.class);
            act.startActivity(intent);
        } else {
            Toast.makeText(act, Constants.ACCEPT_TERM_COND_ERR,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the restart dialog and returns false when the shared initial response is missing. The
     * submit handlers call this before reading prices from that response, and stop at once on
     * false.
     */
    public static boolean nullCheckInitialResponse(Context context) {
        if(DataModel.initialServiceResp == null) {
            Util.createAlertDialog(context, R.string.app_restart_dialog_title, R.string.app_internet_restart_dialog_text).show();
            return false;
        }
        return true;
    }
}
