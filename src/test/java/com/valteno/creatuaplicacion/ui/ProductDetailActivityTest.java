/*
 * Opens ProductDetailActivity under Robolectric with diseno.php and producto.php served through
 * ServerTest's proxy. A subclass records the image load, so a test knows when the product has
 * arrived and which size was asked for. MASSAGE is a product with a discount; other products are
 * written inline. The tests check the text shown, the struck price span, the image size, the
 * add-to-cart flow on to the cart screen and the image screen's intent.
 */
package com.valteno.creatuaplicacion.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.ServerTest;
import com.valteno.creatuaplicacion.global.CT;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends ServerTest {
    /**
     * Price 40, discount 32.5 and a 400x300 image, which the first test sees loaded at that size.
     */
    private static final String MASSAGE = "\"nombre\":\"Massage\",\"descripcion\":\"<b>Relaxing</b>\",\"precio\":40,\"preciodescuento\":32.5,"
            + "\"imagen\":\"http://x/m.png\",\"ancho\":400,\"alto\":300";

    /** Records the image request, which Picasso keeps to itself. */
    public static class RecordingProductDetailActivity extends ProductDetailActivity {
        /**
         * Null until the presenter asks for the image; open waits on it.
         */
        String image;

        @Override public void loadProductImage(String url, int productWidth, int productHeight) {
            image = url + " " + productWidth + "x" + productHeight;
            super.loadProductImage(url, productWidth, productHeight);
        }
    }

    private RecordingProductDetailActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecordingProductDetailActivity open(String product) throws Exception {
        serve("diseno.php", "{\"colorcabecera\":\"#1565c0\",\"tiendaonline\":true}");
        // The caller gives bare members; the braces make them one object under datos.
        serve("producto.php", "{" + product + "}");
        // The product id goes in as a long, as the activity expects; producto.php is served
        // whatever the id.
        activity = Robolectric.buildActivity(RecordingProductDetailActivity.class, new Intent().putExtra(CT.EXTRA_PRODUCT_ID, 1L)).setup().get();
        await(() -> activity.image != null);
        return activity;
    }

    @Test public void showsTheProductWithTheOldPriceStruckThrough() throws Exception {
        open(MASSAGE);
        assertEquals("Massage", text(R.id.product_name));
        // The <b> markup is rendered, so only the text remains.
        assertEquals("Relaxing", text(R.id.description));
        Spanned price = (Spanned) ((TextView) activity.findViewById(R.id.price)).getText();
        assertEquals("40.00 32.50 €", price.toString());
        StrikethroughSpan strike = price.getSpans(0, price.length(), StrikethroughSpan.class)[0];
        // Span 0-5 covers the old price "40.00"; the discount price after it is not struck.
        assertEquals("0-5", price.getSpanStart(strike) + "-" + price.getSpanEnd(strike));
        assertEquals("http://x/m.png 400x300", activity.image);
    }

    @Test public void addsTheProductToTheCartShownByTheCartScreen() throws Exception {
        // Add to cart opens the confirm dialog; OK adds the product, and idling lets the added
        // message show.
        open(MASSAGE).findViewById(R.id.add_to_cart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent cart = clickAndGetStartedIntent(activity.findViewById(R.id.message_action));
        // The cart screen's only content child is its code-made ListView.
        ViewGroup content = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get().findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        // The newly added product is expected as the last row, with quantity 1 and the discount
        // price.
        assertEquals("Massage  x1  32.50 €", list.getAdapter().getItem(list.getCount() - 1));
    }

    @Test public void opensTheImageScreenWithTheProductImage() throws Exception {
        Intent intent = clickAndGetStartedIntent(open(MASSAGE).findViewById(R.id.product_image));
        assertEquals(Arrays.asList("http://x/m.png"), intent.getStringArrayListExtra(CT.EXTRA_IMAGES));
    }

    @Test public void plainPriceAndDescriptionAndWideImagesAtHalfSize() throws Exception {
        // "1 < 2" holds no markup and shows as written, and the 901x600 image is asked for at
        // 450x300, half size.
        open("\"nombre\":\"Check-up\",\"descripcion\":\"1 < 2\",\"precio\":25,\"imagen\":\"http://x/c.png\",\"ancho\":901,\"alto\":600");
        assertEquals("25.00 €", text(R.id.price));
        assertEquals("1 < 2", text(R.id.description));
        assertEquals("http://x/c.png 450x300", activity.image);
        // Price 0 leaves the price empty, and a width of 0 passes through as 0x50, so the activity
        // loads without resizing.
        open("\"nombre\":\"Free\",\"precio\":0,\"imagen\":\"http://x/f.png\",\"ancho\":0,\"alto\":50");
        assertEquals("", text(R.id.price));
        assertEquals("http://x/f.png 0x50", activity.image);
        // Without the product id extra the activity still starts and shows no name.
        activity = Robolectric.buildActivity(RecordingProductDetailActivity.class).setup().get();
        assertEquals("", text(R.id.product_name));
    }
}
