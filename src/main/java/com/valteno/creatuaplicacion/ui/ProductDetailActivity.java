/*
 * Shows one product as the passive view and navigator of ProductDetailPresenter. onCreate builds
 * the presenter over repositories backed by the API implementations, hands itself in as both
 * roles, reports the SDK level, hooks the clicks, and only then calls initialize and passes the
 * intent. From there the presenter drives the screen through the show, tint and update methods,
 * which only set widget state, and through the navigation methods, which start the image and cart
 * screens. The lifecycle callbacks are forwarded so the presenter can follow resume, pause and
 * destroy.
 */
package com.valteno.creatuaplicacion.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.datasource.api.GetCompanyApiImpl;
import com.valteno.creatuaplicacion.datasource.api.GetDesignApiImpl;
import com.valteno.creatuaplicacion.datasource.api.GetProductByIdApiImpl;
import com.valteno.creatuaplicacion.global.CT;
import com.valteno.creatuaplicacion.global.domain.ResolveColor;
import com.valteno.creatuaplicacion.global.model.Product;
import com.valteno.creatuaplicacion.repository.ProductRepository;
import com.valteno.creatuaplicacion.repository.UserRepository;
import com.valteno.creatuaplicacion.ui.presenter.ProductDetailPresenter;

import java.util.ArrayList;

/**
 * One product, opened with the long extra CT.EXTRA_PRODUCT_ID.
 */
public class ProductDetailActivity extends Activity implements ProductDetailPresenter.MVPView, ProductDetailPresenter.Navigator {

