/*
 * Runs AboutUsActivity under Robolectric against ServerTest's proxy: diseno.php answers as each
 * test chooses, and empresa.php gives a clinic with a Facebook link, a biography, one schedule and
 * two pictures. Each test launches, waits until the company name is shown, then checks views,
 * dialogs or the intent a tap starts. NATIVE graphics mode makes drawing the icon into a bitmap
 * give real pixels.
 */
package com.valteno.creatuaplicacion.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.ServerTest;
import com.valteno.creatuaplicacion.global.CT;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutUsActivityTest extends ServerTest {
    /**
     * Set by launch; the text helper reads from it.
     */
    private AboutUsActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AboutUsActivity launch(MockResponse design) throws Exception {
        // The design answer is a parameter, so a test can make that request fail while the company
        // still succeeds.
        responses.put("diseno.php", design);
        serve("empresa.php", "{\"nombre\":\"Clinic\",\"facebook\":\"http://fb\",\"bio\":\"Since 1990\","
                + "\"horarios\":[{\"dia\":\"Monday\",\"horas\":\"9-14\"}],\"imagenes\":[{\"url\":\"http://x/a.png\"},{\"url\":\"http://x/b.png\"}]}");
        activity = Robolectric.setupActivity(AboutUsActivity.class);
        // The loads finish off the main thread, so views fill only as await idles the looper.
        await(() -> text(R.id.company_name).length() > 0);
        return activity;
    }

    private AboutUsActivity launch() throws Exception {
        // A successful design with only colorfondobotones set.
        return launch(new MockResponse().setBody("{\"exito\":true,\"datos\":{\"colorfondobotones\":\"#2e7d32\"}}"));
    }

    @Test public void showsTheCompanyWithSetFieldsTintedInTheDesignsColour() throws Exception {
        launch();
        assertEquals("http://fb", text(R.id.facebook));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebook).getVisibility());
        // Twitter, absent from the company JSON, stays hidden while the set Facebook link shows.
        assertEquals(View.GONE, activity.findViewById(R.id.twitter).getVisibility());
        assertEquals("Since 1990", text(R.id.biography));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.biography_label).getVisibility());
        // The Facebook row's left drawable is drawn into a 24x24 bitmap; pixel (4,4) must equal
        // colorfondobotones, so the icon is tinted in the design's colour.
        Bitmap icon = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        ((TextView) activity.findViewById(R.id.facebook)).getCompoundDrawables()[0].draw(new Canvas(icon));
        assertEquals(Color.parseColor("#2e7d32"), icon.getPixel(4, 4));
    }

    @Test public void aDesignErrorIsShownAndTheCompanyStillLoads() throws Exception {
        launch(new MockResponse().setResponseCode(500));
        // A 500 design answer gives the error toast, yet the company request still completes.
        assertEquals("Unparseable response body", ShadowToast.getTextOfLatestToast());
        assertEquals("Clinic", text(R.id.company_name));
    }

    @Test public void sharesTheAppOnWhatsApp() throws Exception {
        // about_text opens a dialog of items; choosing the first starts an ACTION_SEND aimed at
        // CT.PACKAGE_WHATSAPP.
        launch().findViewById(R.id.about_text).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(CT.PACKAGE_WHATSAPP, intent.getPackage());
    }

    @Test public void listsTheSchedules() throws Exception {
        launch().findViewById(R.id.schedule_button).performClick();
        // The schedule dialog's view is a TextView; the single entry reads "Monday: 9-14".
        TextView list = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Monday: 9-14", list.getText().toString());
    }

    @Test public void opensTheTappedPicture() throws Exception {
        // Tapping the gallery's second child starts an intent carrying both URLs in order and
        // index 1.
        Intent intent = clickAndGetStartedIntent(((ViewGroup) launch().findViewById(R.id.gallery_images)).getChildAt(1));
        assertEquals(Arrays.asList("http://x/a.png", "http://x/b.png"), intent.getStringArrayListExtra(CT.EXTRA_IMAGES));
        assertEquals(1, intent.getIntExtra(CT.EXTRA_CLICKED_INDEX, -1));
    }

    @Test public void opensASocialLinkOnceAccepted() throws Exception {
        // A social link asks first: the dialog is titled with the network's name, and only its
        // positive button starts ACTION_VIEW on the URL.
        launch().findViewById(R.id.facebook).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Facebook", shadowOf(dialog).getTitle().toString());
        Intent intent = clickAndGetStartedIntent(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://fb", intent.getDataString());
    }
}
