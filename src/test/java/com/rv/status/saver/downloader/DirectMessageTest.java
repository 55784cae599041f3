/*
 * Opens the direct message screen the way a user does, from the drawer of the launched main
 * screen, and checks the country picker round trip, the search filter, the add-contact insert and
 * the WhatsApp chat link. A WhatsApp package is installed only where a test needs the chat intent
 * to resolve; views and names walk the picker's list to find rows by id in display order.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DirectMessageTest extends AppTestBase {

    private static DirectMessageActivity openDirectMessage() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.imgMenu);
        click(main, R.id.llDirectMes);
        DirectMessageActivity message = next(main);
        // Cleared so later getNextStartedActivity calls see only the intents this test causes.
        shadowOf(message).clearNextStartedActivities();
        return message;
    }

    private static void installWhatsApp(Activity activity) {
        // Matches VIEW on https links to api.whatsapp.com, the form the chat intent takes, so that
        // intent resolves to com.whatsapp.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataAuthority("api.whatsapp.com", null);
        install(activity, "com.whatsapp", "com.whatsapp.Chat", filter);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, root before children, so rows come out in on-screen order and name i lines up
     * with card i.
     */
    private static List<View> views(View root, int id, List<View> found) {
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static List<String> names(CountryCodeActivity picker) {
        List<String> names = new ArrayList<>();
        for (View name : views(picker.findViewById(R.id.rvCountryCode), R.id.txtCountryName, new ArrayList<>())) {
            names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    @Test
    public void pickedCountryReplacesTheDefaultUsCode() throws Exception {
        DirectMessageActivity message = openDirectMessage();
        // Before any pick the label shows the code, then the dial code.
        assertEquals("US +1", text(message, R.id.txtCountryCode));

        click(message, R.id.rlcountryCode);
        ShadowActivity.IntentForResult asked = shadowOf(message).peekNextStartedActivityForResult();
        // The picker must be started for a result with request code 101; the IntentForResult is
        // kept to hand the answer back later.
        assertEquals(101, asked.requestCode);
        CountryCodeActivity picker = next(message);
        type(picker, R.id.editSearchCountryName, "ind");
        // India's index among the filtered names picks the card at the same position to tap.
        int india = names(picker).indexOf("India");
        views(picker.findViewById(R.id.rvCountryCode), R.id.cvCountryName, new ArrayList<>()).get(india).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The picked country comes back as JSON text under countryObject, with name, dial_code and
        // code.
        JSONObject country = new JSONObject(result.getStringExtra("countryObject"));
        assertEquals("India", country.getString("name"));
        assertEquals("+91", country.getString("dial_code"));
        assertEquals("IN", country.getString("code"));
        shadowOf(message).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // After the result the label shows the code and the dial code, IN +91.
        assertEquals("IN +91", text(message, R.id.txtCountryCode));
    }

    @Test
    public void countrySearchFiltersByNameAndEmptyQueryRestoresTheList() throws Exception {
        DirectMessageActivity message = openDirectMessage();
        click(message, R.id.rlcountryCode);
        CountryCodeActivity picker = next(message);
        int all = names(picker).size();
        assertTrue(all > 200);

        type(picker, R.id.editSearchCountryName, "ind");
        // Matching ignores case and finds the query anywhere in the name: ind matches three names,
        // INDIA only two, zzz none, and an empty query brings back the full list of more than 200.
        assertEquals(List.of("British Indian Ocean Territory", "India", "Indonesia"), names(picker));
        type(picker, R.id.editSearchCountryName, "INDIA");
        assertEquals(List.of("British Indian Ocean Territory", "India"), names(picker));
        type(picker, R.id.editSearchCountryName, "zzz");
        assertTrue(names(picker).isEmpty());
        type(picker, R.id.editSearchCountryName, "");
        assertEquals(all, names(picker).size());

        click(picker, R.id.imgClose);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void addContactNeedsANumberThenStartsInsertAndClearsTheField() throws Exception {
        DirectMessageActivity message = openDirectMessage();
        click(message, R.id.rlAddContact);
        assertEquals("Enter mobile Number", ShadowToast.getTextOfLatestToast());
        // With no number only the toast comes; no activity starts.
        assertEquals(null, shadowOf(message).getNextStartedActivity());

        type(message, R.id.edMobileNumber, "5551234");
        click(message, R.id.rlAddContact);
        Intent insert = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("5551234", insert.getStringExtra("phone"));
        // Once the insert starts, the number field is emptied.
        assertEquals("", text(message, R.id.edMobileNumber));
    }

    @Test
    public void sendOpensWhatsAppChatWithNumberAndEncodedMessage() throws Exception {
        DirectMessageActivity message = openDirectMessage();
        installWhatsApp(message);
        type(message, R.id.edMobileNumber, "5551234");
        type(message, R.id.edMessage, "hi there&");
        click(message, R.id.rlSend);

        Intent chat = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        // The phone is the dial code plus the number, +1 and 5551234; the message is form-encoded,
        // a space as + and & as %26.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+15551234&text=hi+there%26"), chat.getData());

        click(message, R.id.imgBack);
        assertTrue(message.isFinishing());
    }

    @Test
    public void sendChecksWhatsAppThenNumberThenMessage() throws Exception {
        DirectMessageActivity message = openDirectMessage();
        type(message, R.id.edMobileNumber, "5551234");
        type(message, R.id.edMessage, "hi");
        click(message, R.id.rlSend);
        // The WhatsApp check comes first: with a valid number and message but no WhatsApp, only
        // its toast appears.
        assertEquals("Whatup not install", ShadowToast.getTextOfLatestToast());

        installWhatsApp(message);
        type(message, R.id.edMobileNumber, "");
        click(message, R.id.rlSend);
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());

        type(message, R.id.edMobileNumber, "5551234");
        type(message, R.id.edMessage, "");
        click(message, R.id.rlSend);
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        // None of the failed checks started an activity.
        assertEquals(null, shadowOf(message).getNextStartedActivity());
    }
}