    /**
     * Created once in onCreate; every click listener and lifecycle callback forwards to it, so it
     * must exist before any of them can run.
     */
    private ProductDetailPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        presenter = new ProductDetailPresenter(this, new ProductRepository(new GetProductByIdApiImpl()),
                new UserRepository(new GetDesignApiImpl(), new GetCompanyApiImpl()), new ResolveColor());
        // View and navigator are set before anything that could call back, since the presenter
        // reaches the screen only through these fields.
        presenter.setView(this);
        presenter.setNavigator(this);
        // Given before initialize and the extras, so the level is already known when content
        // starts to be shown.
        presenter.onSdkVersionReceived(Build.VERSION.SDK_INT);
        findViewById(R.id.add_to_cart).setOnClickListener(v -> presenter.onAddToCartButtonClicked());
        findViewById(R.id.message_action).setOnClickListener(v -> presenter.onSnackbarActionButtonClicked());
        // Always index 0, as this screen shows a single product picture.
        findViewById(R.id.product_image).setOnClickListener(v -> presenter.onImageClicked(0));
        presenter.initialize();
        // The intent carries the long extra CT.EXTRA_PRODUCT_ID; with no extra at all, as in the
        // last activity test, the screen stays empty instead of failing.
        presenter.onExtrasReceived(getIntent());
    }

    /**
     * The presenter resumes after the activity does and is paused or destroyed before the activity
     * is.
     */
    @Override protected void onResume() { super.onResume(); presenter.resume(); }
    @Override protected void onPause() { presenter.pause(); super.onPause(); }
    @Override protected void onDestroy() { presenter.destroy(); super.onDestroy(); }
    /**
     * findViewById is generic, so the TextView return type picks the cast; an id of some other
     * view type fails here with ClassCastException.
     */
    private TextView text(int id) { return findViewById(id); }

    @Override public void showAddToCartButton() { findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE); }
    @Override public void hideAddToCartButton() { findViewById(R.id.add_to_cart).setVisibility(View.GONE); }
    @Override public void showError(String message) { Toast.makeText(this, message, Toast.LENGTH_LONG).show(); }
    @Override public void showNoInternetMessage() { showError(getString(R.string.no_internet)); }
    @Override public void showProductName(String productName) { text(R.id.product_name).setText(productName); }
    /**
     * The two-argument Html.fromHtml exists only from API level 24, so on older devices only
     * showDescriptionAsHtml can run.
     */
    @Override public void showDescriptionAsHtmlNougat(String htmlDescription) { text(R.id.description).setText(Html.fromHtml(htmlDescription, Html.FROM_HTML_MODE_LEGACY)); }
    @Override public void showDescriptionAsHtml(String htmlDescription) { text(R.id.description).setText(Html.fromHtml(htmlDescription)); }
    @Override public void showDescription(String description) { text(R.id.description).setText(description); }

    /**
     * text is the whole price line and [start, end) the part to strike; for "40.00 32.50 €" with
     * start 0 and end 5, only "40.00" is struck and the discount price stays plain.
     */
    @Override public void showPrice(String text, int start, int end) {
        SpannableString price = new SpannableString(text);
        // setSpan throws when end is before start, and an empty span strikes nothing, so a plain
        // price such as "25.00 €" skips it.
        if (end > start) {
            price.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text(R.id.price).setText(price);
    }

    /**
     * Resizes only when both sizes are positive; a size such as 0x50 loads the picture without
     * resizing.
     */
    @Override public void loadProductImage(String url, int productWidth, int productHeight) {
        RequestCreator request = Picasso.with(this).load(url).placeholder(R.drawable.placeholder);
        if (productWidth > 0 && productHeight > 0) {
            request.resize(productWidth, productHeight);
        }
        // into needs an ImageView, hence the cast on the generic lookup.
        request.into((ImageView) findViewById(R.id.product_image));
    }

    /**
     * Only OK reaches the presenter; Cancel has a null listener, so it just dismisses the dialog
     * and nothing is added.
     */
    @Override public void showAddToCartDialog(Product product) {
        new AlertDialog.Builder(this).setTitle(R.string.add_to_cart).setMessage(product.getName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.onAddToCartDialogAccepted())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override public void updateTitleFont(String titleFontName) { text(R.id.product_name).setTypeface(Typeface.create(titleFontName, Typeface.BOLD)); }
    @Override public void updateDescriptionFontColor(int rgb) { text(R.id.description).setTextColor(rgb); }
    @Override public void updateExpirationDateFont(String titleFont) { text(R.id.expiration_date).setTypeface(Typeface.create(titleFont, Typeface.NORMAL)); }
    @Override public void updatePriceFont(String titleFont) { text(R.id.price).setTypeface(Typeface.create(titleFont, Typeface.NORMAL)); }
    /**
     * getActionBar gives null when the theme has no action bar, so this needs a theme that has
     * one.
     */
    @Override public void tintToolbar(int headerColor) { getActionBar().setBackgroundDrawable(new ColorDrawable(headerColor)); }
    @Override public void tintTextStripe(int headerColor) { findViewById(R.id.text_stripe).setBackgroundColor(headerColor); }
    @Override public void tintTextTimeAvailable(int headerColor) { text(R.id.time_available).setTextColor(headerColor); }
    /**
     * Shows the bar holding message_action, whose click goes to onSnackbarActionButtonClicked and,
     * in the activity test, on to the cart screen.
     */
    @Override public void showAddedToShoppingCartMessage() { findViewById(R.id.message_bar).setVisibility(View.VISIBLE); }
    @Override public void updateDescriptionFontName(String descriptionFontName) { text(R.id.description).setTypeface(Typeface.create(descriptionFontName, Typeface.NORMAL)); }

    /**
     * No extras: the cart screen reads the cart from ProductRepository itself.
     */
    @Override public void navigateToShoppingCartScreen() { startActivity(new Intent(this, ShoppingCartActivity.class)); }

    /**
     * Sends the URL list and tapped index that ImageActivity reads back.
     */
    @Override public void navigateToImageScreen(ArrayList<String> images, int position) {
        startActivity(new Intent(this, ImageActivity.class).putStringArrayListExtra(CT.EXTRA_IMAGES, images).putExtra(CT.EXTRA_CLICKED_INDEX, position));
    }
}
