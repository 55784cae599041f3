/*
 * Lets the user pick a country dial code and type a phone number and message, then either add the
 * number as a contact or open a WhatsApp chat with it. Each button only records its action name in
 * pendingAction and calls runThrottledAction, which decides whether an interstitial ad is loaded
 * first. performPendingAction then carries out whatever pendingAction holds at that moment. The
 * chosen country is a JSONObject that starts as the United States default and is replaced by the
 * JSON string CountryCodeActivity returns in the countryObject extra.
 */
package com.rv.status.saver.downloader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.status.util.ProgressActivity;
import app.status.util.StatusUtils;
import app.ui.listeners.DirectMessageAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.session.LastAdTimePrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectMessageActivity extends ProgressActivity {

    public EditText edMobileNumber, edMessage;
    public ImageView imgBack;
    public RelativeLayout rlCountryCode, rlAddContact, rlSend;
    public TextView txtCountryCode;
    public JSONObject countryObject;
    /**
     * Request code used both when starting CountryCodeActivity and when matching its result.
     */
    public int countryCodeRequest = 101;
    public String defaultCountryJson = "{\n" +
            "    \"name\": \"United States\",\n" +
            "    \"dial_code\": \"+1\",\n" +
            "    \"code\": \"US\"\n" +
            "  }";
    /**
     * Holds one of countryCode, addContact, sendMessage or backPress; any other value, including
     * the initial empty string, makes performPendingAction do nothing.
     */
    public String pendingAction = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_message);
        try {
            rlCountryCode = (RelativeLayout) findViewById(R.id.rlcountryCode);
            txtCountryCode = (TextView) findViewById(R.id.txtCountryCode);
            edMobileNumber = (EditText) findViewById(R.id.edMobileNumber);
            rlAddContact = (RelativeLayout) findViewById(R.id.rlAddContact);
            rlSend = (RelativeLayout) findViewById(R.id.rlSend);
            edMessage = (EditText) findViewById(R.id.edMessage);
            imgBack = (ImageView) findViewById(R.id.imgBack);
            // The listeners are set inside the same try, so a JSONException here would leave every
            // button without a handler.
            countryObject = new JSONObject(defaultCountryJson);
            updateCountryCodeText();
            rlCountryCode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pendingAction = "countryCode";
                    runThrottledAction();
                }
            });
            rlAddContact.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pendingAction = "addContact";
                    runThrottledAction();
                }
            });

            rlSend.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                pendingAction = "sendMessage";
                        runThrottledAction();
                }
            });

            imgBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                pendingAction = "backPress";
                runThrottledAction();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Shows an interstitial first when enough time has passed since the last one, else runs the action directly
    public void runThrottledAction() {
        try {
            if (!StatusUtils.interstitialAdUnitId.equals("")) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = simpleDateFormat.format(calendar.getTime());
                // An empty stored time means no ad has been shown yet. Otherwise both times are
                // formatted to whole seconds and parsed back, and the gap in seconds must exceed
                // StatusUtils.minAdHeight: with the last ad at 10:00:00 and now 10:01:30 the gap
                // is 90, so an ad is tried only if minAdHeight is below 90.
                if (LastAdTimePrefs.getLastAdTime().equals("") ||
                        TimeUnit.MILLISECONDS.toSeconds(simpleDateFormat.parse(dateString).getTime() - simpleDateFormat.parse(LastAdTimePrefs.getLastAdTime()).getTime()) > StatusUtils.minAdHeight) {
                    showAdThenAction();
                    // The time is stored as soon as the ad path is chosen, even if the device is
                    // offline or the load later fails, so the next click inside the window runs
                    // its action without an ad.
                    LastAdTimePrefs.setLastAdTime(dateString);
                } else {
                    performPendingAction();
                }
            } else {
                performPendingAction();
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable stored time, falls back to running the action at
            // once.
            performPendingAction();
        }
    }

    public void showAdThenAction() {
        if (StatusUtils.isNetworkAvailable(DirectMessageActivity.this)) {
            showProgress();
            String adUnitId = StatusUtils.interstitialAdUnitId;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, adUnitId, adRequest, new DirectMessageActivityListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Progress is dismissed before the ad is shown, and the load callback itself
                    // is handed to DirectMessageAdListener, whose owner field gives it the
                    // activity; on load failure the action runs immediately instead.
                    dismissProgress();
                    interstitialAd.show(DirectMessageActivity.this);
                    interstitialAd.setFullScreenContentCallback(new DirectMessageAdListener(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    dismissProgress();
                    performPendingAction();
                }

            });
        } else {
            // Without a network no load is attempted and the action runs straight away.
            performPendingAction();
        }
    }

    /**
     * Interstitial load callback of this screen; DirectMessageAdListener reaches the activity
     * through owner.
     */
    public abstract class DirectMessageActivityListener extends InterstitialAdLoadCallback {
        /**
         * Captured when the anonymous callback is created in showAdThenAction, so it is the
         * activity that requested the ad.
         */
        public final DirectMessageActivity owner = DirectMessageActivity.this;
    }

    public void performPendingAction() {
        switch (pendingAction) {
            case "countryCode":
                startActivityForResult(new Intent(DirectMessageActivity.this, CountryCodeActivity.class), countryCodeRequest);
                break;
            case "addContact":
                // An empty number only shows a toast; nothing is launched or cleared.
                if (edMobileNumber.getText().toString().equals("")) {
                    StatusUtils.showToast("Enter mobile Number", this);
                    return;
                }
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.dir/raw_contact");
                intent.putExtra("phone", edMobileNumber.getText().toString());
                startActivity(intent);
                // After the insert screen is launched the number field is cleared; the country
                // text is rewritten from the unchanged countryObject.
                edMobileNumber.setText("");
                updateCountryCodeText();
                break;
            case "sendMessage":
                PackageManager packageManager = getPackageManager();
                boolean isInstall = true;
                try {
                    // getPackageInfo throws NameNotFoundException when com.whatsapp is not
                    // installed, which is how isInstall becomes false.
                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isInstall = false;
                }
                if (isInstall) {
                    try {
                        if (edMobileNumber.getText().toString().equals("")) {
                            StatusUtils.showToast("Enter Mobile Number", this);
                        } else if (edMessage.getText().toString().equals("")) {
                            StatusUtils.showToast("Enter Message", this);
                        } else {
                            // The number sent is the dial code followed by the typed digits, so
                            // "+1" and "12345" give "+112345"; no separator is added.
                            StatusUtils.openWhatsAppChat(this, countryObject.getString("dial_code") + edMobileNumber.getText().toString(), edMessage.getText().toString());
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    StatusUtils.showToast("Whatup not install", this);
                    return;
                }
            // Every sendMessage branch returns, so control never falls through into backPress.
            case "backPress":
                finish();
                break;
        }
    }
    @SuppressLint("SetTextI18n")
    public void updateCountryCodeText() {
        try {
            // Shown as the code and dial code separated by a space, "US +1" for the default; a
            // missing key leaves the previous text.
            txtCountryCode.setText(countryObject.getString("code") + " " + countryObject.getString("dial_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // -1 is Activity.RESULT_OK, so a cancelled picker or a null intent keeps the current
        // country; malformed JSON in the extra is printed and also keeps it.
        if (i == this.countryCodeRequest && i1 == -1 && intent != null) {
            try {
                this.countryObject = new JSONObject(intent.getStringExtra("countryObject"));
                updateCountryCodeText();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
